package unnamed;

import android.content.Context;
import android.view.View;

/** The search panel's no-result ad: started while the panel shows, it tells the listener when an ad is ready. */
public interface SearchAdSource {
    void onStart(Context context);

    void onStop();

    void pauseAdTimers();

    void setLifecycle(TaggedCallbackHolder listener);

    View obtainAd(Context context);
}
