/*
 * Callback that receives the built ArrayList of items once it is ready.
 */
package unnamed;

import java.util.ArrayList;

public interface ItemsListener {
    void onListReady(ArrayList appItemList);
}
