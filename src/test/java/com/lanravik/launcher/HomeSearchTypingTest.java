package com.lanravik.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLibrarySearchPageTest;
import unnamed.Deletable;

/** Letters typed into the search's field list the registered apps whose names hold them; a tap on one starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppLibrarySearchPageTest.StartingLauncherApps.class)
public class HomeSearchTypingTest {

    /** The package of each app item the view shows; the items themselves go to views when it isn't null. */
    public static void collectApps(View view, List<String> packages, List<View> views) {
        if (view instanceof Deletable && view.isShown() && ((Deletable) view).getMetaData() != null) {
            packages.add(((Deletable) view).getMetaData().getPackageName());
            if (views != null) {
                views.add(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectApps(((ViewGroup) view).getChildAt(i), packages, views);
            }
        }
    }

    @Test
    public void typedLettersListTheMatchingAppAndATapStartsIt() throws Exception {
        Activity home = StartLauncher.startHome();
        View root = home.getWindow().getDecorView();
        UserSteps.touch(home, root.getWidth() / 2f, root.getHeight() * 0.3f, root.getWidth() / 2f, root.getHeight() * 0.7f, 300);
        UserSteps.idle(2000);
        View field = HomeSwipeDownSearchTest.findInWindows(R.id.search_input);

        UserSteps.tap(home, field);
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("CAM".toCharArray())) {
            field.getRootView().dispatchKeyEvent(key);
        }
        List<String> listed = new ArrayList<>();
        List<View> items = new ArrayList<>();
        UserSteps.idleUntil(() -> {
            List<String> now = new ArrayList<>();
            collectApps(field.getRootView(), now, null);
            return !now.isEmpty();
        });
        collectApps(field.getRootView(), listed, items);
        assertEquals(List.of("com.example.camera"), listed);

        UserSteps.tap(home, items.get(0));
        assertEquals(new ComponentName("com.example.camera", "com.example.camera.MainActivity"),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
    }
}
