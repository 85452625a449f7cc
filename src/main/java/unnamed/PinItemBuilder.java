package unnamed;

import android.appwidget.AppWidgetProviderInfo;

/**
 * The mutable form of a PinItemRequest: callers fill in what they know (PinItemRequest.fromProviderInfo
 * starts one for a widget provider) and hand it to new PinItemRequest(builder), which sanitizes
 * source and locationMode. Sizes, cell and spans stay -1 when not known.
 */
public final class PinItemBuilder {
    public AppWidgetProviderInfo providerInfo;
    /** The shortcut or item being pinned, when it is not a widget. */
    public LauncherItemEntity shortcut;
    /** drag_preview, pin_request, restore_placeholder, debug or source_button. */
    public String source;
    public long startTime = System.currentTimeMillis();
    public int width = -1;
    public int height = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = -1;
    public int spanY = -1;
    /** exact, nearest or first_available. */
    public String locationMode;
    /** Completes the system pin request once the item is placed (not parcelled). */
    public TransportHost resultCallback;
    /** Told when the widget is bound or the request is cancelled (not parcelled). */
    public ResultCallback5 stateListener;

    public PinItemBuilder() {
    }
}
