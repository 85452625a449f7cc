/*
 * Adds app-widget handling, a restart action and picture-in-picture to the base screen.
 * configureWidget launches a widget's configure activity with request code 1. onActivityResult
 * then binds the widget, or on cancel deletes its id. bindWidget looks up the provider info and
 * passes it to the onWidgetBound hook. onClick routes the restart and picture-in-picture buttons.
 */
package com.lanravik.launcher.base.view;

import com.lanravik.core.utils.KeyboardUtils;

import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Rational;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import screen.ScreenMetrics;
import appops.AppOpsHelper;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.DnaHomeActivity;

public abstract class BaseHomeActivity extends BaseActivity implements View.OnClickListener {
    public ViewStub viewStub;

    public boolean tryConfigureWidget(int widgetId) {
        return configureWidget(widgetId, null);
    }

    public boolean configureWidget(int appWidgetId, AppWidgetProviderInfo info) {
        // With no info given the provider is looked up by id; an unknown id, or a widget with no
        // configure activity, returns false without launching anything.
        if (info == null) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
            info = appWidgetManager.getAppWidgetInfo(appWidgetId);
        }
        if (info != null && info.configure != null) {
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
            intent.setComponent(info.configure);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

            try {
                // True once the configure screen starts, and its result comes back with request
                // code 1. A missing activity shows a toast and any other exception fails quietly;
                // both return false, so callers bind directly.
                startActivityForResult(intent, 1);
                return true;
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getBaseContext(), R.string.activity_not_found,
                        Toast.LENGTH_SHORT).show();
                return false;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        viewStub = (ViewStub) findViewById(R.id.widget_holder);
    }

    public void onWidgetBound(final int appWidgetId, final AppWidgetProviderInfo appWidget) {
    }

    public void bindWidget(int appWidgetId) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        AppWidgetProviderInfo appWidget = appWidgetManager.getAppWidgetInfo(appWidgetId);
        onWidgetBound(appWidgetId, appWidget);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent gives id 0. Example: OK with code 2 tries configuration first and
        // binds only if that returns false. OK with code 1 means configuration finished, so it
        // binds. A cancel for any code passes the id to deleteAppWidgetId.
        int appWidgetId = data != null ? data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0) : 0;
        if ((resultCode == RESULT_OK) && (requestCode == 2)) {
            if (!tryConfigureWidget(appWidgetId)) {
                bindWidget(appWidgetId);
            }
        } else if ((resultCode == RESULT_OK) && (requestCode == 1)) {
            bindWidget(appWidgetId);
        } else if (resultCode == RESULT_CANCELED) {
            App.m().deleteAppWidgetId(appWidgetId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action_restart) {
            restartApp();
        } else if (v.getId() == R.id.action_pip) {
            enterPip();
        } else if (v.getId() != R.id.action_add_widget) {
            v.getId();
        }
    }

    // Schedules a relaunch of the home activity, then kills the process
    private void restartApp() {
        Intent intent = new Intent(this, DnaHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        int pendingIntentId = 777;
        // FLAG_CANCEL_CURRENT replaces any pending intent with the same id. The alarm fires 100 ms
        // later on the wall clock, after System.exit has ended this process, so the home screen
        // starts fresh.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, pendingIntentId, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
        System.exit(0);
    }

    private void enterPip() {
        // Anything other than MODE_ALLOWED, including a SecurityException during the check, keeps
        // picture-in-picture off. Below O no check runs, and 0, MODE_ALLOWED's value, lets it
        // through.
        int res2 = 2;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                res2 = AppOpsHelper.checkOp(this, "android:picture_in_picture",
                        KeyboardUtils.getActivityList(getPackageName()).get(0).getApplicationInfo().uid, getPackageName());
            } else {
                res2 = 0;
            }
        } catch (SecurityException e) {
            res2 = 2;
        }
        if (res2 == AppOpsManager.MODE_ALLOWED) {
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    PictureInPictureParams.Builder pipBuilder = new PictureInPictureParams.Builder();
                    // The window keeps the screen's shape, e.g. 1080 wide by 2340 high gives a
                    // portrait ratio.
                    Rational aspectRatio = new Rational(ScreenMetrics.getInstance().getWidth(), ScreenMetrics.getInstance().getHeight());
                    pipBuilder.setAspectRatio(aspectRatio);
                    enterPictureInPictureMode(pipBuilder.build());
                    getHandler2().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 2000);
                } else
                    enterPictureInPictureMode();
            }
        }
    }
}
