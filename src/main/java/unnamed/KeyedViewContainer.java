package unnamed;

import android.view.View;

/** A view group that finds its item views by item key (null when it shows no such item). */
public interface KeyedViewContainer {
    View findByKey(String key);
}
