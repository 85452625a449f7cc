/*
 * Callback that receives one batch of results as an ArrayList.
 */
package unnamed;

import java.util.ArrayList;

public interface ResultListener5 {
    void onResult(ArrayList results);
}
