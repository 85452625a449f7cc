package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.StartLauncher;
import com.lanravik.launcher.UserSteps;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The settings' Theme color and App language rows open their pages; a pick there is stored. */
@RunWith(RobolectricTestRunner.class)
public class ThemeColorLanguageTest {

    private static LauncherSettings settingsOverHome() throws Exception {
        StartLauncher.startHome();
        return (LauncherSettings) UserSteps.start(new Intent(RuntimeEnvironment.getApplication(), LauncherSettings.class));
    }

    /** A preset swatch tapped through the window on the theme color page is stored as the manual theme color and shown. */
    @Test
    public void themeColorRowOpensItsPageAndStoresThePick() throws Exception {
        // Settings opened and closed once before: the closed one hears no later change.
        org.robolectric.Robolectric.buildActivity(LauncherSettings.class).setup().pause().stop().destroy();
        LauncherSettings settings = settingsOverHome();
        UserSteps.tap(settings, settings.findViewById(R.id.theme_color_row));
        assertEquals(SettingsPanel.class, settings.controller.currentPage().getClass());

        View swatch = ((android.view.ViewGroup) settings.findViewById(R.id.classic_color_grid)).getChildAt(2);
        UserSteps.tap(settings, swatch);

        assertEquals("manual", SettingsPanel.getThemeSettings().getThemeColorSource());
        int picked = ((Integer) ((java.util.List) ((SettingsPanel) settings.controller.currentPage()).colors).get(2)).intValue() | 0xFF000000;
        assertEquals(picked, LauncherPrefs.getThemeColor() | 0xFF000000);
        // The page's current-colour face takes the pick.
        assertEquals(picked, ((ColorDrawable) settings.findViewById(R.id.current_color_face).getBackground()).getColor());
    }

    /** On a French device, the English row of the app language page sets the app's language. */
    @Test
    @Config(qualifiers = "fr")
    public void appLanguageRowOpensItsPageAndSetsThePick() throws Exception {
        LauncherSettings settings = settingsOverHome();
        UserSteps.tap(settings, settings.findViewById(R.id.app_language_config));
        RecyclerView list = settings.findViewById(R.id.app_language_list);

        UserSteps.tap(settings, list.getChildAt(1));

        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags());
    }
}
