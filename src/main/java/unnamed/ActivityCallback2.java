/*
 * Contract for an object that attaches itself to a given ComponentActivity.
 */
package unnamed;

import androidx.activity.ComponentActivity;

public interface ActivityCallback2 {
    void attachTo(ComponentActivity componentActivity);
}
