package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Follows the launcher activity: its lifecycle, results, back presses and window and display
 * state changes. A listener overrides the events it needs.
 */
public interface ActivityEventListener {
    default void onCreate() {
    }

    default void onStart() {
    }

    default void onRestart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }

    default void onUserLeaveHint() {
    }

    default void onBackPressed() {
    }

    default void onConfigurationChanged(Configuration configuration) {
    }

    default void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    default void onWindowStateChanged(int state) {
    }

    default void onDisplayStateChanged(int state) {
    }
}
