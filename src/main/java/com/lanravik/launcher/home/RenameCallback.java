package com.lanravik.launcher.home;

/**
 * Told the name the user entered in the rename dialog.
 */
public interface RenameCallback {
    void onRename(String name);
}
