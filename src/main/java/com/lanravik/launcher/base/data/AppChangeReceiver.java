/*
 * Turns package add, remove and replace broadcasts into calls on the registered AppChangeListener
 * objects. A caller attaches it with register, which hands createFilter's filter to
 * LayoutUtils.registerReceiver, and detaches it with unregister. onReceive reads the package name
 * from the intent's data URI. It then calls one callback per listener, chosen by the action
 * together with the EXTRA_REPLACING and EXTRA_DATA_REMOVED extras.
 */
package com.lanravik.launcher.base.data;

import events.AppChangeListener;

import com.lanravik.core.utils.KeyboardUtils;
import util.LayoutUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.LauncherActivityInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AppChangeReceiver extends BroadcastReceiver {
    /**
     * addListener skips duplicates, so each listener is notified at most once per broadcast.
     */
    public List listeners = new ArrayList<>();

    public void addListener(AppChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final IntentFilter createFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        return filter;
    }

    public void register(Context context) {
        LayoutUtils.registerReceiver(context, this, createFilter());
    }

    public void removeListener(AppChangeListener listener) {
        // Null is ignored here, and onReceive also skips null entries.
        if (listener == null) {
            return;
        }
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }


    /**
     * 监听应用的安装和卸载
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // For example, data package:com.example yields com.example. Missing data leaves the name
        // empty, and the broadcast is dropped.
        String packageName = "";
        if (intent.getData() != null) {
            packageName = intent.getData().getSchemeSpecificPart();
        }
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        for (Object obj : listeners) {
            AppChangeListener listener = (AppChangeListener) obj;
            if (listener == null) {
                continue;
            }
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                // Adds flagged as replacing are skipped, so an update is not reported as a new
                // install.
                if (!intent.getExtras().getBoolean(Intent.EXTRA_REPLACING)) {
                    new StringBuilder().append("インストール 新安装 ").append(packageName);
                    // Each activity returned for the package is reported separately, so one
                    // install may give several onAppInstalled calls, or none if the list is empty.
                    List infos = KeyboardUtils.getActivityList(packageName);
                    for (Object info : infos) {
                        listener.onAppInstalled((LauncherActivityInfo) info);
                    }
                }
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                // Data removed without replacing means uninstall, replacing without data removed
                // means update, and both means update removed. If both are false, no callback
                // runs.
                if (intent.getExtras().getBoolean(Intent.EXTRA_DATA_REMOVED) && !intent.getExtras().getBoolean(Intent.EXTRA_REPLACING)) {
                    new StringBuilder().append("アンインストール 卸载 ").append(packageName);
                    listener.onAppRemoved(packageName);
                } else if (!intent.getExtras().getBoolean(Intent.EXTRA_DATA_REMOVED) && intent.getExtras().getBoolean(Intent.EXTRA_REPLACING)) {
                    new StringBuilder().append("更新 ").append(packageName);
                    listener.onAppUpdated(packageName);
                } else if (intent.getExtras().getBoolean(Intent.EXTRA_DATA_REMOVED) && intent.getExtras().getBoolean(Intent.EXTRA_REPLACING)) {
                    new StringBuilder().append("アップデートのアンインストール 卸载更新 ").append(packageName);
                    listener.onAppUpdateRemoved(packageName);
                }
            } else if (Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(intent.getAction())) {
                new StringBuilder().append("アンインストール 卸载 ").append(packageName);
                listener.onAppRemoved(packageName);
            }
        }
    }

}
