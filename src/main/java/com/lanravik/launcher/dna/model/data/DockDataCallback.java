package com.lanravik.launcher.dna.model.data;

import com.lanravik.launcher.dna.model.data.bean.ScreenData;

/** Handed the dock's screen data once it has loaded. */
public interface DockDataCallback {
    void onLoaded(ScreenData data);
}
