/*
 * Abstract base for per-activity records that are identified by app key, package, activity class
 * name and user serial number.
 */
package com.lanravik.launcher.dna.model.data.bean;

import user.UserHandles;

import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;

import androidx.annotation.Keep;

import appkey.AppKeyUtil;

@Keep
public abstract class BaseData {

    public String pkg;
    public String activity;
    public String appKey;

    public long user;

    public BaseData() {

    }

    public BaseData(LauncherActivityInfo info) {
        ComponentName componentName = info.getComponentName();
        appKey = AppKeyUtil.getAppKey(info);
        pkg = componentName.getPackageName();
        activity = componentName.getClassName();
        user = UserHandles.getInstance().getSerialNumber(info.getUser());
        // Runs after the identity fields are set, so init can read them. Subclass field
        // initializers run only after this constructor returns, so init should set only fields
        // that have no initializer.
        init(info);
    }

    // 子类在此初始化自身的字段
    public abstract void init(LauncherActivityInfo info);
}
