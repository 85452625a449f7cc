package com.lanravik.launcher.base.ui;

/** Told when the user deletes the item of a DragView (its delete badge). */
public interface DelCallback {
    void onDelete();
}
