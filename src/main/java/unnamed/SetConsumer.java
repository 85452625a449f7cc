/*
 * Callback receiving a LinkedHashSet, which iterates in insertion order.
 */
package unnamed;

import java.util.LinkedHashSet;

/**
 * Consumer&lt;LinkedHashSet&gt;.
 */
public interface SetConsumer {
    void accept(LinkedHashSet selectedApps);
}
