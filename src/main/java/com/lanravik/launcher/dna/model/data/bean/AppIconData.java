/*
 * Holds the icon images of one launcher activity as byte arrays, along with its colour, icon pack
 * name and the settings the icon was made under. The inherited constructor fills the identity
 * fields and then calls init, which records the package version, the user's chosen icon shape and
 * the screen density.
 */
package com.lanravik.launcher.dna.model.data.bean;

import util.DensityUtils;
import com.lanravik.core.utils.KeyboardUtils;

import android.content.pm.LauncherActivityInfo;

import androidx.annotation.Keep;

import com.lanravik.launcher.dna.user.UserSettings;

@Keep
public class AppIconData extends BaseData {

    public int color;

    public byte[] iconBytes;

    public byte[] blurBytes;

    public int shape;

    public byte[] customIconBytes;

    public String iconPack = "sys_icon_map";

    public int densityDpi;

    public long version;

    public AppIconData() {
    }

    public AppIconData(LauncherActivityInfo info) {
        super(info);
    }

    // 以下配置更改，会导致icon 不准确
    @Override
    public void init(LauncherActivityInfo info) {
        version = KeyboardUtils.versionOf(info.getComponentName().getPackageName());
        shape = UserSettings.getInstance().getIconShape();
        densityDpi = DensityUtils.densityDpi();
    }
}
