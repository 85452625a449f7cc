/*
 * Shows a confirmation screen for a system pin request, either a shortcut or an app widget,
 * carried in the launching intent. It works only from Android O; on older versions it finishes at
 * once. onCreate resolves the request through LauncherApps, fills in the icon and name, and starts
 * a palette task for shortcut icons. On confirm, a shortcut request is accepted and its
 * ShortcutInfo is broadcast. A widget request is instead wrapped in a PinItemRequest and
 * broadcast, and both paths then finish. Broadcasts use LocalBroadcastManager, so only receivers
 * in this process get them. onClick depends on pinRequest having been set by onCreate.
 */
package com.lanravik.launcher.one.home;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;

import unnamed.AppUtils5;
import unnamed.BaseActivity2;
import unnamed.PaletteGenerateTask;
import unnamed.CoreApplication;
import unnamed.Logger5;
import unnamed.PaletteBuilder;
import unnamed.MultiCallback;
import unnamed.TransportHost;
import unnamed.ViewFinder2;
import unnamed.PinItemBuilder;
import unnamed.PinItemRequest;

/**
 * An activity to handle add pinned item request to add a shortcut or widget on the launcher
 */
public class AddPinShortCutActivity extends BaseActivity2 implements View.OnClickListener {

    private static final String TAG = "AddPinShortCutActivity";

    /**
     * Request code handed to the widget request's result callback together with the pin request.
     */
    public static final int defaultCode = 0;

    public ImageView iconView;
    public TextView nameView;

    @Override
    public final void onPrepareLayout() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.confirm) {
            // Any request type other than a shortcut is handled as a widget.
            if (pinRequest.getRequestType() == LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT) {
                // check if the shortcut request is valid
                if (pinRequest.isValid()) {
                    boolean success;
                    try {
                        // An IllegalStateException from accept is treated the same as a refused
                        // request: the activity just finishes.
                        success = pinRequest.accept();
                    } catch (IllegalStateException e) {
                        success = false;
                    }
                    if (!success) {
                        // accepting the request failed
                        finish();
                        return;
                    }

                    // Receivers of SEND_PINNED_SHORTCUT find the accepted ShortcutInfo under
                    // send_pinned_shortcut_bundle.
                    Intent intent = new Intent("SEND_PINNED_SHORTCUT");
                    ShortcutInfo inf = pinRequest.getShortcutInfo();
                    intent.putExtra("send_pinned_shortcut_bundle", inf);
                    LocalBroadcastManager.getInstance(this)
                            .sendBroadcast(intent);

                    try {
                        finish();
                    } catch (ActivityNotFoundException | NullPointerException e) {
                        e.printStackTrace();
                    }
                } else {
                    // request is invalid, finish this activity and return
                    finish();
                }
            } else {
                Intent intent = new Intent("SEND_PINNED_WIDGET");
                // The widget request is not accepted here. It travels, still open, inside the
                // TransportHost callback, marked as coming from pin_request and placed in the
                // first available spot.
                PinItemBuilder extraData = PinItemRequest.fromProviderInfo(pinRequest.getAppWidgetProviderInfo(this));
                extraData.source = "pin_request";
                extraData.locationMode = "first_available";
                extraData.resultCallback = new TransportHost(defaultCode, pinRequest);
                // Uses the same extra key as the shortcut path, but the value is a PinItemRequest,
                // not a ShortcutInfo.
                intent.putExtra("send_pinned_shortcut_bundle", new PinItemRequest(extraData));
                LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(intent);
                try {
                    finish();
                } catch (ActivityNotFoundException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.cancel) {
            finish();
        }
    }


    public TextView confirmButton;
    public TextView cancelButton;
    public LauncherApps launcherApps;
    /**
     * Set only in onCreate on Android O and later. It is null before that point and on older
     * versions.
     */
    public LauncherApps.PinItemRequest pinRequest;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must provide the icon, name, confirm, cancel and layout_title ids, which are
        // looked up below.
        setContentView(R.layout.add_pin_shortcut_activity);

        iconView = findViewById(R.id.icon);
        nameView = findViewById(R.id.name);

        confirmButton = findViewById(R.id.confirm);
        cancelButton = findViewById(R.id.cancel);
        TextView layoutTitle = findViewById(R.id.layout_title);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);


        // Pin requests exist only from Android O (API 26). Older devices finish without showing
        // anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            launcherApps = (LauncherApps) CoreApplication
                    .instance
                    .getSystemService(Context.LAUNCHER_APPS_SERVICE);
            if (launcherApps == null) {
                Logger5.logMessage(TAG,
                        "LauncherApps unavailable, dropping pin request", true);
                finish();
                return;
            }
            // Null when the intent carries no pin request, and the activity closes.
            pinRequest = launcherApps.getPinItemRequest(getIntent());
            if (pinRequest == null) {
                finish();
                return;
            }

            if (pinRequest.getRequestType() == LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT) {
                ShortcutInfo shortcut = pinRequest.getShortcutInfo();
                Drawable icon = launcherApps.getShortcutIconDrawable(shortcut,
                        AppUtils5.getDensityDpi());
                iconView.setImageDrawable(icon);
                nameView.setText(shortcut.getShortLabel()
                        .toString());

                shortcut.getShortLabel()
                        .toString();

                // The palette is only built when a shortcut icon was found. The bitmap is made at
                // its natural size (0, 0).
                if (icon != null) {
                    PaletteBuilder builder = new PaletteBuilder(ViewFinder2.toBitmap(icon, 0, 0));
                    // The palette is computed off the main thread on the thread pool; the result
                    // goes to this activity through MultiCallback.onGenerated.
                    AsyncTask task = new PaletteGenerateTask(builder, new MultiCallback(8, this));
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, builder.bitmap);
                }
            } else {
                // Widget branch: the icon and label come from the provider info, using the same
                // density as shortcuts.
                AppWidgetProviderInfo widgetInfo = pinRequest.getAppWidgetProviderInfo(this);

                iconView.setImageDrawable(widgetInfo.loadIcon(this, AppUtils5.getDensityDpi()));
                nameView.setText(widgetInfo.loadLabel(getPackageManager()));
            }
        } else {
            finish();
        }
    }
}
