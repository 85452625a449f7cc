package unnamed;

import android.content.Context;

/**
 * A search-panel source that runs while the search bar is shown: started on resume, stopped on
 * pause and detach, and reporting to the panel's query listener.
 */
public interface Provider {
    void start(Context context);

    void stop();
}
