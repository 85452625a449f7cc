package com.lanravik.launcher;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.WindowManagerGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The swipe that GestureActionSettings names for the search (swipe down, action 1000) opens it. */
@RunWith(RobolectricTestRunner.class)
public class HomeSwipeDownSearchTest {

    /** The views of every window the app shows, the home's and those it adds (the search window is one). */
    static View findInWindows(int id) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View found = windows.getRootView(name).findViewById(id);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void swipeDownOverTheHomeOpensTheSearch() throws Exception {
        Activity home = StartLauncher.startHome();
        View root = home.getWindow().getDecorView();

        UserSteps.touch(home, root.getWidth() / 2f, root.getHeight() * 0.3f, root.getWidth() / 2f, root.getHeight() * 0.7f, 300);
        UserSteps.idle(2000);

        assertNotNull("the search window's field", findInWindows(R.id.search_input));
    }
}
