/*
 * Shows a square preview: a two-column, two-row icon grid with an inflated title view anchored
 * beneath it. initViews creates both children but does not attach them. Each size change posts
 * layoutGrid, which sizes the grid to the view's smaller side and adds the grid and title the
 * first time. applyBackground picks a blur drawable only in layout mode 2 with resolved mode 1 or
 * 3, and otherwise a solid gradient. layoutItems fills at most four cells; when there are more
 * than four items, the last cell becomes a nested preview of the remaining items.
 */
package unnamed;

import com.lanravik.adapter.runtime.feature.impl.darkmode.DarkModeFeature;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.List;

// Folder preview: a 2x2 grid of item icons with a title below it
public final class FolderPreviewView2 extends ShapeBaseView implements View.OnClickListener
{

    public PlaceholderView gridLayout;
    public DispatchingListener titleHolder;
    /**
     * Holds the blur drawable chosen by the last applyBackground call, or null when the solid
     * gradient was used instead.
     */
    public PopupBackgroundDrawable background;

    public final int iconSize;
    public final LauncherItemFactory iconLoader;
    /**
     * Filled from a copy made in the constructor, so later changes to the caller's list do not
     * reach this view.
     */
    public ArrayList items;

    /**
     * Kept in a field so that the same instance is the one registered with WallpaperCache in
     * applyBackground.
     */
    public final LayoutRunnable layoutListener = new LayoutRunnable(this, 2);

    public FolderPreviewView2(WindowHost host, int iconSize, LauncherItemFactory iconLoader, ArrayList items)
    {
        super((BaseActivity) host);
        this.iconSize = iconSize;
        this.iconLoader = iconLoader;
        this.items = new ArrayList(items);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posting defers the layout until after the current pass. Using the smaller side keeps the
        // grid square: a 300x400 view gets a 300x300 grid.
        post(() -> layoutGrid(this, Math.min(w, h)));
    }

    @Override
    public final void initViews()
    {
        gridLayout = new PlaceholderView(getContext());
        gridLayout.setColumnCount(2);
        gridLayout.setRowCount(2);
        gridLayout.setOnClickListener(this);

        View titleView = LayoutInflater.from(getContext()).inflate(R.layout.category_folder_title, null, false);
        // On a null inflation the error is reported and the method returns early. titleHolder then
        // stays unset and neither pre-draw listener below is added.
        if (titleView == null)
        {
            ErrorReporter.report("rootView");
            return;
        }
        titleHolder = new DispatchingListener(27, (FontAwareTextView) titleView);

        ViewUtils.addPreDrawListener(this, new LayoutRunnable(this, 0), false);
        ViewUtils.addPreDrawListener(gridLayout, new LayoutRunnable(this, 1), false);
    }

    public final void applyBackground()
    {
        // Uses the same 0.15 factor that sets the blur corner radius below.
        BundleUtils.applyRatio(gridLayout, 0.15f);

        int backgroundColor = ColorUtils.getScrimColor(getContext().getColor(R.color.common_folder_background));
        PopupBackgroundDrawable bg = null;

        // Blur is considered only in layout mode 2. In every other case bg stays null and the
        // solid gradient branch runs.
        if (AppUtils4.getLayoutMode() == 2)
        {
            int resolvedMode = ColorUtils.resolveMode(getContext(), false);
            if (resolvedMode == 3 || resolvedMode == 1)
            {
                boolean v7Present = AppComponents.components.get(DarkModeFeature.class).isUiModeNight(getContext());
                // Corner radius is 15% of the grid's smaller side, so a 200x180 grid gets a radius
                // of 27.
                float cornerRadius = Math.min(gridLayout.getWidth(), gridLayout.getHeight()) * 0.15f;
                bg = ColorUtils.clearBlurIfNeeded(resolvedMode, gridLayout,
                        ColorUtils.createBlurDrawableInternal(
                                resolvedMode, 1, gridLayout, cornerRadius, backgroundColor, v7Present, 0, 0.0f));
            }

            if (ColorUtils.isPromoEligible(getContext(), false))
            {
                // Registers the shared layoutListener field, not a new object.
                WallpaperCache.getInstance().addCallback(layoutListener);
            }
        }

        // Assigned even when bg is null, so a previous blur drawable is no longer referenced.
        background = bg;
        View target = gridLayout;
        if (bg != null)
        {
            target.setBackground(bg);
        }
        else
        {
            // Fallback drawable that combines the scrim background colour, the pressed colour at
            // 0.37 alpha, and a 0.5 dp pixel size.
            GradientDrawable solid = BundleUtils.createBackgroundDrawable(
                    target,
                    backgroundColor,
                    ColorUtils.withAlpha(getContext().getColor(R.color.common_folder_background_pressed), 0.37f),
                    LauncherUtils.dpToPxInt(0.5f));
            gridLayout.setBackground(solid);
        }
    }

    public final void layoutItems(List items)
    {
        // Padding is about a tenth of half the width, halved again. For a width of 400: 200 *
        // 0.100000024 / 2 is about 10.0000024, which truncates to 10.
        int padding = (int) ((getWidth() / 2) * 0.100000024f / 2.0f);
        gridLayout.setPadding(padding, padding, padding, padding);

        // At most four cells are filled. simpleGrid is true for up to four items; with five or
        // more, cells 0 to 2 hold single icons and cell 3 holds the nested preview.
        int limit = Math.min(4, items.size());
        boolean simpleGrid = items.size() <= 4;

        for (int i = 0; i < limit; i++)
        {
            LauncherAppItem item = (LauncherAppItem) items.get(i);
            LauncherItemFactory loader = this.iconLoader;

            Deletable iconView;

            // With 5 items, limit is 4, so i = 0, 1 and 2 pass the check and i = 3 takes the
            // nested-preview branch.
            if (simpleGrid || i < (limit - 1))
            {
                iconView = loader.createItem(ViewFinder2.createAppMetadata(100000, item));
                if (iconView instanceof RoundedHighlightView)
                {
                    ((RoundedHighlightView) iconView).setRenderMode(3);
                }
            }
            else
            {
                // The last cell shows the remaining items as a nested 2x2 preview
                int end = Math.min(items.size(), i + 4);
                // Covers at most four items from the current index. With 10 items and i = 3, it
                // takes indices 3 to 6; with 5 items it takes only index 4's neighbours up to the
                // end, that is indices 3 and 4.
                List sub = items.subList(i, end);
                ArrayList paths = new ArrayList(sub.size());
                for (LauncherAppItem entry : (List<LauncherAppItem>) sub)
                {
                    paths.add(entry.label);
                }

                iconView = loader.createItem(ViewFinder2.createSpecMetadata(new ParsedSpec(iconSize, 2, 2, paths)));

                if (iconView instanceof BadgeView)
                {
                    ((BadgeView) iconView).setRenderMode(3);
                }
            }

            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. The column is i % columns and the row is
            // i / columns, so with 2 columns i = 3 lands in column 1, row 1.
            DualAnchorLayoutParams params = new DualAnchorLayoutParams(
                    -2,
                    -2,
                    GridCell.create(i % gridLayout.getGridCol(), 0.9f, 1),
                    GridCell.create(i / gridLayout.getGridCol(), 0.9f, 1));

            // Children are only appended here; existing grid children are not removed first.
            gridLayout.addView(iconView.getView(), params);
        }
    }

    @Override
    public final void onClick(View v)
    {
    }

    public static void layoutGrid(FolderPreviewView2 view, int viewSize)
    {
        FrameLayout.LayoutParams params;
        // The first call attaches the grid with addViewInLayout, which avoids requesting another
        // layout; later calls only update the width and height.
        if (view.gridLayout.getParent() == null)
        {
            params = new FrameLayout.LayoutParams(viewSize, viewSize);
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            view.addViewInLayout(view.gridLayout, -1, params, true);
        }
        else
        {
            params = (FrameLayout.LayoutParams) view.gridLayout.getLayoutParams();
            params.width = viewSize;
            params.height = viewSize;
            view.gridLayout.setLayoutParams(params);
        }

        // The title is attached once, at the bottom centre, wrapping its content.
        if (((FontAwareTextView) view.titleHolder.target).getParent() == null)
        {
            FrameLayout.LayoutParams tParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            tParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            view.addViewInLayout((FontAwareTextView) view.titleHolder.target, -1, tParams, true);
        }
    }

    public static RectF computeBoundsOnScreen(BadgeView iconView)
    {
        Rect bounds = iconView.getBounds();
        // Returns null when the drawable bounds are empty, so callers must handle a null result.
        if (bounds.width() <= 0 || bounds.height() <= 0)
        {
            return null;
        }
        int[] loc = new int[2];
        iconView.getLocationOnScreen(loc);
        // The screen x-position adds the view's on-screen origin, its horizontal padding and the
        // bounds offset; top is built the same way using the top padding.
        float left = loc[0] + iconView.getValidPaddingHorizontal() + bounds.left;
        float top = loc[1] + iconView.getPaddingTop() + bounds.top;
        return new RectF(left, top, bounds.width() + left, bounds.height() + top);
    }

    /**
     * All three setText overloads write to the inflated title, so they depend on initViews having
     * completed.
     */
    public void setText(int resId)
    {
        ((FontAwareTextView) titleHolder.target).setText(resId);
    }

    public void setText(String text)
    {
        ((FontAwareTextView) titleHolder.target).setText(text);
    }

    public void setText(Spanned text)
    {
        ((FontAwareTextView) titleHolder.target).setText(text);
    }
}
