package com.lanravik.launcher.setting;

import adconfig.AdConfig;
import adconfig.AdStyle;
import adloader.NativeAdLoader;

import android.view.ViewGroup;

import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.user.AppSettings;

import util.DensityUtils;

/**
 * Base for the home-screen config pages. Every subclass gets the same native ad area.
 */
abstract public class BaseHomeScreenConfigActivity extends TitledActivity {
    @Override
    public void setupAdArea(ViewGroup adContainer) {
        AdConfig.Builder config = new AdConfig.Builder();
        config.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        config.setAdType(3);
        config.setLayoutId(2131558643);
        // The launcher style id is part of the placement key, so each style keeps its own cached ad.
        config.setPlacement("home_screen_config" + AppSettings.getInstance().getLauncherStyle().getStyle());
        config.setStyle(new AdStyle(true, DensityUtils.dpToPx(16.0F)));
        new NativeAdLoader(adContainer, config.build()).load();
    }
}
