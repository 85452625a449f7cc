/*
 * Callback taking a HashMap, with a shared EmptyNode constant named DEFAULT.
 */
package unnamed;

import java.util.HashMap;

public interface MapConsumer {
    EmptyNode DEFAULT = new EmptyNode(22);

    void accept(HashMap skuCallback);
}
