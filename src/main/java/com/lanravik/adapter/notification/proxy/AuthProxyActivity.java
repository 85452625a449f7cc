/*
 * Gates a notification tap on app-lock authentication, taking a user-package key from the
 * launching intent. When the coordinator says lock state should be checked and the app is not
 * hidden for that user, launchUnlockedApp opens it at once. Otherwise an AuthHelper prompt is
 * queued on its executor with callbacks bound to this activity and the key. The unlocked path
 * first sends the single held PendingIntent, falls back to the app's launcher activity, then drops
 * the held entry and finishes. Activity results and destruction are forwarded to the helper
 * through the same executor.
 */
package com.lanravik.adapter.notification.proxy;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.UserHandle;
import android.text.TextUtils;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.home.manager.detail.auth.helper.AuthHelper;
import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ActivityResultTask;
import unnamed.AppLockNotificationProxy;
import unnamed.BackgroundStartCompat;
import unnamed.CliSetupUtils;
import unnamed.HelperTask;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.AbstractHiddenAppStore;
import unnamed.AppLabelRepository;
import unnamed.Logger5;
import unnamed.MultiDelegate;
import unnamed.TaskRunnable18;
import unnamed.PendingIntentHolder;
import unnamed.PendingTargetStore;
import unnamed.AuthRequest;
import unnamed.UserSerials;

/**
 * Proxy activity that asks for authentication before opening a locked app,
 * and opens the app directly when it is not locked.
 */
public class AuthProxyActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 0;

    /**
     * Stays null when onCreate finishes early or launches directly, so onActivityResult and
     * onDestroy check it before use.
     */
    public AuthHelper authHelper;
    /**
     * Makes launchUnlockedApp one-shot: a second call, for example from a later callback, returns
     * without launching again.
     */
    public boolean launched;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance finishes instead of showing a second prompt.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        final String userPkg = getIntent() == null ? null : getIntent().getStringExtra("app_lock_proxy_user_pkg");
        if (TextUtils.isEmpty(userPkg)) {
            finish();
            return;
        }

        AppLockNotificationProxy coordinator = AppLockNotificationProxy.getInstance(this);

        // App not locked → launch directly without auth
        if (coordinator.checkLockState) {
            boolean locked;
            if (userPkg != null && !userPkg.isEmpty()) {
                // The key is split into a user serial and a package name, and the app counts as
                // locked only if it is hidden for that exact pair.
                long userSerial = CliSetupUtils.parseLongPrefix(userPkg);
                String lockedPkg = CliSetupUtils.extractSuffixAfterPipe(userPkg);
                LauncherDatabase.getInstance(false);
                locked = ((AbstractHiddenAppStore) LauncherDatabase.getRepository(AppLabelRepository.class)).isHiddenForUser(userSerial, lockedPkg);
            } else {
                locked = false;
            }
            if (!locked) {
                launchUnlockedApp(coordinator, userPkg);
                return;
            }
        }

        authHelper = new AuthHelper(this);
        // The callbacks carry this activity and the key so a successful authentication can act on
        // the same app.
        AuthRequest callbacks = new AuthRequest(new MultiDelegate(14, this, userPkg));
        callbacks.mode = 1;
        callbacks.title = " ";
        callbacks.subtitle = getString(R.string.app_lock_auth_subtitle);
        String pkgName = CliSetupUtils.extractSuffixAfterPipe(userPkg);
        // The label starts as the package name and is replaced by the installed app's label; a
        // lookup failure is swallowed, leaving the package name in the description.
        CharSequence appLabel = pkgName.isEmpty() ? "" : pkgName;
        try {
            if (!pkgName.isEmpty()) {
                android.content.pm.PackageManager pm = getPackageManager();
                android.content.pm.ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, 0);
                appLabel = pm.getApplicationLabel(appInfo);
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException | RuntimeException e) { }
        callbacks.description = getString(R.string.app_lock_auth_desc_open, appLabel);
        AuthHelper helper = authHelper;
        // The request is handed to the helper's executor rather than run on the calling thread.
        helper.executor.execute(new TaskRunnable18(19, helper, callbacks));
    }

    public final void launchUnlockedApp(AppLockNotificationProxy coordinator, String userPkg) {
        if (launched) return;
        launched = true;
        PendingTargetStore store = coordinator.pendingTargets;
        List<PendingIntentHolder> targets;
        // The held targets are copied while holding the store's lock, so sending happens outside
        // it on a stable list.
        synchronized (store) {
            LinkedHashMap map = (LinkedHashMap) store.targetsByUser.get(userPkg);
            if (map == null) {
                targets = new ArrayList<>();
            } else {
                targets = new ArrayList<PendingIntentHolder>(map.values());
            }
        }
        boolean opened = false;
        // Only exactly one held target is sent directly; with zero or, say, two held notifications
        // the code falls through to starting the main activity.
        if (targets.size() == 1 && targets.get(0) != null) {
            // Single target: open it via its PendingIntent
            PendingIntentHolder target = targets.get(0);
            ActivityOptions options = ActivityOptions.makeBasic();
            // On Android 14 and later the options are passed through
            // BackgroundStartCompat.allowBackgroundStart before the send.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                BackgroundStartCompat.allowBackgroundStart(options);
            }
            try {
                target.pendingIntent.send(target.appContext, 0, null, null, null, null, options.toBundle());
                // If the PendingIntent was cancelled, opened stays false and the fallback below
                // runs.
                opened = true;
            } catch (PendingIntent.CanceledException e) { }
        }
        if (!opened) {
            // Fallback: start main activity
            String pkgName = CliSetupUtils.extractSuffixAfterPipe(userPkg);
            // An unknown serial gives a null user, in which case nothing is launched.
            UserHandle user = UserSerials.instance.getUserForSerial(CliSetupUtils.parseLongPrefix(userPkg));
            if (!pkgName.isEmpty() && user != null) {
                LauncherApps launcherApps = (LauncherApps) coordinator.context.getSystemService("launcherapps");
                if (launcherApps != null) {
                    try {
                        List<LauncherActivityInfo> activities = launcherApps.getActivityList(pkgName, user);
                        if (activities != null && !activities.isEmpty()) {
                            // The first activity returned by LauncherApps is started.
                            launcherApps.startMainActivity(activities.get(0).getComponentName(), user, null, null);
                        }
                    } catch (RuntimeException e) {
                        Logger5.warn("startMainActivity failed: " + e.getMessage());
                    }
                }
            }
        }
        // The held entry is removed whether or not anything was opened.
        coordinator.removeHeld(userPkg);
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AuthHelper helper = authHelper;
        // Results reach the helper on its executor; without a helper they are ignored.
        if (helper != null) helper.executor.execute(new ActivityResultTask(helper, requestCode, resultCode, 0));
    }

    @Override
    public final void onDestroy() {
        AuthHelper helper = authHelper;
        if (helper != null) {
            // The flag is set on this thread before the HelperTask is queued.
            helper.isDestroyed = true;
            helper.executor.execute(new HelperTask(helper, 0));
        }
        super.onDestroy();
    }
}
