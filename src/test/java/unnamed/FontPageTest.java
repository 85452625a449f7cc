package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.UserSteps;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The fonts page, opened from the settings' font row. */
@RunWith(RobolectricTestRunner.class)
public class FontPageTest {

    private static LauncherSettings fontsPage() throws Exception {
        LauncherSettings settings = (LauncherSettings) UserSteps.start(new Intent(RuntimeEnvironment.getApplication(), LauncherSettings.class)
                .putExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ID", R.string.dna_setting));
        UserSteps.tap(settings, settings.findViewById(R.id.font_row));
        return settings;
    }

    /** Browse all, without pro or a reward, shows the cloud fonts paywall. */
    @Test
    public void browseAllShowsTheCloudFontsPaywall() throws Exception {
        LauncherSettings settings = fontsPage();
        UserSteps.tap(settings, settings.findViewById(R.id.btnBrowseAll));

        Dialog paywall = ShadowDialog.getLatestDialog();
        String title = settings.getString(R.string.cloud_fonts_paywall_title);
        ArrayList<View> shown = new ArrayList<>();
        paywall.getWindow().getDecorView().findViewsWithText(shown, title, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(paywall.isShowing());
        assertEquals(title, ((TextView) shown.get(0)).getText().toString());
    }

    /** The serif row stores serif and shows the preview in it. */
    @Test
    public void serifIsStoredAndShown() throws Exception {
        LauncherSettings settings = fontsPage();
        UserSteps.tap(settings, settings.findViewById(R.id.font_serif));

        FontSettings fonts = (FontSettings) ((ServiceRegistry2) AppContainer.instance).get(FontSettings.class);
        assertEquals(settings.getResources().getStringArray(R.array.sys_font_arr)[1], fonts.getFontName(false));
        assertEquals(Typeface.SERIF, ((TextView) settings.findViewById(R.id.flow_display)).getTypeface());
    }

    /** Browse (a font file of one's own) opens the system's document picker. */
    @Test
    public void browseCustomFontOpensTheDocumentPicker() throws Exception {
        LauncherSettings settings = fontsPage();
        UserSteps.tap(settings, settings.findViewById(R.id.browse_custom_font));

        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(settings).getNextStartedActivityForResult().intent.getAction());
    }
}
