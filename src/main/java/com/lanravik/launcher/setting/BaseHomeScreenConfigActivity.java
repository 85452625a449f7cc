package com.lanravik.launcher.setting;

import adconfig.CornerStyle;
import adconfig.NativeAdOptions;

import android.view.ViewGroup;

import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.user.UserAccount;

import util.DensityUtils;
import nativead.NativeAdHolder;

/**
 * Base for the home-screen config pages. Every subclass gets the same native ad area.
 */
abstract public class BaseHomeScreenConfigActivity extends TitledActivity {
    @Override
    public void setupAdArea(ViewGroup adContainer) {
        NativeAdOptions.Builder config = new NativeAdOptions.Builder();
        config.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        config.setMode(3);
        config.setLayoutRes(2131558643);
        // The launcher style id is part of the cache key, so each style keeps its own cached ad.
        config.setCacheKey("home_screen_config" + UserAccount.getInstance().getLauncherStyleId());
        config.setDecoration(new CornerStyle(true, DensityUtils.dpToPx(16.0F)));
        new NativeAdHolder(adContainer, config.build());
    }
}
