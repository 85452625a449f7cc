package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.UserHandle;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.lanravik.adapter.ui.list.applist.adapter.viewholder.DraggableLinearContainer;
import com.lanravik.launcher.HomeSearchTypingTest;
import com.lanravik.launcher.R;
import com.lanravik.launcher.StartLauncher;
import com.lanravik.launcher.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLauncherApps;

import java.util.ArrayList;
import java.util.List;
import static org.junit.Assert.assertTrue;
import android.widget.EditText;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import org.robolectric.shadows.ShadowDialog;
import java.util.concurrent.Executors;

/** The app library, as the home opens it (a swipe past its last page), lists the registered apps and finds typed ones; a tap on one starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppLibrarySearchPageTest.StartingLauncherApps.class)
public class AppLibrarySearchPageTest {

    /**
     * The system's side of LauncherApps.startMainActivity (Robolectric leaves it empty): the
     * app's launcher activity is started, so the test sees it as the next started activity.
     */
    @Implements(LauncherApps.class)
    public static class StartingLauncherApps extends ShadowLauncherApps {
        @Implementation
        protected void startMainActivity(ComponentName component, UserHandle user, Rect sourceBounds, Bundle opts) {
            RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER).setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** The home, whose window takes the touches: the launcher hands them on to its own windows (they take none). */
    static Activity launcher;

    /** A finger swipes the home to its last page and on past it, where the library opens. */
    static void swipePastTheLastPage(View home) throws Exception {
        Canvas screen = new Canvas(Bitmap.createBitmap(home.getWidth(), home.getHeight(), Bitmap.Config.ARGB_8888));
        for (int swipe = 0; swipe < 2; swipe++) {
            StartLauncher.finger(home, home.getWidth() - 40, 120, 40, 120, 0, 12);
            // The screen's frames: each draw runs the pages' settle a frame further.
            for (int frame = 0; frame < 40; frame++) {
                home.draw(screen);
                StartLauncher.settle(16);
            }
        }
        frames();
    }

    /** The home started; a finger swipes to its last page and on past it; returns the library's window (its root view). */
    static View openLibrary() throws Exception {
        launcher = StartLauncher.startHome();
        swipePastTheLastPage(launcher.getWindow().getDecorView());
        StartLauncher.settle(1000);
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View search = windows.getRootView(name).findViewById(R.id.search_input);
            if (search != null && search.isShown()) {
                return windows.getRootView(name);
            }
        }
        throw new AssertionError("no app library window");
    }

    /**
     * The windows' frames as a device's renderer draws them: each root's scroll runs a frame further
     * (Robolectric's software draw calls computeScroll on child views only).
     */
    static void frames() throws InterruptedException {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (int frame = 0; frame < 60; frame++) {
            for (String name : windows.getViewRootNames()) {
                windows.getRootView(name).computeScroll();
            }
            StartLauncher.settle(16);
        }
    }

    static ComponentName started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent();
    }

    /** The library lists the four registered apps, and a tap on one starts it. */
    @Test
    public void libraryListsTheAppsAndATapStartsOne() throws Exception {
        View library = openLibrary();

        List<String> listed = new ArrayList<>();
        List<View> items = new ArrayList<>();
        HomeSearchTypingTest.collectApps(library, listed, items);
        assertEquals(List.of("com.example.dialer", "com.example.messaging", "com.example.browser", "com.example.camera"), listed);

        UserSteps.tap(launcher, items.get(3));
        assertEquals(new ComponentName("com.example.camera", "com.example.camera.MainActivity"), started());
    }

    /** The first shown row of the library's search results under view, or null. */
    static View resultRow(View view) {
        if (view instanceof DraggableLinearContainer && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View row = resultRow(((ViewGroup) view).getChildAt(i));
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** Letters typed into the library's search bar list the matching app, and a tap on its row starts it. */
    @Test
    public void typedLettersListTheMatchingAppAndATapStartsIt() throws Exception {
        View field = openLibrary().findViewById(R.id.search_input);
        UserSteps.tap(launcher, field);
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("CAM".toCharArray())) {
            field.getRootView().dispatchKeyEvent(key);
        }
        UserSteps.idleUntil(() -> resultRow(field.getRootView()) != null);

        View row = resultRow(field.getRootView());
        assertEquals("Camera", ((TextView) ((ViewGroup) row).getChildAt(3)).getText().toString());
        UserSteps.tap(launcher, row);
        assertEquals(new ComponentName("com.example.camera", "com.example.camera.MainActivity"), started());
    }

    /** With the library open on the home, a category made in settings' new-category dialog is stored, and nothing throws. */
    @Test
    public void categoryCreatedInSettingsWhileTheLibraryIsOpenIsStored() throws Exception {
        openLibrary();
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler app = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            LauncherSettings settings = (LauncherSettings) UserSteps.start(new Intent(RuntimeEnvironment.getApplication(), LauncherSettings.class)
                    .putExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ID", R.string.app_category));
            UserSteps.tap(settings, HomeTapTest.shown(settings.getWindow().getDecorView(), settings.getString(R.string.category_tab_custom)));
            UserSteps.tap(settings, ((CategoryManagePage) settings.controller.currentPage()).emptyCreateButton);
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((EditText) dialog.findViewById(R.id.input)).setText("Trips");
            StartLauncher.tap(dialog.findViewById(R.id.confirm));
            AppCategoryStore store = (AppCategoryStore) ServiceLocator2.get(AppCategoryStore.class, true);
            List<String> labels = new ArrayList<>();
            UserSteps.idleUntil(() -> {
                labels.clear();
                try {
                    Executors.newSingleThreadExecutor().submit(() -> ((AppCategoryDao) store.store).getAllCategories()
                            .forEach(category -> labels.add(category.label))).get();
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                return labels.contains("Trips");
            });

            assertTrue(labels.contains("Trips"));
            assertEquals("[]", uncaught.toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(app);
        }
    }
}
