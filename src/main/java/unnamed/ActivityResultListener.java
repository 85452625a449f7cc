package unnamed;

import androidx.activity.result.ActivityResultCallback;

/**
 * Receives the result of an activity started for a result (registered through registerForActivityResult).
 */
public interface ActivityResultListener extends ActivityResultCallback<Object> {
    void onActivityResult(Object result);
}
