package com.lanravik.launcher.dna.model.data;

/** Told when the item data has loaded; a callback overrides onLoaded to follow it. */
public abstract class ItemDataCallback {
    public void onLoaded() {
    }
}
