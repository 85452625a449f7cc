/*
 * The addWidget, onBound and handleResult methods share one in-flight request through the pending
 * fields and the configuring flag. A second addWidget call before the first finishes overwrites
 * that request. The activity must pass results for REQUEST_CODE to handleResult. Otherwise a bound
 * id is never configured, reported or deleted.
 */
package host;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;

import callback.ActionCallback;
import widget.WidgetInfo;

/**
 * The home activity's add-widget flow: allocates an id, binds it (through the system dialog when a
 * silent bind is refused), runs the provider's configure activity, and reports each outcome to the
 * callbacks. Both dialogs answer under request code 1000, which the activity hands to handleResult.
 */
public class WidgetHost extends AppWidgetHost {
    /**
     * Both the bind dialog and the configure activity use this code, so the code alone cannot tell
     * the answers apart; the configuring flag does that.
     */
    public static final int REQUEST_CODE = 1000;

    public interface WidgetCallbacks {
        void onWidgetCreate(int appWidgetId, float x, float y, ActionCallback cb);

        void onWidgetCreated(int appWidgetId, ActionCallback cb);

        void onWidgetCanceled(int appWidgetId, ActionCallback cb);

        void onWidgetConfigCanceled(int appWidgetId, ActionCallback cb);
    }

    /** Where a style hands a dropped widget on to be created. */
    public interface WidgetCreateCallbacks {
        void addWidget(AppWidgetProviderInfo info, float x, float y, ActionCallback cb);

        void createDnaWidget(WidgetInfo info, float x, float y, ActionCallback cb);
    }

    public interface WidgetEventCallbacks {
        void onWidgetAdded(AppWidgetProviderInfo widget);

        void onWidgetsChanged();
    }

    public final Activity activity;
    public final WidgetCallbacks callbacks;
    /**
     * A value of -1 means no request is pending. handleResult then ignores a result that carries
     * no id extra.
     */
    public int pendingId = -1;
    public float pendingX, pendingY;
    public ActionCallback pendingCallback;
    /**
     * This flag tells handleResult whether the answer came from the configure activity (true) or
     * from the bind dialog (false).
     */
    public boolean configuring;

    public WidgetHost(Activity activity, WidgetCallbacks callbacks) {
        super(activity.getApplicationContext(), 777);
        this.activity = activity;
        this.callbacks = callbacks;
    }

    public void addWidget(AppWidgetProviderInfo info, float x, float y, ActionCallback cb) {
        int id = allocateAppWidgetId();
        pendingId = id;
        pendingX = x;
        pendingY = y;
        pendingCallback = cb;
        // The flag is reset so that the next result is read as the bind answer, not as a configure
        // answer left from an earlier widget.
        configuring = false;
        // This returns true only when the app may bind without asking; otherwise the system bind
        // dialog asks the user, and its result comes back through handleResult.
        if (AppWidgetManager.getInstance(activity).bindAppWidgetIdIfAllowed(id, info.getProfile(), info.provider, null)) {
            onBound(id, info);
        } else {
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.provider);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER_PROFILE, info.getProfile());
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    public void onBound(int id, AppWidgetProviderInfo info) {
        // A null info, which getAppWidgetInfo can return, counts as having no configure activity.
        if (info != null && info.configure != null) {
            configuring = true;
            startAppWidgetConfigureActivityForResult(activity, id, 0, REQUEST_CODE, null);
        } else {
            callbacks.onWidgetCreate(id, pendingX, pendingY, pendingCallback);
        }
    }

    /** The answer of the bind or configure dialog started by addWidget. */
    public void handleResult(int resultCode, Intent data) {
        int id = pendingId;
        if (data != null) {
            // An id in the result extras takes precedence over the stored pendingId.
            id = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        }
        if (id == -1) {
            return;
        }
        // Any result other than RESULT_OK deletes the allocated id, so a refused or cancelled
        // widget does not keep its id.
        if (resultCode != Activity.RESULT_OK) {
            deleteAppWidgetId(id);
            if (configuring) {
                callbacks.onWidgetConfigCanceled(id, pendingCallback);
            } else {
                callbacks.onWidgetCanceled(id, pendingCallback);
            }
        } else if (configuring) {
            callbacks.onWidgetCreated(id, pendingCallback);
        } else {
            // After a successful bind, the method moves on to configuration and returns without
            // clearing pendingId, because the configure activity may still answer with this same
            // request.
            onBound(id, AppWidgetManager.getInstance(activity).getAppWidgetInfo(id));
            return;
        }
        pendingId = -1;
    }
}
