/*
 * Enumerates the outcomes of binding and configuring a widget. Each outcome stores a string
 * resource id in messageResId.
 */
package unnamed;

import com.lanravik.launcher.R;

public enum WidgetBindStatus {
    /**
     * NONE and three configure outcomes store 0 instead of a resource id. Several distinct
     * failures share the widget_add_failed message.
     */
    NONE(0),
    PROVIDER_MISSING(R.string.widget_provider_unavailable),
    BIND_RESULT_MISSING(R.string.widget_add_failed),
    BIND_RESULT_MISSING_WIDGET_ID(R.string.widget_add_failed),
    BIND_PERMISSION_DENIED(R.string.widget_bind_permission_not_granted),
    CONFIG_RESULT_MISSING_WIDGET_ID(R.string.widget_add_failed),
    CONFIGURE_START_FAILED(R.string.widget_configuration_unavailable),
    CONFIGURE_CANCELED(0),
    CONFIGURE_PROXY_DESTROYED(0),
    CONFIGURE_SESSION_REPLACED(0),
    SESSION_MISSING(R.string.widget_add_failed),
    SYSTEM_EXCEPTION(R.string.widget_add_failed);

    public final int messageResId;

    WidgetBindStatus(int i) {
        this.messageResId = i;
    }
}
