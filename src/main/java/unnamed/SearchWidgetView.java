/*
 * A launcher search-box widget. It inflates its layout, chooses a blurred or plain background for
 * the box, and opens search when the box is clicked or hovered. bind stores the launcher context
 * that openSearch needs. updateBackground runs after binding, after content setup and on each
 * attach, and can register a listener with the wallpaper cache. A pre-draw listener is kept only
 * while the view is attached to a window.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;

public final class SearchWidgetView extends EditDeleteCornerView implements RefreshTarget {
    
    public ComponentContext data;
    /**
     * -1 until updateBackground first runs, then the tier last read from AppUtils3.getLayoutValue.
     */
    public int themeMode = -1;
    /**
     * The blur drawable in use, or null when the plain drawable is shown.
     */
    public IconBackground background;
    public final DispatchRunnable7 themeListener = new DispatchRunnable7(1, this);
    public final PreDrawListener preDrawListener = new PreDrawListener(6, this);
    
    public SearchWidgetView(Context context) {
        super(context);
    }

    @Override
    public final void onInitData() {
        super.onInitData();
        ((SearchWidgetLayoutBinding) this.contentView).searchBox.setOnClickListener(new ViewClickDispatcher(1, this));
        updateBackground();
    }

    @Override
    public final ContentBinding createContentBinding() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.search_widget_layout, null, false);
        // i always holds the ID being checked, so the error message names the first missing view.
        // The icon and label are only checked for presence, and only the box is passed to the
        // binding.
        int i = R.id.search_box;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder2.findViewByIdRecursive(view, R.id.search_box);
        if (constraintLayout != null) {
            i = R.id.search_icon;
            ImageView imageView = (ImageView) ViewFinder2.findViewByIdRecursive(view, R.id.search_icon);
            if (imageView != null) {
                i = R.id.search_label;
                TextView textView = (TextView) ViewFinder2.findViewByIdRecursive(view, R.id.search_label);
                if (textView != null) {
                    return new SearchWidgetLayoutBinding((FrameLayout) view, constraintLayout);
                }
            }
        }
        // After reporting, null is returned and no binding is created.
        ErrorReporter5.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    
    public final void openSearch() {
        ComponentContext current = data;
        if (current != null) {
            // The dialog shown in the launcher's overlay layer (attachToLauncher), if any.
            DialogView overlayPanel = DialogView.peekDialog(System.identityHashCode(((BaseLauncherActivity) current).launcherHost.overlayLayout));
            // Do nothing while the overlay panel is already open
            if (overlayPanel != null) {
                return;
            }
        }
        // The context is checked again because the overlay check above is skipped when data is
        // null. Without a bound context nothing is dispatched.
        ComponentContext activityContext = data;
        if (activityContext == null) return;
        ServiceLocator2.dispatch(64, 1, 1, null, (LocalWindowManager) ((BaseLauncherActivity) activityContext).getLauncherModel().windowManager);
    }
    
    
    /** Rebuilds the box for the current tier and night mode. */
    public final void refreshSearchState() {
        updateBackground();
    }

    /** The wallpaper cache's callback (themeListener): the box is rebuilt on the loaded wallpaper. */
    @Override
    public final void refresh() {
        refreshSearchState();
    }

    /**
     * Does nothing until contentView exists.
     */
    public final void updateBackground() {
        IconBackground iconBackground = null;
        if (this.contentView != null) {
            // Only tiers 1 and 3 get the blurred background. Every other tier uses the plain
            // search_widget_bg drawable.
            int adTier = AppUtils3.getLayoutValue(getContext(), false);
            if (adTier == 3 || adTier == 1) {
                boolean isSystemNightMode = AppContainer.instance.get(NightModeController.class).isSystemNightMode(getContext());
                ConstraintLayout constraintLayout = ((SearchWidgetLayoutBinding) this.contentView).searchBox;
                // The blur follows the system night mode, with a 28dp value passed as pixels.
                iconBackground = AppUtils3.createBlur(adTier, 6, constraintLayout, AppUtils5.dipToPx(28.0f), 1376654360, isSystemNightMode);
            }
            // Both fields are updated even when no blur was made, so background becomes null in
            // that case.
            this.background = iconBackground;
            this.themeMode = adTier;
            if (iconBackground != null) {
                ((SearchWidgetLayoutBinding) this.contentView).searchBox.setBackground(iconBackground);
            } else {
                ((SearchWidgetLayoutBinding) this.contentView).searchBox.setBackground(NumberUtils.getDrawable(getContext(), R.drawable.search_widget_bg));
            }
            // This registration is checked on every call, separately from the tier chosen above.
            if (AppUtils3.shouldShowAd(getContext(), false)) {
                WallpaperCache.getInstance().addCallback(this.themeListener);
            }
        }
    }

    @Override
    public final void bind(ComponentContext activityContext, LauncherItemEntity launcherItemInfo) {
        super.bind(activityContext, launcherItemInfo);
        // data is stored before the background update, and openSearch depends on it.
        this.data = activityContext;
        updateBackground();
    }

    @Override
    public final void onHover() {
        openSearch();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is added here and removed in onDetachedFromWindow, so it is active only
        // while the view is attached.
        getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
        updateBackground();
    }

    @Override
    public final void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
        super.onDetachedFromWindow();
    }
}
