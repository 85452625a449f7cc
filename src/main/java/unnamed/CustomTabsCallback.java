package unnamed;

import android.os.Bundle;

/** Hears a custom tab's events (ResultTask 1 relays its resize on the main thread). */
public interface CustomTabsCallback {
    void onActivityResized(int height, int width, Bundle extras);
}
