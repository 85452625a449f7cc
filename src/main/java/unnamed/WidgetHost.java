/*
 * An app-widget host that wraps each widget in a GridCellView, notifies an optional callback when
 * the set of widget providers changes, and tracks whether it is listening. Both listening methods
 * are synchronized on the host, so calls from different threads cannot interleave.
 */
package unnamed;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.res.Resources;

public final class WidgetHost extends AppWidgetHost {
    public PackageRefreshTask providersCallback;
    /**
     * Makes a repeated startListening do nothing and lets stopListening skip the platform call
     * when the host is not listening.
     */
    public boolean listening;
    /** Runs the host's background steps (a widget search's results), one after another. */
    public final java.util.concurrent.Executor executor = ThreadUtils.serialExecutor;

    public WidgetHost(Context context, int hostId) {
        super(context, hostId);
    }

    public final AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidgetProviderInfo) {
        GridCellView view = new GridCellView(context);
        view.setAppWidget(appWidgetId, appWidgetProviderInfo);
        return view;
    }

    public final void onProvidersChanged() {
        super.onProvidersChanged();
        // Read once into a local, so a callback replaced during the call is not run half set up.
        PackageRefreshTask callback = this.providersCallback;
        if (callback != null) {
            callback.run();
        }
    }

    public final synchronized void startListening() {
        if (this.listening) {
            return;
        }

        try {
            super.startListening();
            this.listening = true;
        } catch (Resources.NotFoundException unused) {
            // A Resources.NotFoundException from the platform still leaves the host marked as
            // listening, so later starts are skipped.
            this.listening = true;
        }
    }

    public final synchronized void stopListening() {
        try {
            if (this.listening) {
                super.stopListening();
            }
        } catch (NullPointerException unused) {
        } catch (Throwable throwable) {
            this.listening = false;
            throw throwable;
        }
        this.listening = false;
        // Runs even when the host was not listening, so the host's views are cleared on every stop
        // that completes.
        this.clearViews();
    }
}
