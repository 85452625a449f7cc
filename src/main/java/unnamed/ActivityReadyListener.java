/*
 * Callback interface that is handed a ComponentActivity once its implementer is told the activity
 * is ready.
 */
package unnamed;

import androidx.activity.ComponentActivity;

public interface ActivityReadyListener {
    void onActivityReady(ComponentActivity activity);
}
