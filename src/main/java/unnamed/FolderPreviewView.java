/*
 * Shows a folder preview: a square 2 x 2 grid of app icons with a title view under it. onInitData
 * creates the grid, inflates the title and schedules LayoutRunnable work for when the view and the
 * grid are laid out. onSizeChanged later posts layoutChildren, which adds or resizes both children
 * using the smaller side of the view. updateBackground gives the grid either a blurred
 * IconBackground or a plain pressable gradient, and bindIcons fills the cells, folding any apps
 * past the fourth into one grouped icon in the last cell. The layout, background, icon and text
 * methods need onInitData to have run first, because they use the grid or the title holder.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class FolderPreviewView extends TemplateView implements View.OnClickListener {
     public final int folderId;
     public final LauncherItemFactory iconFactory;
     /**
      * Built with the argument 2; updateBackground can add it to the WallpaperCache callbacks.
      */
     public final LayoutRunnable pendingLayout;
     public GridLayoutContainer gridLayout;
     /**
      * Holds the blur drawable from the last updateBackground call, or null when the gradient was
      * used.
      */
     public IconBackground background;
     /**
      * A copy of the list passed to the constructor.
      */
     public ArrayList items;
     public ManagerImpl titleHolder;

    public FolderPreviewView(ComponentContext context, int folderId, LauncherItemFactory iconFactory, ArrayList items) {
        // The context must be a BaseActivity: any other type throws ClassCastException, and null
        // makes requireNonNull throw NullPointerException.
        super(Objects.requireNonNull((BaseActivity) context));
        this.pendingLayout = new LayoutRunnable(this, 2);
        this.folderId = folderId;
        this.iconFactory = iconFactory;
        this.items = new ArrayList(items);
    }

    // Grid at the top center, title at the bottom center
    public static void layoutChildren(FolderPreviewView view, int width) {
        // The grid is added only once, as a square that is width pixels on each side; later calls
        // only resize it. addViewInLayout does not request a layout itself, so the caller has to.
        if (view.gridLayout.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width);
            params.gravity = 49;
            view.addViewInLayout(view.gridLayout, -1, params, true);
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.gridLayout.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            view.gridLayout.setLayoutParams(layoutParams);
        }
        // The title keeps its wrap-content size and is not resized once added.
        if (((FontAwareTextView) view.titleHolder.target).getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = 81;
            view.addViewInLayout((FontAwareTextView) view.titleHolder.target, -1, params, true);
        }
    }

    /**
     * Returns the on-screen rectangle of the view's bounds, shifted by its padding, or null when
     * the bounds are empty. Example: an on-screen location of (100, 200), horizontal padding 8,
     * top padding 4 and bounds (2, 3, 50, 53) give left 110, top 207, right 158 and bottom 257.
     */
    public static RectF getContentRectOnScreen(BadgeView view) {
        Rect bounds = view.getBounds();
        if (bounds.width() > 0 && bounds.height() > 0) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            float x = location[0];
            float left = view.getValidPaddingHorizontal() + x + bounds.left;
            int y = location[1];
            float top = view.getPaddingTop() + y + bounds.top;
            return new RectF(left, top, bounds.width() + left, bounds.height() + top);
        }
        return null;
    }

    @Override
    public final void onInitData() {
        this.gridLayout = new GridLayoutContainer(getContext());
        this.gridLayout.setColumnCount(2);
        this.gridLayout.setRowCount(2);
        this.gridLayout.setOnClickListener(this);
        // Inflated without a parent, so its layout params come from layoutChildren when it is
        // added.
        View titleView = LayoutInflater.from(getContext()).inflate(R.layout.category_folder_title, null, false);
        // If inflation gives null, the error is reported and setup stops: titleHolder stays null
        // and neither layout runnable is scheduled.
        if (titleView == null) {
            ErrorReporter5.reportError("rootView");
            return;
        }
        this.titleHolder = new ManagerImpl(2, (FontAwareTextView) titleView);
        // One runnable waits for this view's layout and the other for the grid's; they differ only
        // in the argument, 0 or 1.
        AnimUtils.runOnLayout(this, false, new LayoutRunnable(this, 0));
        AnimUtils.runOnLayout(this.gridLayout, false, new LayoutRunnable(this, 1));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Posted, so the work runs after the current layout pass has finished; the children it
        // adds in layout are measured and placed in the next pass, which it asks for.
        post(() -> {
            // The smaller side is used so the grid stays square whatever the view's shape.
            layoutChildren(this, Math.min(w, h));
            requestLayout();
        });
    }

    public final void updateBackground() {
        // The same 0.15 ratio sets the blur corner radius below, so the two shapes agree.
        FutureUtil.setCornerRatio(this.gridLayout, 0.15f);
        int themeColor = AppUtils3.applyAccentTint(getContext().getColor(R.color.common_folder_background));
        IconBackground bgDrawable = null;
        // Blur is tried only in layout mode 2 with effect type 1 or 3; otherwise bgDrawable stays
        // null and the gradient is used.
        if (AppUtils4.getLayoutMode() == 2) {
            int effectType = AppUtils3.getLayoutValue(getContext(), false);
            if (effectType == 3 || effectType == 1) {
                NightModeController nightModeController = AppContainer.instance.resolve(NightModeController.class);
                boolean isNightMode = nightModeController.isSystemNightMode(getContext());
                // The radius scales with the grid's smaller side, so a 200 x 180 grid gets 27.
                // Before the grid is laid out its size is 0, which gives a radius of 0.
                float cornerRadius = Math.min(this.gridLayout.getWidth(), this.gridLayout.getHeight()) * 0.15f;
                GridLayoutContainer view = this.gridLayout;
                bgDrawable = AppUtils3.applyBlurEffectToView(effectType, view, AppUtils3.createBlurEffect(effectType, 1, view, cornerRadius, themeColor, isNightMode, 0, 0.0f));
            }
            // When shouldShowAd returns true, pendingLayout is added to the WallpaperCache
            // callbacks.
            if (AppUtils3.shouldShowAd(getContext(), false)) {
                WallpaperCache wpCache = WallpaperCache.getInstance();
                wpCache.addCallback(this.pendingLayout);
            }
        }
        this.background = bgDrawable;
        IconBackground finalBg = bgDrawable;
        View grid = this.gridLayout;
        // A blur drawable replaces the gradient entirely, so the method returns here.
        if (finalBg != null) {
            grid.setBackground(finalBg);
            return;
        }
        // The pressed color is the pressed folder color at 0.37 alpha; the last argument is 0.5 dp
        // converted to pixels.
        GradientDrawable drawable = FutureUtil.createPressableBackground(grid, themeColor, ProviderUtils.applyAlpha(getContext().getColor(R.color.common_folder_background_pressed), 0.37f), AppUtils5.dipToPx(0.5f));
        this.gridLayout.setBackground(drawable);
    }

    public final void bindIcons(List apps) {
        // Padding is 5% of half the view width, and the width is halved as an integer first: a 400
        // px view gives 200 * 0.1 / 2, about 10 px. Before layout the width is 0, so the padding
        // is 0 too.
        int padding = (int) (getWidth() / 2 * 0.100000024F / 2.0F);
        this.gridLayout.setPadding(padding, padding, padding, padding);
        int itemLimit = Math.min(4, apps.size());
        // With four or fewer apps every slot holds one app; with more, the last slot becomes a
        // group.
        boolean fillAll = apps.size() <= 4;
        for (int i = 0; i < itemLimit; i++) {
            LauncherAppItem app = (LauncherAppItem) apps.get(i);
            LauncherItemFactory factory = this.iconFactory;
            Deletable iconView;
            boolean isLastSlot = i >= itemLimit - 1;
            // With more than four items the last slot shows the rest as a group
            if (!fillAll && isLastSlot) {
                // The group takes the apps from this slot onward, at most four of them: with 6
                // apps slot 3 holds apps 3 to 5, and with 10 apps it holds apps 3 to 6.
                List remaining = apps.subList(i, Math.min(apps.size(), i + 4));
                ArrayList ids = new ArrayList(remaining.size());
                Iterator itr = remaining.iterator();
                while (itr.hasNext()) {
                    ids.add(((LauncherAppItem) itr.next()).id);
                }
                // The grouped ids go into a 2 x 2 spec tied to this folder's id.
                ParsedSpec spec = new ParsedSpec(this.folderId, 2, 2, ids);
                iconView = factory.createItem(ViewFinder2.createSpecMetadata(spec));
                if (iconView instanceof BadgeView) {
                    ((BadgeView) iconView).setEditMode(3);
                }
            } else {
                iconView = factory.createItem(ViewFinder2.createAppMetadata(100000, app));
                if (iconView instanceof CountBadge) {
                    ((CountBadge) iconView).setEditMode(3);
                }
            }
            // The cell comes from the slot index and the grid's column count: with 2 columns, slot
            // 3 lands in column 1, row 1.
            GridLayoutParams layoutParams = new GridLayoutParams(GridLayoutParams.WRAP_CONTENT, GridLayoutParams.WRAP_CONTENT, MetricsValues.create(i % gridLayout.getGridCol(), 0.9f, 1), MetricsValues.create(i / gridLayout.getGridCol(), 0.9f, 1));
            this.gridLayout.addView(iconView.getView(), layoutParams);
        }
    }

    @Override
    public final void onClick(View v) {}

    /**
     * The setText overloads pass the text on to the title view, so onInitData must have inflated
     * it.
     */
    public void setText(Spanned text) {
        ((FontAwareTextView) this.titleHolder.target).setText(text);
    }

    public void setText(String text) {
        ((FontAwareTextView) this.titleHolder.target).setText(text);
    }

    public void setText(int resid) {
        ((FontAwareTextView) this.titleHolder.target).setText(resid);
    }
}
