package unnamed;

import java.util.ArrayList;

public interface ResultCallback8 {
    void onResults(ArrayList results);

    /** The stream role (SafeSubscriber and its operators): subscribes the subscriber to it. */
    default void onResult(EventSubscriber subscriber) {
    }
}
