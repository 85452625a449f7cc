package com.lanravik.launcher.dna.model.data;

import com.lanravik.launcher.dna.model.data.bean.ScreenData;

import drag.BlurSettings;
import page.ScreenConfig;

/** The dna home's pages as they are read: a page to load, a page loaded, a page replaced. */
public interface ScreenDataListener {
    void loadScreenPage(ScreenData screenData);

    void onScreenPageLoaded(ScreenConfig page, BlurSettings settings);

    void onScreenPageUpdated(ScreenConfig newPage);
}
