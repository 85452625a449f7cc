/*
 * Describes one app widget placement: its widget and host ids, the provider component and user
 * profile taken from the AppWidgetProviderInfo at construction, a slot index, an owner callback
 * and its options.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.UserHandle;

public final class WidgetBinding {
    public final int widgetId;
    public final int hostId;
    public final ComponentName provider;
    public final UserHandle profile;

    public final int slotIndex;

    public final ResultCallback5 owner;

    /** Caller-provided options. Copied on construction. */
    public final Bundle options;

    public boolean bound;

    public boolean restored;

    /**
     * Starts at 1; bound, restored and state are the only fields that can change after
     * construction.
     */
    public int state = 1;

    public WidgetBinding(
            int widgetId,
            int hostId,
            AppWidgetProviderInfo info,
            ResultCallback5 owner,
            int slotIndex,
            Bundle options) {
        this.widgetId = widgetId;
        this.hostId = hostId;
        this.provider = info.provider;
        this.profile = info.getProfile();
        this.slotIndex = slotIndex;
        this.owner = owner;
        this.options = new Bundle(options);
    }
}
