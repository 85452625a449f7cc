package unnamed;

import android.content.pm.LauncherApps;

/**
 * Carries a launcher pin request (LauncherApps.PinItemRequest) from the pin activity to the code
 * that binds the widget, which accepts it with the new appWidgetId.
 */
public final class FetchListener {
    public final LauncherApps.PinItemRequest request;

    public FetchListener(LauncherApps.PinItemRequest request) {
        this.request = request;
    }
}
