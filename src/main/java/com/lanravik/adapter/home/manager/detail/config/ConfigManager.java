/*
 * Applies configuration changes made in the settings screen. openSettings launches settings and
 * arms a one-shot flag in ConfigStore. The next event 6 consumes the flag, parses its string into
 * a set of changed keys, and reacts on a serial background runner. The reaction is a forced
 * themed-icon refresh through AppService, an icon shape refresh, or a launcher reload on the UI
 * thread.
 */
package com.lanravik.adapter.home.manager.detail.config;

import com.lanravik.launcher.R;
import service.ConfigListener;

import host.HostActivity;

import android.content.Intent;
import android.text.TextUtils;

import unnamed.CoreApplication;
import com.lanravik.core.utils.AppUtils;

import java.util.Set;

import base.BaseManager;


import settings.AppConfig;

import service.AppService;

import store.ConfigStore;

import locator.ServiceLocator;

import sync.ItemStateSync;

public class ConfigManager extends BaseManager implements ConfigListener {

    public final ConfigStore configStore;

    public ConfigManager(HostActivity context) {
        super(context);
        this.configStore = new ConfigStore();
    }

    @Override
    public void onCreate() {
        subscribeEvent(6);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onWindowFocused() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onEvent(int id, Object data) {
        // The id is not checked, since only event 6 is subscribed, and the data must be a String.
        String value = (String) data;
        ItemStateSync.runSerial(new Runnable() {
            @Override
            public void run() {
                Set set;
                // The flag is consumed before parsing, so one event per openSettings is handled.
                // For example, after openSettings an event naming the icon shape key refreshes the
                // shape, and a repeat of that event returns here.
                if (!(Boolean) configStore.flag.get()) {
                    return;
                } else {
                    configStore.flag.set(false);
                }
                // A null or empty parse still leaves the flag consumed.
                if ((set = ConfigStore.parse(value)) == null || set.isEmpty()) {
                    return;
                }
                configStore.clear();
                for (Object obj : set) {
                    if (TextUtils.equals((String) obj,
                            host.getContext().getString(R.string.config_themed_icon))) {
                        AppService appService = (AppService)
                                host.getManagerService().getService(AppService.class);
                        AppConfig appConfig = (AppConfig)
                                ServiceLocator.getInstance().getConfigs().get(AppConfig.class);
                        appService.refreshIcons(
                                host.os().getLaunchTarget(),
                                appConfig.getThemedIconMode(),
                                true
                        );
                    } else if (TextUtils.equals((String) obj,
                            host.getContext().getString(R.string.config_icon_shape))) {
                        AppUtils.refreshIconShape();
                    } else if (TextUtils.equals((String) obj, "launcher_style")) {
                        // The reload is posted to the UI thread because this loop runs on the
                        // serial runner.
                        ItemStateSync.runOnUiThread(host.getContext(), new Runnable() {
                            @Override
                            public void run() {
                                host.reloadLauncher();
                            }
                        });

                    }
                }
            }

        });
    }

    public void markChanged() {
        configStore.flag.set(Boolean.TRUE);
    }

    @Override
    public Class getServiceClass() {
        return ConfigListener.class;
    }

    @Override
    public void openSettings() {
        Intent intent = new Intent("com.lanravik.home.ACTION_SETTINGS_TEMP");
        // NEW_TASK is needed when the context is not an Activity, and setPackage limits resolution
        // to this app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(CoreApplication.getInstance().getPackageName());
        host.getContext().startActivity(intent);
        // Armed after launching, so changes from this settings visit are applied when the config
        // event arrives.
        markChanged();
    }
}
