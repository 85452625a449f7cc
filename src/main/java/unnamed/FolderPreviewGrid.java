/*
 * Lays out a folder's app icons as a grid of equal-height cells with a fixed column count, plus an
 * optional "+N" cell. setItems rebuilds all children from the list, taking labels, icons and
 * badges from the DeskCallbacks provider by item title. updateBadges, updateIcons and setTextColor
 * later refresh those views in place. onMeasure and onLayout share the same spacing and cell-width
 * math, so each child is laid out at the width it was measured with.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FolderPreviewGrid extends ViewGroup
{
	/**
	 * Holds only the FolderIconView children built by setItems; the "+N" TextView is kept in
	 * moreTextView instead, so the update loops never touch it.
	 */
	public final ArrayList itemViews;
	public final ArrayList items;
	public final DeskCallbacks provider;
	public boolean compact;
	public int columns;
	/**
	 * moreCount and showOverflow are read only in setItems, so a change shows after the next
	 * setItems call.
	 */
	public int moreCount;
	public boolean showOverflow;
	public Runnable pendingAction;
	public int textColor;
	public TextView moreTextView;

	public FolderPreviewGrid(Context context, DeskCallbacks provider)
	{
		super(context);
		items = new ArrayList();
		itemViews = new ArrayList();
		columns = 4;
		textColor = -15194572;
		this.provider = provider;
	}

	/**
	 * The gap between columns is at most the 4 dp figure, shrunk so that 40 dp columns plus gaps
	 * fit the width, and it is never negative. With 4 columns, width 170 and dpToPx giving 4 and
	 * 40, the gap is (170 - 160) / 3 = 3; at width 180 it is min(4, 6) = 4.
	 */
	public final int computeSpacing(int availableWidth)
	{
		int maxSpacing = UiUtils.dpToPx(getContext(), 4.0f);
		if (columns <= 1)
		{
			return maxSpacing;
		}
		return Math.min(maxSpacing, Math.max(0, (availableWidth - (columns * UiUtils.dpToPx(getContext(), 40.0f))) / (columns - 1)));
	}

	public final void updateBadges()
	{
		Iterator it = itemViews.iterator();
		while (it.hasNext())
		{
			FolderIconView folderIconView = (FolderIconView) it.next();
			folderIconView.setBadge(provider.getBadgeCount(folderIconView.info.title));
		}
	}

	public final void updateIcons()
	{
		Iterator it = itemViews.iterator();
		while (it.hasNext())
		{
			FolderIconView folderIconView = (FolderIconView) it.next();
			if (folderIconView.icon.getDrawable() == null)
			{
				ImageView imageView = folderIconView.icon;
				imageView.setImageDrawable(provider.getAppIcon(folderIconView.info.title));
			}
		}
	}

	public final FolderIconView findItem(String pkg)
	{
		Iterator it = itemViews.iterator();
		while (it.hasNext())
		{
			FolderIconView folderIconView = (FolderIconView) it.next();
			if (folderIconView.info.title.equals(pkg))
			{
				return folderIconView;
			}
		}
		return null;
	}

	@Override // android.view.ViewGroup, android.view.View
	public final void onLayout(boolean z, int i, int i2, int i3, int i4)
	{
		int i5 = i3 - i;
		int computeSpacing = computeSpacing(i5);
		// Cell width is what remains after the gaps, split evenly and clamped at zero, computed
		// the same way as in onMeasure.
		int columns = (i5 - ((this.columns - 1) * computeSpacing)) / this.columns;
		int max = Math.max(0, columns);
		int computeSpacing2 = computeSpacing(i5);
		int dpToPx = UiUtils.dpToPx(getContext(), 2.0f);
		for (int i6 = 0; i6 < getChildCount(); i6++)
		{
			View childAt = getChildAt(i6);
			// Children fill rows left to right: with 4 columns, child 5 sits at column 1, row 1,
			// so x = spacing + cell width and y = child height + 2 dp.
			int i7 = i6 % this.columns;
			int i8 = i6 / this.columns;
			int i9 = (computeSpacing2 + max) * i7;
			int measuredHeight = (childAt.getMeasuredHeight() + dpToPx) * i8;
			childAt.layout(i9, measuredHeight, i9 + max, childAt.getMeasuredHeight() + measuredHeight);
		}
	}

	@Override // android.view.View
	public final void onMeasure(int i, int i2)
	{
		int size = View.MeasureSpec.getSize(i);
		int computeSpacing = computeSpacing(size);
		int columns = (size - ((this.columns - 1) * computeSpacing)) / this.columns;
		int max = Math.max(0, columns);
		int dpToPx = UiUtils.dpToPx(getContext(), this.compact ? 48.0f : 66.0f);
		// Side padding is half the room left beside a 40 dp icon, capped at 2 dp, so narrow cells
		// get less padding or none.
		int min = Math.min(UiUtils.dpToPx(getContext(), 2.0f), Math.max(0, (max - UiUtils.dpToPx(getContext(), 40.0f)) / 2));
		int i3 = dpToPx;
		// The first pass finds the tallest child, starting from 48 dp when compact and 66 dp
		// otherwise. The second pass forces every child to that height so rows line up.
		for (int i4 = 0; i4 < getChildCount(); i4++)
		{
			View childAt = getChildAt(i4);
			childAt.setPadding(min, childAt.getPaddingTop(), min, childAt.getPaddingBottom());
			childAt.measure(
					View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			i3 = Math.max(i3, childAt.getMeasuredHeight());
		}
		for (int i5 = 0; i5 < getChildCount(); i5++)
		{
			getChildAt(i5).measure(
					View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(i3, View.MeasureSpec.EXACTLY));
		}
		// The row count rounds up, so 5 children in 4 columns give (5 + 3) / 4 = 2 rows. Zero
		// children give zero height, and the result never drops below the suggested minimum.
		int childCount = (getChildCount() + this.columns) - 1;
		int i6 = this.columns;
		int i7 = childCount / i6;
		int i8 = i7 == 0 ? 0 : (i3 * i7) + ((i7 - 1) * UiUtils.dpToPx(getContext(), 2.0f));
		int suggestedMinimumHeight = getSuggestedMinimumHeight();
		if (i8 > suggestedMinimumHeight)
		{
			suggestedMinimumHeight = i8;
		}
		setMeasuredDimension(size, suggestedMinimumHeight);
	}

	@Override // android.view.View
	public final boolean shouldDelayChildPressedState()
	{
		return false;
	}

	public void setColumns(int i)
	{
		if (columns != i)
		{
			// Clamped to at least 1, which keeps the divisions by columns in onMeasure and
			// onLayout from dividing by zero.
			columns = Math.max(1, i);
			requestLayout();
		}
	}

	public void setItems(List<ItemInfo> list)
	{
		items.clear();
		items.addAll(list);
		removeAllViews();
		itemViews.clear();
		moreTextView = null;
		Iterator it = items.iterator();
		while (it.hasNext())
		{
			ItemInfo itemInfo = (ItemInfo) it.next();
			// Only type 1 items whose title the provider reports as an app get a view; other items
			// stay in items but are not shown.
			if (itemInfo.itemType == 1)
			{
				DeskCallbacks deskCallbacks = provider;
				String str = itemInfo.title;
				if (deskCallbacks.hasApp(str))
				{
					FolderIconView folderIconView = new FolderIconView(getContext(), itemInfo, compact);
					String label = deskCallbacks.getLabel(str);
					Drawable drawable = deskCallbacks.getAppIcon(str);
					int badge = deskCallbacks.getBadgeCount(str);
					TextView textView = folderIconView.label;
					textView.setText(label);
					folderIconView.setContentDescription(label);
					folderIconView.icon.setImageDrawable(drawable);
					folderIconView.setBadge(badge);
					textView.setTextColor(textColor);
					folderIconView.setOnClickListener(new ClickDispatcher3(12, this, itemInfo));
					folderIconView.setOnLongClickListener(new LongClickHandler(3, this, itemInfo));
					itemViews.add(folderIconView);
					addView(folderIconView);
				}
			}
		}
		// Trailing "+N" label for items that did not fit
		if (showOverflow && moreCount > 0)
		{
			TextView textView2 = new TextView(getContext());
			moreTextView = textView2;
			UiUtils.applyFontWeight(textView2, 400);
			moreTextView.setGravity(Gravity.CENTER);
			moreTextView.setText(getContext().getString(R.string.desk_start_folder_more_count, Integer.valueOf(moreCount)));
			moreTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
			moreTextView.setTextColor(textColor);
			moreTextView.setContentDescription(getContext().getString(R.string.desk_start_folder_more, Integer.valueOf(moreCount)));
			moreTextView.setBackground(UiUtils.createStateDrawable(6.0f, 0, getContext()));
			moreTextView.setOnClickListener(new ConditionalClickListener(13, this));
			addView(moreTextView);
		}
		requestLayout();
	}

	public void setTextColor(int i)
	{
		// The color is stored so views built by later setItems calls use it, and it is applied now
		// to existing labels and the "+N" view.
		textColor = i;
		Iterator it = itemViews.iterator();
		while (it.hasNext())
		{
			((FolderIconView) it.next()).label.setTextColor(i);
		}
		TextView textView = moreTextView;
		if (textView != null)
		{
			textView.setTextColor(i);
		}
	}
}
