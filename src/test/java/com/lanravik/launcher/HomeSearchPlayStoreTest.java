package com.lanravik.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AppLibrarySearchPageTest;

/** Letters no app matches show the Play Store row with the query; a tap on it asks the store. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppLibrarySearchPageTest.StartingLauncherApps.class)
public class HomeSearchPlayStoreTest {

    @Test
    public void noMatchShowsThePlayStoreRowAndATapAsksTheStore() throws Exception {
        Activity home = StartLauncher.startHome();
        View root = home.getWindow().getDecorView();
        UserSteps.touch(home, root.getWidth() / 2f, root.getHeight() * 0.3f, root.getWidth() / 2f, root.getHeight() * 0.7f, 300);
        UserSteps.idle(2000);
        View field = HomeSwipeDownSearchTest.findInWindows(R.id.search_input);
        UserSteps.tap(home, field);
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("ZQXJ".toCharArray())) {
            field.getRootView().dispatchKeyEvent(key);
        }
        View row = field.getRootView().findViewById(R.id.search_by_play_store);
        UserSteps.idleUntil(row::isShown);
        assertTrue(row.isShown());
        assertEquals(home.getString(R.string.search_play_store_keywords, "ZQXJ"),
                ((TextView) field.getRootView().findViewById(R.id.search_by_play_store_desc)).getText().toString());

        UserSteps.tap(home, row);
        assertEquals("market://search?q=ZQXJ&c=apps",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
