/*
 * Supplies the classic home-screen mode: it builds a ClassicHomeView page, drives the page's
 * launch animation and visibility through the page lifecycle callbacks, and lists the mode's
 * settings entries and feature set. Each callback that takes a LauncherFragment first checks that
 * it is a ClassicHomeView, and otherwise does nothing or returns false or 0. A flag in CacheStore
 * lets shouldInterceptPage replay the first-launch animation once per request. The launcher's
 * pendingDismiss flag keeps later createPage calls from hiding a new page again while the flag
 * stays set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;
import com.lanravik.ui.container.sys.base.absolute.fast.FastAbsoluteLayout;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public final class ClassicLauncherMode implements HomeScreenCallbacks {

    /**
     * Shared instance; the class has no per-instance fields, so one object serves every caller.
     */
    public static final ClassicLauncherMode INSTANCE = new ClassicLauncherMode();

    @Override
    public final LauncherFragment createPage(SlotStore2 v) {
        ClassicHomeView classicHomeView = new ClassicHomeView(v);
        // pageIndexAfterRemoval starts at -1, outside any valid page index, before the view is
        // used.
        classicHomeView.touchState = 0;
        classicHomeView.pageIndexAfterRemoval = -1;
        // The host passed in must be a DnaLauncher; any other SlotStore2 throws ClassCastException
        // here.
        DnaLauncher launcher = (DnaLauncher) v;
        // The new page is hidden up front only when all four launcher flags are false and its
        // launch animation is not active, since canRemovePage returns false then.
        if (!launcher.dnaEnabled && !launcher.pendingDismiss && !launcher.awaitingResume && !launcher.skipResume && !canRemovePage(classicHomeView)) {
            // With the first-launch animation enabled, the view starts invisible and
            // pendingDismiss is set, so later createPage calls skip this block while the flag
            // stays true.
            if (launcher.isClassicFirstLaunchAnimEnabled()) {
                onPageHidden(classicHomeView);
                launcher.pendingDismiss = true;
            }
        }
        // Both access controllers wrap the same launcher v.
        classicHomeView.setHidePageAccessController(new MultiHolder2(7, v));
        classicHomeView.setPrivatePageAccessController(new DelegatingHandler(9, v));
        return classicHomeView;
    }

    @Override
    public final void onPageStopped(LauncherFragment launcherFragment) {
        // Stopping the page starts its launch animation; onPageAttached and onPageHidden cancel it
        // again.
        if (launcherFragment instanceof ClassicHomeView) {
            ((ClassicHomeView) launcherFragment).playLaunchAnimation();
        }
    }

    @Override
    public final boolean onBackPressed(LauncherFragment launcherFragment) {
        // Returns true for classic pages and false otherwise, with no side effect.
        return launcherFragment instanceof ClassicHomeView;
    }

    @Override
    public final void onPageAttached(LauncherFragment launcherFragment) {
        if (launcherFragment instanceof ClassicHomeView) {
            ClassicHomeView classicHomeView = (ClassicHomeView) launcherFragment;
            // onPageAttached and onPageHidden both cancel the launch animation before changing
            // visibility, so neither leaves it running.
            classicHomeView.cancelLaunchAnimation();
            classicHomeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPageResumed(LauncherFragment launcherFragment) {
        if (launcherFragment instanceof ClassicHomeView) {
            ((ClassicHomeView) launcherFragment).clearPageSelection();
        }
    }

    @Override
    public final void onPageHidden(LauncherFragment launcherFragment) {
        if (launcherFragment instanceof ClassicHomeView) {
            ClassicHomeView classicHomeView = (ClassicHomeView) launcherFragment;
            classicHomeView.cancelLaunchAnimation();
            classicHomeView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final boolean canRemovePage(LauncherFragment launcherFragment) {
        if (!(launcherFragment instanceof ClassicHomeView)) {
            return false;
        }
        // True only when launchAnimation is non-null and active; createPage treats a false result
        // as one condition for hiding a new page.
        RequestTracker requestTracker = ((ClassicHomeView) launcherFragment).launchAnimation;
        if (requestTracker == null || !requestTracker.active) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean shouldInterceptPage(LauncherFragment launcherFragment) {
        if (!(launcherFragment instanceof ClassicHomeView)) {
            return false;
        }
        ClassicHomeView classicHomeView = (ClassicHomeView) launcherFragment;
        CacheStore cacheStore = CacheStore.getInstance();
        Boolean bool = Boolean.FALSE;
        // The feedback flag defaults to false when absent; once seen as true it is written back to
        // false asynchronously, so the replay happens once per request.
        if (((Boolean) cacheStore.peek(bool, "_anim_settings_feedback")).booleanValue()) {
            CacheStore.getInstance().putAsync(bool, "_anim_settings_feedback");
            // The first-launch setting defaults to true: when on, the page is hidden and a
            // ClassicHomeViewTask is posted to run later through the view's queue; when off, the
            // page is just shown.
            if (((Boolean) CacheStore.getInstance().peek(Boolean.TRUE, classicHomeView.getContext().getString(R.string.config_classic_first_launch_anim_enabled))).booleanValue()) {
                classicHomeView.cancelLaunchAnimation();
                classicHomeView.setVisibility(View.INVISIBLE);
                classicHomeView.post(new ClassicHomeViewTask(classicHomeView, 0));
            } else {
                classicHomeView.cancelLaunchAnimation();
                classicHomeView.setVisibility(View.VISIBLE);
            }
            // Returns true whichever branch ran, reporting that the page was handled here.
            return true;
        }
        return false;
    }

    @Override
    public final BaseConfigFragment createPageHolder(FragmentHost homeScreenSettingsPage, LayoutInflater layoutInflater, FrameLayout frameLayout) {
        return new ClassicHomeScreenConfigFragment(homeScreenSettingsPage, layoutInflater, frameLayout);
    }

    /**
     * Only the home-page and dock string ids give true; every other id gives false.
     */
    @Override
    public final boolean isPageEnabled(int layout) {
        // Reading the field forces ResourceIds to be initialized.
        return layout == R.string.setting_home_page || layout == R.string.dock;
    }

    /**
     * Immutable set of eight ProFeature values, built once; getSupportedKeys returns this same
     * instance on every call.
     */
    public static final Set disabledFeatures = Collections.unmodifiableSet(EnumSet.of(ProFeature.HIDE_PAGES,
            ProFeature.PRIVATE_PAGES,
            ProFeature.UNLOCK_ANIMATION,
            ProFeature.DOCK_MAGNIFY,
            ProFeature.DOCK_FORM_TUNING,
            ProFeature.WIDGET_STACK_CREATE,
            ProFeature.EDIT_CUSTOMIZE_STYLE,
            ProFeature.APP_DRAWER_FOLDER_CREATE));

    @Override
    public final Set getSupportedKeys() {
        return disabledFeatures;
    }

    /**
     * Returns 0 for non-classic fragments and 3 when the dock view, its holder or an attached
     * layout is missing. Otherwise it returns 1 or 2, depending on c0() of the attached layout.
     */
    @Override
    public final int getPageId(LauncherFragment launcherFragment) {
        if (launcherFragment instanceof ClassicHomeView) {
            ClassicHomeView classicHomeView = (ClassicHomeView) launcherFragment;
            BaseContainerView baseContainerView = classicHomeView.dockView;
            if (baseContainerView != null) {
                ResourceHolder resourceHolder = baseContainerView.holder;
                // holder.second must be a FastAbsoluteLayout or the cast throws.
                if (resourceHolder != null && ((FastAbsoluteLayout) resourceHolder.second).isAttachedToWindow()) {
                    if (((FastAbsoluteLayout) baseContainerView.holder.second).c0()) {
                        return 1;
                    }
                    return 2;
                }
            }
            return 3;
        }
        return 0;
    }

    @Override
    public final int getPageCount() {
        return 0;
    }

    @Override
    public final int getPageLayoutId() {
        return R.string.settings_mode_short_classic;
    }

    @Override
    public final List getSideItems() {
        // Builds a new unmodifiable list of eight entries on each call; the home-page and dock
        // entries share action code 0, and every entry passes true.
        return Collections.unmodifiableList(
                Arrays.asList(
                        new PageEntry(R.string.setting_home_page, new ClassicSettingsAction(0), true),
                        new PageEntry(R.string.home_page_indicator1, new ClassicSettingsAction(1), true),
                        new PageEntry(R.string.folder_settings, new ClassicSettingsAction(2), true),
                        new PageEntry(R.string.folder_shape, new ClassicSettingsAction(3), true),
                        new PageEntry(R.string.small_folder, new ClassicSettingsAction(4), true),
                        new PageEntry(R.string.large_folder, new ClassicSettingsAction(5), true),
                        new PageEntry(R.string.dock, new ClassicSettingsAction(0), true),
                        new PageEntry(R.string.setting_classic_animation, new ClassicSettingsAction(6), true)));
    }
}
