/*
 * A persistable app entry in a user's custom layout. It adds an app key and the resolved launcher
 * activity to the type, data and span fields of BaseCustomInfo, and starts with a vertical span of
 * 1.
 */
package com.lanravik.launcher.dna.az.model;

import android.content.pm.LauncherActivityInfo;

import androidx.annotation.Keep;

import com.lanravik.launcher.dna.az.model.base.BaseCustomInfo;

/**
 * @Note user custom app item
 */

@Keep
public class CustomAppItem extends BaseCustomInfo {
    //---------------------------------------------------------------------------------------------
    protected String appKey;
    /**
     * Being transient, this field is left out by serialisation that honours the modifier, so a
     * restored item holds only its appKey until this is set again.
     */
    protected transient LauncherActivityInfo launcherActivityInfo;

    public CustomAppItem() {
        // This runs after BaseCustomInfo's field initialisers, so it overrides the default
        // vertical span of 0; the horizontal span stays 0.
        spanSizeV = 1;
    }
    //---------------------------------------------------------------------------------------------


    public String getAppKey() {
        return appKey;
    }

    public LauncherActivityInfo getLauncherActivityInfo() {
        return launcherActivityInfo;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setLauncherActivityInfo(LauncherActivityInfo launcherActivityInfo) {
        this.launcherActivityInfo = launcherActivityInfo;
    }

    //---------------------------------------------------------------------------------------------

}
