package com.lanravik.launcher;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SearchDotsIndicator;

/** The page indicator in its default style, the "Search" pill, opens the search when tapped. */
@RunWith(RobolectricTestRunner.class)
public class HomeIndicatorTapTest {

    static View indicator(View view) {
        if (view instanceof SearchDotsIndicator && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = indicator(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void tapOnTheSearchPillOpensTheSearch() throws Exception {
        Activity home = StartLauncher.startHome();

        StartLauncher.tap(indicator(home.getWindow().getDecorView()));
        UserSteps.idle(2000);

        assertNotNull("the search window's field", HomeSwipeDownSearchTest.findInWindows(R.id.search_input));
    }
}
