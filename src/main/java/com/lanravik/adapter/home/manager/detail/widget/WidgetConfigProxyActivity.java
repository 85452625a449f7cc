/*
 * Acts as an invisible go-between that launches a widget provider's configuration screen for one
 * pending app widget id and reports the outcome to the LauncherWidgetManager of the launcher
 * activity currently in front. startConfigure reads the widget id and manager round from the
 * intent, tries the widget host first and then a direct configure intent, and routes every launch
 * failure through finishWithFailure. onActivityResult, onNewIntent and onDestroy all end in
 * deliverResult, which acts only when the intent's manager round matches the manager's
 * configRound. The round counter, the pending id and the two flags survive recreation through the
 * saved instance state.
 */
package com.lanravik.adapter.home.manager.detail.widget;

import android.app.Activity;
import android.app.ActivityOptions;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import com.lanravik.launcher.R;

import java.lang.ref.Reference;

import unnamed.CompatHelper;
import unnamed.BaseLauncherActivity;
import unnamed.WidgetBinding;
import unnamed.ToastUtil;
import unnamed.WidgetBindStatus;
import unnamed.LauncherWidgetManager;
import unnamed.CacheStore;
import unnamed.CoreApplication;

public class WidgetConfigProxyActivity extends Activity {

    private static final String EXTRA_FAILURE_REASON = "com.lanravik.launcher.widget_config_failure_reason";

    private static final String EXTRA_MANAGER_ROUND = "com.lanravik.launcher.widget_config_round";

    private static final String EXTRA_START_FAILED = "com.lanravik.launcher.widget_config_start_failed";

    private static final int REQUEST_BASE = 1100;

    private static final String STATE_ROUND = "round";

    private static final String STATE_MANAGER_ROUND = "manager_round";

    private static final String STATE_PENDING_WIDGET_ID = "pending_widget_id";

    private static final String STATE_RESULT_DELIVERED = "result_delivered";

    private static final String STATE_LAUNCH_STARTED = "launch_started";

    /**
     * Set as soon as deliverResult runs, even when no manager is found, so onDestroy and
     * onNewIntent do not report the same session twice.
     */
    public boolean resultDelivered;

    /**
     * True only after a configure activity was actually started; onDestroy reports a cancel only
     * in that case.
     */
    public boolean launchStarted;

    /**
     * Round handed over by the manager in the launch intent; deliverResult discards results whose
     * round is zero or no longer equals manager.configRound.
     */
    public int managerRound;

    public int pendingWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    /**
     * Counts sessions handled by this instance; it is added to REQUEST_BASE so results from an
     * earlier session carry a different request code.
     */
    public int round;

    /**
     * Returns null when the application, its lifecycle tracker, the tracked activity reference or
     * the activity itself is missing, or when that activity is finishing.
     */
    public static LauncherWidgetManager getWidgetManager() {
        var core = CoreApplication.instance;
        if (core != null) {
            var tracker = core.lifecycleCallbacks;
            BaseLauncherActivity activity;
            Reference<?> ref;
            if (tracker == null
                    || (ref = tracker.currentActivity) == null
                    || (activity = (BaseLauncherActivity) ref.get()) == null
                    || activity.isFinishing()) {
                activity = null;
            }
            if (activity != null) {
                return (LauncherWidgetManager) activity.getLauncherModel().widgetManager;
            }
        }
        return null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Drops results for other request codes, e.g. a late answer for request code 1100 after
        // onNewIntent has raised round to 1 and the current code is 1101.
        if (requestCode != REQUEST_BASE + round) {
            return;
        }
        deliverResult(resultCode, data, resultCode == RESULT_OK
                ? WidgetBindStatus.NONE
                : WidgetBindStatus.CONFIGURE_CANCELED);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the configure activity is already running, so only the saved state is
        // restored and nothing is launched again.
        if (savedInstanceState != null) {
            pendingWidgetId = savedInstanceState.getInt(STATE_PENDING_WIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            round = savedInstanceState.getInt(STATE_ROUND);
            managerRound = savedInstanceState.getInt(STATE_MANAGER_ROUND);
            resultDelivered = savedInstanceState.getBoolean(STATE_RESULT_DELIVERED);
            launchStarted = savedInstanceState.getBoolean(STATE_LAUNCH_STARTED);
            return;
        }
        startConfigure(getIntent());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A configuration change recreates the activity and a result may still arrive, so only a
        // real teardown with a launch in flight counts as a cancel.
        if (launchStarted && !resultDelivered && !isChangingConfigurations()) {
            deliverResult(RESULT_CANCELED, null, WidgetBindStatus.CONFIGURE_PROXY_DESTROYED);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A new request arriving while the old one is unanswered cancels the old session first,
        // before round moves on and the old request code becomes stale.
        if (!resultDelivered && pendingWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            deliverResult(RESULT_CANCELED, null, WidgetBindStatus.CONFIGURE_SESSION_REPLACED);
        }
        round++;
        resultDelivered = false;
        startConfigure(intent);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_PENDING_WIDGET_ID, pendingWidgetId);
        outState.putInt(STATE_ROUND, round);
        outState.putInt(STATE_MANAGER_ROUND, managerRound);
        outState.putBoolean(STATE_RESULT_DELIVERED, resultDelivered);
        outState.putBoolean(STATE_LAUNCH_STARTED, launchStarted);
    }

    public final void deliverResult(int resultCode, Intent intent, WidgetBindStatus status) {
        // Set before the manager lookup so the session counts as answered even when the result
        // cannot be routed.
        resultDelivered = true;
        var manager = getWidgetManager();
        if (manager == null) {
            return;
        }

        var data = intent == null ? new Intent() : intent;
        // The extra is written from the field and then read back below, so the round check
        // compares this instance's managerRound with the manager's configRound.
        data.putExtra(EXTRA_MANAGER_ROUND, managerRound);
        if (pendingWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID && !data.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
            data.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, pendingWidgetId);
        }
        data.putExtra(EXTRA_FAILURE_REASON, status.name());
        int dataRound = data.getIntExtra(EXTRA_MANAGER_ROUND, 0);
        // Clearing configRound afterwards makes any second delivery for the same round fail this
        // check and return early.
        if (dataRound == 0 || dataRound != manager.configRound) {
            return;
        }

        manager.configRound = 0;
        CacheStore.getInstance().putAsync("", "widget_config_pending_round");
        // Failure path from finishWithFailure: the configure activity never ran.
        if (data.getBooleanExtra(EXTRA_START_FAILED, false)) {
            int appWidgetId = LauncherWidgetManager.getAppWidgetIdExtra(data);
            var optionsRequest = appWidgetId == -1
                    ? manager.findOptionsRequest()
                    : manager.getOptionsRequest(appWidgetId);
            // A failed resize/options request is dropped with a toast, without touching any bind
            // session.
            if (optionsRequest != null) {
                ToastUtil.show(R.string.widget_configuration_unavailable);
                manager.removeOptionsRequest(optionsRequest);
                return;
            }
            WidgetBinding session;
            if (appWidgetId == -1) {
                synchronized (manager) {
                    session = manager.findSessionByStatus(3);
                }
            } else {
                session = manager.getSession(appWidgetId);
            }
            // The reason extra holds the status passed to this method, so only a PROVIDER_MISSING
            // status keeps that name; every other failure becomes CONFIGURE_START_FAILED.
            var failure = WidgetBindStatus.PROVIDER_MISSING.name().equals(data.getStringExtra(EXTRA_FAILURE_REASON))
                    ? WidgetBindStatus.PROVIDER_MISSING
                    : WidgetBindStatus.CONFIGURE_START_FAILED;
            manager.markFailed(session, failure);
            if (session != null) {
                manager.releaseWidget(session);
                manager.removeSession(session);
            }
            return;
        }

        int appWidgetId = LauncherWidgetManager.getAppWidgetIdExtra(data);
        var optionsRequest = appWidgetId == -1
                ? manager.findOptionsRequest()
                : manager.getOptionsRequest(appWidgetId);
        // An options request takes precedence over a bind session: the widget is re-spanned to the
        // request's spanX and spanY whether the user confirmed or cancelled.
        if (optionsRequest != null) {
            appWidgetId = optionsRequest.appWidgetId;
            if (resultCode == RESULT_OK) {
                var widget = manager.findWidgetByAppWidgetId(appWidgetId);
                if (widget != null) {
                    widget.updateSpan(optionsRequest.spanX, optionsRequest.spanY);
                    LauncherWidgetManager.runWhenMeasured(widget);
                }
            } else {
                var widget = manager.findWidgetByAppWidgetId(appWidgetId);
                if (widget != null) {
                    widget.updateSpan(optionsRequest.spanX, optionsRequest.spanY);
                    LauncherWidgetManager.runWhenMeasured(widget);
                }
            }
            manager.removeOptionsRequest(optionsRequest);
            return;
        }

        WidgetBinding session;
        if (appWidgetId == -1) {
            synchronized (manager) {
                session = manager.findSessionByStatus(3);
            }
        } else {
            session = manager.getSession(appWidgetId);
        }
        // No matching session means the result cannot be attributed, so it is reported with a null
        // session.
        if (session == null) {
            manager.markFailed(null, WidgetBindStatus.SESSION_MISSING);
            return;
        }
        if (resultCode == RESULT_OK) {
            manager.markRestored(session);
        } else {
            // Maps the reason name carried in the extra back to its status; any other name falls
            // back to CONFIGURE_CANCELED.
            var reason = WidgetBindStatus.CONFIGURE_CANCELED;
            String reasonName = data.getStringExtra(EXTRA_FAILURE_REASON);
            if (WidgetBindStatus.CONFIGURE_PROXY_DESTROYED.name().equals(reasonName)) {
                reason = WidgetBindStatus.CONFIGURE_PROXY_DESTROYED;
            } else if (WidgetBindStatus.CONFIGURE_SESSION_REPLACED.name().equals(reasonName)) {
                reason = WidgetBindStatus.CONFIGURE_SESSION_REPLACED;
            }
            session.state = 5;
            manager.releaseWidget(session);
            SystemClock.uptimeMillis();
            manager.reportTerminal(session, 5, reason);
            // The callback is taken from the manager and notified with the same reason reported to
            // reportTerminal.
            var callback = manager.takeCallback(session);
            if (callback != null) {
                callback.onAttached(reason);
            }
        }
        // Reached after both the success and the cancel branch, so the session is removed in
        // either case.
        manager.removeSession(session);
    }

    public final void finishWithFailure(WidgetBindStatus status) {
        var intent = new Intent();
        // Marks the result so deliverResult takes the start-failure branch instead of the normal
        // session handling.
        intent.putExtra(EXTRA_START_FAILED, true);
        deliverResult(RESULT_CANCELED, intent, status);
        finish();
        overridePendingTransition(0, 0);
    }

    public final void startConfigure(Intent intent) {
        // Reset before any launch so a failure below never leaves the flag from an earlier session
        // set.
        launchStarted = false;
        pendingWidgetId = intent == null
                ? AppWidgetManager.INVALID_APPWIDGET_ID
                : intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        managerRound = intent == null ? 0 : intent.getIntExtra(EXTRA_MANAGER_ROUND, 0);
        // A finishing instance cannot start activities for a result, so a fresh instance is
        // started in a new task with the same extras and takes over the request.
        if (isFinishing()) {
            launchStarted = false;
            var retry = new Intent(this, WidgetConfigProxyActivity.class);
            retry.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent != null && intent.getExtras() != null) {
                retry.putExtras(intent.getExtras());
            }
            startActivity(retry);
            return;
        }
        var manager = getWidgetManager();
        if (manager == null) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        // With no id or no provider info the widget cannot be configured, which is reported as
        // PROVIDER_MISSING.
        var providerInfo = pendingWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID
                ? null
                : manager.appWidgetManager.getAppWidgetInfo(pendingWidgetId);
        if (providerInfo == null) {
            finishWithFailure(WidgetBindStatus.PROVIDER_MISSING);
            return;
        }
        if (providerInfo.configure == null) {
            finishWithFailure(WidgetBindStatus.CONFIGURE_START_FAILED);
            return;
        }

        int requestCode = REQUEST_BASE + round;
        // The host launch is tried first; ActivityNotFoundException and SecurityException are
        // swallowed so the direct configure intent below is tried instead.
        if (manager.appWidgetHost != null) {
            try {
                int widgetId = pendingWidgetId;
                Bundle options = null;
                // From this SDK level the options bundle carries a background start mode set
                // through CompatHelper; on older releases null options are passed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    var activityOptions = ActivityOptions.makeBasic();
                    CompatHelper.setBackgroundStartMode(
                            activityOptions,
                            Build.VERSION.SDK_INT >= 36 ? 4 : 1
                    );
                    options = activityOptions.toBundle();
                }
                manager.appWidgetHost.startAppWidgetConfigureActivityForResult(
                        this,
                        widgetId,
                        0,
                        requestCode,
                        options
                );
                launchStarted = true;
                return;
            } catch (ActivityNotFoundException | SecurityException ignored) {
            }
        }

        var proxyIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
        proxyIntent.setComponent(providerInfo.configure);
        proxyIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, pendingWidgetId);
        try {
            startActivityForResult(proxyIntent, requestCode);
            launchStarted = true;
        } catch (Exception e) {
            finishWithFailure(WidgetBindStatus.CONFIGURE_START_FAILED);
        }
    }
}
