/*
 * Adds app widgets to the launcher and creates their views through a widget host that listens from
 * onCreate until onDestroy. addWidget allocates an id and tries to bind it without asking the
 * user. If the platform refuses, the system bind dialog is launched, and its result resumes the
 * flow in handleBindResult. A widget whose provider declares a configure activity is then sent
 * through configureLauncher, and onConfigureResult finishes it. Outcomes reach the WidgetCallback
 * given to addWidget as onReady, onCancelled, onRemoved or onDiscarded.
 */
package com.lanravik.adapter.home.manager.detail.widget;

import static android.app.Activity.RESULT_OK;
import static android.appwidget.AppWidgetManager.ACTION_APPWIDGET_BIND;
import static android.appwidget.AppWidgetManager.ACTION_APPWIDGET_CONFIGURE;
import static android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID;
import static android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_PROVIDER;
import static android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_PROVIDER_PROFILE;

import notifier.WidgetService;

import T3.WidgetHost;

import host.HostActivity;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.lanravik.adapter.ui.item.impl.widget.LauncherWidgetView;
import com.lanravik.core.utils.MessageHelper;

import base.BaseManager;

import com.lanravik.launcher.R;

import G2.WidgetCallback;

public class LauncherWidgetManager extends BaseManager implements WidgetService {

    public final AppWidgetManager appWidgetManager;
    /**
     * Both launchers stay null until onCreate registers them, so addWidget must not run before
     * onCreate on any path that needs the bind dialog or configuration.
     */
    public ActivityResultLauncher bindLauncher;
    public ActivityResultLauncher configureLauncher;
    /**
     * Holds the callback of the request in progress. A second addWidget replaces it, so later
     * results of the first request go to the second caller.
     */
    public WidgetCallback callback;

    /**
     * Id allocated by the latest addWidget; used when a result comes back without an id of its
     * own.
     */
    private int pendingWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    public WidgetHost appWidgetHost;

    public LauncherWidgetManager(HostActivity h) {
        super(h);
        appWidgetManager = AppWidgetManager.getInstance(h.getApplicationContext());
        appWidgetHost = new WidgetHost(h.getApplicationContext(), 777);
    }

    @Override
    public AppWidgetManager getAppWidgetManager() {
        return appWidgetManager;
    }

    @Override
    public WidgetHost getAppWidgetHost() {
        return appWidgetHost;
    }

    @Override
    public void onEvent(int event, Object param) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate() {
        // The result launchers are registered here because AndroidX requires
        // registerForActivityResult to be called before the activity is started, not at the time
        // of the request.
        appWidgetHost.startListening();

        bindLauncher = host.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        handleBindResult(result);
                    }

                    void handleBindResult(ActivityResult result) {
                        // No result data means the bind dialog returned without an id. The
                        // callback gets onCancelled, and the allocated id is deleted here.
                        if (result.getData() == null) {
                            appWidgetHost.deleteAppWidgetId(pendingWidgetId);
                            notifyNoWidget(LauncherWidgetManager.this);
                            finishRequest(LauncherWidgetManager.this);
                            return;
                        }
                        // When data is present, the id is read from the dialog's extras instead of
                        // pendingWidgetId.
                        int appWidgetId = result.getData().getExtras().getInt(EXTRA_APPWIDGET_ID);
                        if (result.getResultCode() == RESULT_OK) {
                            AppWidgetProviderInfo appWidget = getAppWidgetManagerOf(LauncherWidgetManager.this).getAppWidgetInfo(appWidgetId);
                            // After a granted bind, a provider with a configure activity keeps the
                            // request open until configureLauncher returns; otherwise the widget
                            // is reported ready and the request ends here.
                            if (checkConfigure(LauncherWidgetManager.this, appWidgetId, appWidget)) {
                                configureWidget(LauncherWidgetManager.this, appWidgetId, appWidget);
                            } else {
                                finishWidget(LauncherWidgetManager.this, appWidgetId);
                                finishRequest(LauncherWidgetManager.this);
                            }
                        } else {
                            // A refused bind deletes the id and reports onRemoved.
                            removeWidget(LauncherWidgetManager.this, appWidgetId);
                            finishRequest(LauncherWidgetManager.this);
                        }
                    }
                }
        );

        configureLauncher = host.
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                        new ActivityResultCallback<ActivityResult>() {
                            @Override
                            public void onActivityResult(ActivityResult result) {
                                handleConfigureResult(result);
                            }

                            private void handleConfigureResult(ActivityResult result) {
                                // The callback is cleared only after onConfigureResult has
                                // reported, so the result still reaches the caller.
                                LauncherWidgetManager.this.onConfigureResult(result.getResultCode(), result.getData());
                                finishRequest(LauncherWidgetManager.this);
                            }
                        });
    }

    /**
     * These static helpers only forward to instance methods; the anonymous result callbacks call
     * them with the outer instance.
     */
    public static boolean checkConfigure(LauncherWidgetManager manager, int wid, AppWidgetProviderInfo info) {
        return manager.hasConfigureActivity(wid, info);
    }

    public static void configureWidget(LauncherWidgetManager manager, int wId, AppWidgetProviderInfo appWidget) {
        manager.startConfigure(wId, appWidget);
    }

    public static void notifyNoWidget(LauncherWidgetManager manager) {
        manager.notifyCancelled();
    }

    public static void removeWidget(LauncherWidgetManager manager, int wid) {
        manager.cancelWidget(wid);
    }

    public static void finishWidget(LauncherWidgetManager manager, int wid) {
        manager.notifyWidgetReady(wid);
    }

    public static void finishRequest(LauncherWidgetManager manager) {
        manager.clearCallback();
    }

    public static AppWidgetManager getAppWidgetManagerOf(LauncherWidgetManager manager) {
        return manager.appWidgetManager;
    }

    /**
     * The provider and its user profile are sent with the id, so the system dialog asks to bind
     * that exact provider for that profile.
     */
    private void requestBind(int wId, AppWidgetProviderInfo appWidget) {
        Intent intent = new Intent(ACTION_APPWIDGET_BIND);
        intent.putExtra(EXTRA_APPWIDGET_ID, wId);
        intent.putExtra(EXTRA_APPWIDGET_PROVIDER, appWidget.provider);
        intent.putExtra(EXTRA_APPWIDGET_PROVIDER_PROFILE, appWidget.getProfile());
        bindLauncher.launch(intent);
    }

    private void clearCallback() {
        callback = null;
    }

    public LauncherWidgetView createWidgetView(int wid, AppWidgetProviderInfo appWidgetInfo) {
        // The cast requires the host to create LauncherWidgetView instances; setAppWidget then
        // records the id and provider info on the view.
        LauncherWidgetView widgetView = (LauncherWidgetView) getAppWidgetHost()
                .createView(host.getApplicationContext(), wid, appWidgetInfo);
        widgetView.setAppWidget(wid, appWidgetInfo);
        return widgetView;
    }

    public final boolean hasConfigureActivity(int wid, AppWidgetProviderInfo pInfo) {
        // A null info is looked up by id. A non-null configure component means that the provider
        // declares a configuration activity.
        if (pInfo == null) {
            pInfo = appWidgetManager.getAppWidgetInfo(wid);
        }
        return pInfo.configure != null;
    }

    public final boolean bindWidget(int wid, AppWidgetProviderInfo pInfo) {
        // Binds without a prompt only if the platform already allows this app to bind this
        // provider; a false result sends addWidget to the bind dialog.
        return appWidgetManager.bindAppWidgetIdIfAllowed(wid, pInfo.getProfile(), pInfo.provider, null);
    }

    public final void cancelWidget(int wid) {
        // The id is deleted before onRemoved runs, so the caller sees it already freed.
        appWidgetHost.deleteAppWidgetId(wid);

        WidgetCallback c = callback;
        if (c != null) {
            c.onRemoved(wid);
        }
    }

    public final void notifyCancelled() {
        // Like the other notify methods, this does nothing when no request is in progress.
        WidgetCallback c = callback;
        if (c != null) {
            c.onCancelled();
        }
    }

    public final void notifyWidgetReady(int widgetId) {
        WidgetCallback c = callback;
        if (c != null) {
            c.onReady(widgetId);
        }
    }

    public void onConfigureResult(int resultCode, Intent data) {
        // Missing data or extras falls back to the id allocated in addWidget.
        int widgetId = (data == null || data.getExtras() == null)
                ? pendingWidgetId : data.getExtras().getInt(EXTRA_APPWIDGET_ID);
        // Example: the user leaves the configure screen and no data comes back. widgetId falls
        // back to pendingWidgetId, and that id is deleted and reported through onDiscarded.
        if (resultCode == Activity.RESULT_OK) {
            notifyWidgetReady(widgetId);
        } else {
            discardWidget(widgetId);
        }
    }

    public final void discardWidget(int widgetId) {
        appWidgetHost.deleteAppWidgetId(widgetId);

        WidgetCallback c = callback;
        if (c != null) {
            c.onDiscarded(widgetId);
        }
    }

    public final void startConfigure(int widgetId, AppWidgetProviderInfo pInfo) {
        final Intent intent = new Intent(ACTION_APPWIDGET_CONFIGURE);
        intent.setComponent(pInfo.configure);
        intent.putExtra(EXTRA_APPWIDGET_ID, widgetId);
        // If the launcher throws, the host's own configure starter is tried, which needs the host
        // context to be an Activity. If that also fails, only a toast is shown and the callback
        // hears nothing.
        try {
            configureLauncher.launch(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                appWidgetHost.startAppWidgetConfigureActivityForResult(
                        (Activity) host.getContext(), widgetId, 0, 1000, null);
            } catch (ActivityNotFoundException |SecurityException ee) {
                MessageHelper.showToast(R.string.configure_error);
            }
        }
    }

    @Override
    public void addWidget(AppWidgetProviderInfo pInfo, WidgetCallback c) {
        callback = c;
        int wid = appWidgetHost.allocateAppWidgetId();
        pendingWidgetId = wid;

        // On a silent bind the flow continues here directly; otherwise it resumes in
        // handleBindResult after the dialog.
        if (bindWidget(wid, pInfo)) {
            // config activity
            if (hasConfigureActivity(wid, pInfo)) {
                startConfigure(wid, pInfo);
            } else {
                notifyWidgetReady(wid);
            }
        } else {
            requestBind(wid, pInfo);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        appWidgetHost.stopListening();
        // Once the host is set to null, getAppWidgetHost, createWidgetView and addWidget can no
        // longer be used.
        appWidgetHost = null;
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onWindowFocused() {

    }

    @Override
    public LauncherWidgetView getWidgetView(int appWidgetId) {
        // The provider info is looked up again for the id, and each call creates a new view.
        return createWidgetView(appWidgetId, getAppWidgetManager().getAppWidgetInfo(appWidgetId));
    }

    @Override
    public Class getServiceClass() {
        return WidgetService.class;
    }
}
