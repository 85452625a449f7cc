package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lanravik.launcher.R;
import com.lanravik.launcher.UserSteps;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutLicensesRowTest {

    /** The about row opens the about page; its open source licenses row opens the licenses page. */
    @Test
    public void licensesRowOpensTheLicensesPage() throws Exception {
        LauncherSettings settings = (LauncherSettings) UserSteps.start(new Intent(RuntimeEnvironment.getApplication(), LauncherSettings.class));
        UserSteps.tap(settings, settings.findViewById(R.id.ic_about));
        UserSteps.tap(settings, settings.findViewById(R.id.open_source_licenses_row));

        assertEquals(LicensesFragment.class, settings.controller.currentPage().getClass());
    }
}
