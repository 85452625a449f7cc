/*
 * Declares settings entries as static int fields, each tagged with @SettingLink to name the page
 * class it opens. @Keep stops build-time shrinking from stripping or renaming the class, so code
 * that finds these fields by reflection can still read them.
 */
package com.lanravik.launcher.one.settings;

import iconpages.IconSettingPage;
import iconpages.IconShapeSettingPage;

import launcherpages.HomeScreenSettingPage;
import launcherpages.LauncherStyleSettingPage;
import launcherpages.PersonalizationSettingPage;

import androidx.annotation.Keep;

import settingcore.SettingLink;

@Keep
public class LauncherSettingsRegister {

    @SettingLink(link = LauncherStyleSettingPage.class)
    public static int LAUNCHER_STYLE = 2131952121;
    @SettingLink(link = IconSettingPage.class)
    public static int ICON = 2131952001;
    @SettingLink(link = IconShapeSettingPage.class)
    public static int ICON_SHAPE = 2131952026;
    @SettingLink(link = HomeScreenSettingPage.class)
    public static int SETTING_HOME_SCREEN = 2131952502;
    @SettingLink(link = PersonalizationSettingPage.class)
    public static int PERSONALIZATION = 2131952360;

}
