/*
 * One click listener whose action code picks how the target is cast and used. Code 0 toggles a
 * suggestion panel, 1 refreshes a search widget, 2 finishes an activity, 3 saves a theme, 4
 * applies a cropped wallpaper, and any other code collapses a toolbar's expanded action view. The
 * target must be the type its case casts to, or the click throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.SurfaceEffectsActivity;
import com.lanravik.launcher.wallpaper.ThemeWallpaperCropView;

public final class ClickHandler6
		implements View.OnClickListener {
	public final int action;
	public final Object target;

	public ClickHandler6(int i, Object obj) {
		this.action = i;
		this.target = obj;
	}

	@Override
	public final void onClick(View view) {
		switch (this.action) {
			case 0:
				final SearchSuggestionPanel searchSuggestionPanel = (SearchSuggestionPanel) this.target;
				final GridContainerView suggestionGrid = searchSuggestionPanel.suggestionGrid;
				// The old state is read before it is flipped, so a collapsed panel (false) becomes
				// expanded and gets the "show less" label.
				final boolean expanded = searchSuggestionPanel.expanded;
				searchSuggestionPanel.expanded = !expanded;
				TextView titleLabel = searchSuggestionPanel.titleLabel;
				int text;
				if (!expanded) {
					text = R.string.suggestion_show_less;
				} else {
					text = R.string.suggestion_show_more;
				}
				titleLabel.setText(text);
				// The grid's row count and the anchor's column span are both derived from the new
				// row count, then the params are set again so the change is applied.
				suggestionGrid.setRowCount(searchSuggestionPanel.getRowCount());
				final DualAnchorLayoutParams dualAnchorLayoutParams = (DualAnchorLayoutParams) suggestionGrid.getLayoutParams();
				dualAnchorLayoutParams.endAnchor.columns = searchSuggestionPanel.getRowSpan(searchSuggestionPanel.getRowCount());
				suggestionGrid.setLayoutParams(dualAnchorLayoutParams);
				searchSuggestionPanel.updateContainerLayout();
				break;
			case 1:
				((SearchWidgetView) this.target).refreshSearchState();
				break;
			case 2:
				((SurfaceEffectsActivity) this.target).finish();
				break;
			case 3:
				((ThemeInfoEditFragment) this.target).saveTheme();
				break;
			case 4:
				final WallpaperEditorFragment wallpaperEditorFragment = (WallpaperEditorFragment) this.target;
				// Clicks are ignored while a previous apply is still running.
				if (!wallpaperEditorFragment.applying) {
					final Bitmap displayBitmap = wallpaperEditorFragment.displayBitmap;
					if (displayBitmap == null || displayBitmap.isRecycled()) {
						ToastUtil.show(R.string.launcher_studio_wallpaper_preview_failed);
						break;
					}
					final ThemeWallpaperCropView cropView = wallpaperEditorFragment.binding.cropView;
					// invert writes into the view's own inverseMatrix, so that shared matrix is
					// overwritten on each click.
					final Matrix inverse = cropView.inverseMatrix;
					final RectF cropRect = cropView.cropBounds;
					Rect rect;
					// Map the crop rectangle back into bitmap pixels, clamped to the bitmap bounds.
					if (cropView.fixedDisplayArea && cropView.bitmap != null && !cropRect.isEmpty() && cropView.imageMatrix.invert(inverse)) {
						final RectF rectF = new RectF(cropRect);
						inverse.mapRect(rectF);
						// Worked example: a 100x80 bitmap with a mapped rect of (-5.3, 10.2,
						// 120.7, 50.9) gives left 0, top 10, right min(121, 100) = 100 and bottom
						// 51. The max with left + 1 and top + 1 keeps the width and height at
						// least 1.
						final int left = Math.max(0, Math.min((int) Math.floor(rectF.left), cropView.bitmap.getWidth() - 1));
						final int top = Math.max(0, Math.min((int) Math.floor(rectF.top), cropView.bitmap.getHeight() - 1));
						rect = new Rect(left, top, Math.max(left + 1, Math.min((int) Math.ceil(rectF.right), cropView.bitmap.getWidth())), Math.max(top + 1, Math.min((int) Math.ceil(rectF.bottom), cropView.bitmap.getHeight())));
					} else {
						// A null rect is passed to the task when there is no fixed area or bitmap,
						// the crop is empty, or the image matrix cannot be inverted.
						rect = null;
					}
					final int pendingSize = wallpaperEditorFragment.pendingSize;
					// A direct wallpaper goes to a DeferredTask that also takes the application
					// context; any other case goes to BackgroundTask3. Both set applying first, so
					// repeat clicks hit the guard above.
					if (wallpaperEditorFragment.directWallpaper) {
						final Context applicationContext = wallpaperEditorFragment.requireContext().getApplicationContext();
						wallpaperEditorFragment.setApplying(true);
						ThreadUtils.execute(new DeferredTask(wallpaperEditorFragment, displayBitmap, pendingSize, applicationContext, rect, 30));
						break;
					}
					wallpaperEditorFragment.setApplying(true);
					ThreadUtils.execute(new BackgroundTask3(wallpaperEditorFragment, displayBitmap, rect, pendingSize, 14));
					break;
				}
				break;
			default:
				final Toolbar toolbar = (Toolbar) this.target;
				// Does nothing unless an action view is expanded.
				if (toolbar.hasExpandedActionView()) {
					toolbar.collapseActionView();
					break;
				}
				break;
		}
	}
}
