package com.lanravik.launcher.dna.model.data;

import drag.BlurSettings;

/** Told once a page's items are read; settings holds what the read changed, or is null. */
public interface ScreenDataCallback {
    default void onLoaded(BlurSettings settings) {
    }
}
