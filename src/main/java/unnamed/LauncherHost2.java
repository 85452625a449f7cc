package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * What BaseLauncherActivity drives once it is initialized: the launcher page (fragment) of the
 * chosen launcher style, the overlay layer the page sits in and dialogs are added above, the
 * touch controller and the holder of the launcher's model. The activity creates it in
 * initLauncher and forwards its lifecycle to it; the overlay layer sits at index 1 of the
 * activity's window root (BaseLauncherActivity.overlayView).
 */
public final class LauncherHost2 {

    /** Holds the launcher's model once it is set. */
    public static final class ModelHolder {
        public LauncherModel content;
    }

    public final BaseLauncherActivity activity;
    public final ModelHolder holder = new ModelHolder();
    /** Root view of the window: the page at index 0, global views above it. */
    public final OverlayLayout overlayLayout;
    public final LauncherTouchController touchController;
    public LauncherFragment fragment;
    /** The home page container (HomeContainerView) when a home layout shows one, else null. */
    public HomeContainerView home;
    /** The style module that built the page, or null for the first-run page. */
    public HomeScreenCallbacks pageModule;

    public LauncherHost2(BaseLauncherActivity activity) {
        this.activity = activity;
        overlayLayout = new OverlayLayout(activity);
        touchController = new LauncherTouchController(activity);
    }

    /**
     * Builds the page of the stored launcher style and shows it. A style that no module serves
     * (-1 before one is chosen) shows the first-run page.
     */
    public final void onCreate() {
        // The model comes first: pages read its components while they are built.
        holder.content = new LauncherModel(activity);
        LauncherPrefs prefs = ((ServiceRegistry2) AppContainer.instance).resolve(LauncherPrefs.class);
        int style = prefs != null ? prefs.getLauncherStyle() : -1;
        pageModule = AppState.getEntry(style);
        fragment = pageModule != null ? pageModule.createPage((SlotStore2) activity) : new FirstRunView(activity);
        // The page registers with the model and schedules its first-layout and database steps.
        fragment.onAttached();
        overlayLayout.addView(fragment, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        BlurOverlayLayout root = activity.overlayView;
        if (root == null) {
            root = activity.overlayView = new BlurOverlayLayout(activity);
            root.addView(new ZoomLayout(activity), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            activity.setContentView(root);
        }
        root.addView(overlayLayout, 1, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Shows the page at once: ClassicLauncherMode.createPage hides it for the first-launch
        // reveal, which nothing else starts before a suspend (resumeDeferred).
        if (pageModule != null) {
            pageModule.onPageAttached(fragment);
        }
        // As in the older HomeLauncherController: the page is built before the components'
        // onCreate.
        for (LifecycleListener observer : observers()) {
            observer.onCreate();
        }
    }

    /**
     * The model's components that follow the activity's lifecycle (AppManager, AppListManager,
     * LocalWindowManager, WallpaperDelegate): each added itself to the model's lifecycle list.
     */
    private List<LifecycleListener> observers() {
        return (List<LifecycleListener>) holder.content.lifecycle.delegate;
    }

    public final void onStart() {
        for (LifecycleListener observer : observers()) {
            observer.onStart();
        }
        if (pageModule != null && fragment != null) {
            pageModule.onPageStarted(fragment);
        }
    }

    public final void onResume() {
        for (LifecycleListener observer : observers()) {
            observer.onResume();
        }
        // The page's own resume work (setDockScrollable) is run by BaseLauncherActivity, the
        // plugin's page hooks by DnaLauncher (onPageResumed, onPageStopped, onPageDestroyed).
    }

    public final void onPause() {
        for (LifecycleListener observer : observers()) {
            observer.onPause();
        }
    }

    public final void onAttachedToWindow() {
        for (LifecycleListener observer : observers()) {
            observer.onAttachedToWindow();
        }
    }

    public final void onDetachedFromWindow() {
        for (LifecycleListener observer : observers()) {
            observer.onDetachedFromWindow();
        }
    }

    public final void onBackPressed() {
        for (LifecycleListener observer : observers()) {
            observer.onBackPressed();
        }
    }

    public final void onStop() {
        for (LifecycleListener observer : observers()) {
            observer.onStop();
        }
    }

    /**
     * refreshLauncher (apps or profiles changed): the page's gated shell init, which builds the
     * shell only while the stored state says it isn't built, else renders the stored one.
     */
    public final void refresh() {
        if (fragment != null) {
            ((LauncherWidgetBase) fragment).initShellDatabase();
        }
    }

    /** Forwarded to the components only, as the older HomeLauncherController does. */
    public final void onConfigurationChanged(Configuration configuration) {
        for (LifecycleListener observer : observers()) {
            observer.onConfigurationChanged(configuration);
        }
    }

    /** Results the page asked for go back to it. */
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        for (LifecycleListener observer : observers()) {
            observer.onActivityResult(requestCode, resultCode, data);
        }
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void queueIdleHandler() {
        activity.idleHandler.schedule();
    }

    public final void onDestroy() {
        for (LifecycleListener observer : observers()) {
            observer.onDestroy();
        }
        if (fragment == null) {
            return;
        }
        fragment.onDestroy();
    }

    /**
     * Takes the page down before the launcher rebuilds it (a style or locale reload): the page's
     * destroy callbacks, then the page and every global view off the window.
     */
    public final void close() {
        onDestroy();
        release();
    }

    /** Takes the page and every global view off the window. */
    public final void release() {
        overlayLayout.removeAllViews();
        if (activity.overlayView != null) {
            activity.overlayView.removeView(overlayLayout);
        }
        fragment = null;
        pageModule = null;
    }
}
