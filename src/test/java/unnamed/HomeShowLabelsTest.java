package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lanravik.launcher.StartLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeShowLabelsTest {

    /** Labels switched off and reported as the home-page settings page does leave the home's icon without its label. */
    @Test
    public void labelsOffHideTheHomeIconLabel() throws Exception {
        Activity launcher = StartLauncher.startHome();
        BadgeView icon = (BadgeView) HomeTapTest.shown(launcher.getWindow().getDecorView(), "Launcher settings");

        CachedResourceValue labels = ((ServiceRegistry2) AppContainer.instance).getService(ClassicSettings.class).showLabels;
        labels.setValue(false);
        SettingsStore.notifyChanged(RuntimeEnvironment.getApplication(), labels.key);
        StartLauncher.settle(1000);

        assertEquals("", icon.getText().toString());
    }
}
