/*
 * Keeps one Screen per Activity: attachActivity creates a ScreenController bound to the activity,
 * dispatchToScreen forwards window insets to it, and detachActivity drops the entry.
 */
package com.lanravik.adapter.runtime.feature.impl.screen;

import base.Feature;

import display.ScreenController;

import display.Screen;

import androidx.core.view.WindowInsetsCompat;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ScreenFeature extends Feature {

    public Map<Activity, Screen> screenByActivity = new HashMap<>();

    /**
     * Attaching the same activity again replaces its Screen.
     */
    public void attachActivity(Activity activity) {
        Screen screen = new ScreenController();
        screen.attach(activity);
        screenByActivity.put(activity, screen);
    }

    public Screen getScreen(Activity activity) {
        return screenByActivity.get(activity);
    }

    public void detachActivity(Activity activity) {
        screenByActivity.remove(activity);
    }

    /**
     * The activity must be attached first; otherwise getScreen returns null and the dispatch call
     * throws a NullPointerException.
     */
    public void dispatchToScreen(Activity activity, WindowInsetsCompat inputEvent) {
        Screen screen = getScreen(activity);
        screen.dispatch(inputEvent);
    }
}
