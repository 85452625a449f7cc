package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Receives the host activity's lifecycle calls, and the theme colours (ConfigListener: the wallpaper
 * colour dispatch walks the same component list); each hook does nothing unless overridden.
 */
public interface LifecycleListener extends ConfigListener {
    default void onCreate() {
    }

    /** onCreate with the bundle saved under this listener's key (null without saved state). */
    default void onCreate(android.os.Bundle savedState) {
        onCreate();
    }

    default void onStart() {
    }

    default void onRestart() {
    }

    default void onResume() {
    }

    default void onPostResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }

    /** The home became visible (LauncherWidgetManager's hook; nothing dispatches it yet). */
    default void onVisible() {
    }

    /** The launcher finished loading its items (LauncherWidgetManager's reload hook; nothing dispatches it yet). */
    default void onPostLoad() {
    }

    /** Loading of the home's data starts (StartupController's hook; nothing dispatches it yet). */
    default void startLoading() {
    }

    default void onLowMemory() {
    }

    default void onConfigurationChanged(Configuration configuration) {
    }

    /** The light/night mode may have changed. */
    default void onUiModeChanged() {
    }

    default void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    default void onBackPressed() {
    }

    /** The activity's window attached to or left the screen. */
    default void onAttachedToWindow() {
    }

    default void onDetachedFromWindow() {
    }

    /** The component is attached to / detached from its host, and the host is finishing. */
    default void onAttach() {
    }

    default void onDetach() {
    }

    default void onFinish() {
    }

    /** Memory pressure, as the activity's trim level. */
    default void onMemoryLevel(int level) {
    }

    default void onTrimMemory(int level) {
    }
}
