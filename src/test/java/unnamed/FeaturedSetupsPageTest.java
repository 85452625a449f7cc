package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.lanravik.launcher.R;
import com.lanravik.launcher.StartLauncher;
import com.lanravik.launcher.UserSteps;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeaturedSetupsPageTest {

    /** The featured setups page lists the app's own setups; a tap on the Holo chip leaves the Holo one, shown as the pick. */
    @Test
    public void holoChipListsTheHoloSetup() throws Exception {
        LauncherSettings settings = (LauncherSettings) UserSteps.start(new Intent(RuntimeEnvironment.getApplication(), LauncherSettings.class)
                .putExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ID", R.string.launcher_studio_featured_setups_title));
        StartLauncher.settle(2000);
        FeaturedThemesPanel page = (FeaturedThemesPanel) settings.controller.currentPage();
        FeaturedThemesBinding views = (FeaturedThemesBinding) page.binding;
        assertEquals(FeaturedThemesPanel.createFeaturedThemes().length, page.visibleThemes.size());

        View holo = HomeTapTest.shown(views.categoryChips, settings.getString(R.string.launcher_studio_category_holo));
        ((View) holo.getParent()).performClick();
        StartLauncher.settle(1000);
        assertEquals(1, page.visibleThemes.size());
        assertEquals(settings.getString(R.string.launcher_studio_featured_holo_title), views.selectedSetupTitle.getText().toString());
    }
}
