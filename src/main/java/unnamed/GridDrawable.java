/*
 * Lays out child drawables as a rows-by-columns grid inside this drawable's bounds and draws the
 * grid scaled about the canvas origin. Gaps and outer padding are fractions of the bounds. The
 * constructor registers the grid as each child's callback, so a child's invalidation redraws the
 * whole grid. Alpha and color filter go to both the paint and the superclass, and draw passes the
 * stored alpha to each child.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Composite {@link Drawable} that arranges child drawables into equal cells in <b>row-major</b> order
 * and scales the whole grid by a fixed factor.
 */
public class GridDrawable extends FolderPreviewDrawable implements Drawable.Callback
{
	public final float gapRatio;

	public final float paddingRatio;

	public final float scale;

	public final Paint paint;

	public GridDrawable(ArrayList drawables, int rows, int columns)
	{
		// The default gap is 1/15 and the default padding 1/30 of the bounds, with no scaling.
		this(drawables, rows, columns, 0.06666667f, 0.033333335f, 1.0f);
	}

	public GridDrawable(ArrayList drawables, int rows, int columns, float gap, float offset, float scale)
	{
		// The folder icon's preview (LargeFolderIcon.previewDrawable) under its own names.
		super(drawables, rows, columns, gap, offset, scale);
		this.gapRatio = gap;
		this.paddingRatio = offset;
		this.scale = scale;
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Iterator iterator = drawables.iterator();
		while (iterator.hasNext())
		{
			Drawable drawable = (Drawable)iterator.next();
			if (drawable != null)
				drawable.setCallback(this);
		}
	}

	@Override
	public void draw(Canvas canvas)
	{
		ArrayList drawables = this.drawables;
		if (drawables != null && !drawables.isEmpty())
		{
			canvas.save();
			float scale = this.scale;
			canvas.scale(scale, scale);
			int width = getBounds().width();
			int height = getBounds().height();
			int gapX = (int)((float)width * this.gapRatio);
			int gapY = (int)((float)height * this.gapRatio);
			int offsetX = (int)((float)width * this.paddingRatio);
			// Example: a width of 90 with the default ratios gives gapX 6 and padding 3, so three
			// columns get (90 - 12 - 6) / 3 = 24 pixels each. Integer division drops any
			// remainder.
			int cellWidth = (width - gapX * (this.columns - 1) - offsetX * 2) / this.columns;
			int cellHeight = (height - gapY * (this.rows - 1) - offsetX * 2) / this.rows;
			int r = 0;
			while (true)
			{
				int rows = this.rows;
				if (r < rows)
				{
					for (int c = 0; c < this.columns; ++c)
					{
						int index = r * this.columns + c;
						// When there are fewer children than cells, the trailing cells stay empty
						// and drawing stops at the first index past the list.
						if (index >= drawables.size())
						{
							canvas.restore();
							return;
						}
						Drawable drawable = (Drawable)drawables.get(index);
						// A null entry keeps its cell but draws nothing, so later children stay in
						// their places.
						if (drawable != null)
						{
							int left = offsetX + c * (cellWidth + gapX);
							int top = offsetX + r * (cellHeight + gapY);
							drawable.setBounds(left, top, left + cellWidth, top + cellHeight);
							drawable.setAlpha(this.alpha);
							drawable.draw(canvas);
						}
					}
					++r;
					continue;
				}
				canvas.restore();
				return;
			}
		}
	}

	@Override
	public final int getIntrinsicHeight()
	{
		// The intrinsic size assumes 15 dp cells. For a 45 px cell with the default ratios, the
		// gap is 3 and the total padding 2, so three rows give 135 + 6 + 2 = 143.
		int cellDp = LauncherUtils.dpToPxInt(15.0f);
		int gap = (int)((float)cellDp * this.gapRatio);
		int padding = (int)((float)cellDp * this.paddingRatio) * 2;
		return cellDp * this.rows + gap * (this.rows - 1) + padding;
	}

	@Override
	public final int getIntrinsicWidth()
	{
		int cellDp = LauncherUtils.dpToPxInt(15.0f);
		int gap = (int)((float)cellDp * this.gapRatio);
		int padding = (int)((float)cellDp * this.paddingRatio) * 2;
		return cellDp * this.columns + gap * (this.columns - 1) + padding;
	}

	@Override
	public int getOpacity()
	{
		// PixelFormat.TRANSLUCENT, because children may have transparent pixels and alpha is
		// applied.
		return -3;
	}

	@Override
	public final void invalidateDrawable(Drawable who)
	{
		invalidateSelf();
	}

	@Override
	public final void onBoundsChange(Rect bounds)
	{
		super.onBoundsChange(bounds);
		invalidateSelf();
	}

	/**
	 * Scheduling requests from children are ignored; only invalidations are passed on.
	 */
	@Override
	public final void scheduleDrawable(Drawable who, Runnable what, long when)
	{
	}

	@Override
	public final void setAlpha(int alpha)
	{
		this.paint.setAlpha(alpha);
		super.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter)
	{
		this.paint.setColorFilter(colorFilter);
		super.setColorFilter(colorFilter);
	}

	@Override
	public final void unscheduleDrawable(Drawable who, Runnable what)
	{
	}

	public final void replaceDrawable(Drawable replacement, int index)
	{
		// An out-of-range index is ignored without error.
		if (index >= 0 && index < this.drawables.size())
		{
			this.drawables.set(index, replacement);
			invalidateSelf();
		}
	}
}
