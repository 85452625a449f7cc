package com.lanravik.launcher.home;

/**
 * Told by a home app-space page that it has no apps left (its page index), so its owner can drop
 * the page.
 */
public interface HomeCallback {
    void onAppSpaceEmpty(int fragmentIndex);
}
