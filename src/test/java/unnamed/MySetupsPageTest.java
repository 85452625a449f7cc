package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.StartLauncher;
import com.lanravik.launcher.UserSteps;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class MySetupsPageTest {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    /** Two saved setups, stored as a save stores them (Room refuses the main thread); My setups opens on them. */
    private static LauncherSettings openSetups() throws Exception {
        for (String name : new String[] {"Morning", "Evening"}) {
            SettingsData saved = new SettingsData();
            saved.id = name;
            saved.name = name;
            saved.createdAt = name.equals("Morning") ? 1L : 2L;
            WORKER.submit(() -> LauncherDatabase.getInstance(false).getLauncherThemeDao().insert(saved)).get();
        }
        LauncherSettings settings = (LauncherSettings) UserSteps.start(new Intent(RuntimeEnvironment.getApplication(), LauncherSettings.class)
                .putExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ID", R.string.launcher_studio_my_setups_title));
        StartLauncher.settle(2000);
        return settings;
    }

    /** The card of that setup's name in the page's list. */
    private static View card(LauncherSettings settings, String name) {
        ViewGroup list = ((MySetupsBinding) ((MySetupsPanel) settings.controller.currentPage()).binding).setupsList;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (HomeTapTest.shown(list.getChildAt(i), name) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The saved setups are listed; the older one's menu deletes it, after the user confirms, from the list and the store. */
    @Test
    public void savedSetupIsListedAndDeletedFromItsMenu() throws Exception {
        LauncherSettings settings = openSetups();
        // The page's views take clicks as the cards' own listeners get them (its scroll container lays out at no height).
        card(settings, "Morning").findViewById(R.id.setup_overflow).performClick();
        StartLauncher.settle(500);
        String delete = settings.getString(R.string.launcher_studio_delete_theme);
        for (String window : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View item = HomeTapTest.shown(WindowManagerGlobal.getInstance().getRootView(window), delete);
            while (item != null && !(item.getParent() instanceof ListView)) {
                item = (View) item.getParent();
            }
            if (item != null) {
                ListView menu = (ListView) item.getParent();
                menu.performItemClick(item, menu.getPositionForView(item), 0);
            }
        }
        StartLauncher.settle(500);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartLauncher.settle(2000);

        assertNull(card(settings, "Morning"));
        assertTrue(card(settings, "Evening") != null);
        assertEquals(1, (int) WORKER.submit(() -> LauncherDatabase.getInstance(false).getLauncherThemeDao().countThemes()).get());
    }

    /** A tap on a saved setup's card opens that setup in the preview page. */
    @Test
    public void tapOnSetupCardOpensItsPreview() throws Exception {
        LauncherSettings settings = openSetups();
        card(settings, "Evening").findViewById(R.id.setup_card).performClick();
        StartLauncher.settle(1000);
        assertEquals("Evening", ((ThemePreviewFragment) settings.controller.currentPage()).themeId);
    }
}
