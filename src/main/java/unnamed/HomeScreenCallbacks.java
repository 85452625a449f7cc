package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lanravik.launcher.one.home.DnaLauncher;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Launcher page hooks; all but the four abstract methods default to doing nothing.
 */
public interface HomeScreenCallbacks {

    /**
     * One of four methods every implementation must supply; all the other hooks have defaults.
     */
    int getPageCount();

    default int getPriority() {
        return 0;
    }

    LauncherFragment createPage(SlotStore2 page);

    int getPageLayoutId();

    BaseConfigFragment createPageHolder(FragmentHost page, LayoutInflater inflater,
            FrameLayout parent);

    /**
     * No view by default; implementations override only the hooks they need.
     */
    default View createPageView(Context context, String pageType) {
        return null;
    }

    default void onLauncherCreated(DnaLauncher launcher, Bundle savedInstanceState) {
    }

    default void onLauncherRestored(DnaLauncher launcher, Bundle savedInstanceState) {
    }

    default int getPageId(LauncherFragment page) {
        return 0;
    }

    default void onPageStarted(LauncherFragment page) {
    }

    default void onLauncherPageChanged(DnaLauncher launcher, LauncherFragment page) {
    }

    default void onPageAttached(LauncherFragment page) {
    }

    default void onPageResumed(LauncherFragment page) {
    }

    default void onPageStopped(LauncherFragment page) {
    }

    default void onPageDestroyed(LauncherFragment page) {
    }

    default void onPageHidden(LauncherFragment page) {
    }

    /**
     * Pages cannot be removed unless an implementation overrides this.
     */
    default boolean canRemovePage(LauncherFragment child) {
        return false;
    }

    /**
     * Returns the shared immutable empty list, so callers must not add to it.
     */
    default List getSideItems() {
        return Collections.emptyList();
    }

    default BackupTransformer getAnimationType() {
        return BackupTransformer.DEFAULT;
    }

    /**
     * Every position reports false unless overridden.
     */
    default boolean isPageEnabled(int position) {
        return false;
    }

    default boolean shouldInterceptPage(LauncherFragment childFragment) {
        return false;
    }

    default void onSettingsChanged(LauncherSettings settings) {
    }

    /**
     * Returns the shared immutable empty set, so callers must not add to it.
     */
    default Set getSupportedKeys() {
        return Collections.emptySet();
    }

    default void onPageScrolled(LauncherFragment page, int normalizedTranslation) {
    }

    default void onNewIntent(DnaLauncher launcher, Intent intent, boolean isPageResume) {
    }

    /**
     * Returns false unless overridden.
     */
    default boolean onBackPressed(LauncherFragment fragment) {
        return false;
    }

    default void onRequestPermissionsResult(LauncherFragment fragment,
            int requestCode, String[] args, int[] results) {
    }

    /**
     * Whether the page hides its content while the device sleeps. A lockable page is locked on
     * suspend and unlocked on resume. DnaLauncher's names for the unlock-animation hooks that
     * DnaLauncherTask calls under the names below: the same gate (onBackPressed), hiding the page
     * (onPageHidden), showing it at once (onPageAttached), the reveal still running (canRemovePage).
     */
    default boolean isLockable(LauncherFragment page) {
        return onBackPressed(page);
    }

    default void lock(LauncherFragment page) {
        onPageHidden(page);
    }

    default void unlock(LauncherFragment page) {
        onPageAttached(page);
    }

    default boolean shouldStayUnlocked(LauncherFragment page) {
        return canRemovePage(page);
    }

    /** DnaLauncher's name for onLauncherCreated(launcher, outState), which fills the saved state. */
    default void onSaveInstanceState(DnaLauncher launcher, Bundle outState) {
        onLauncherCreated(launcher, outState);
    }

    /** DnaLauncher's name for onPageScrolled(page, level), the plugin's trim-memory hook. */
    default void onTrimMemory(LauncherFragment page, int level) {
        onPageScrolled(page, level);
    }
}
