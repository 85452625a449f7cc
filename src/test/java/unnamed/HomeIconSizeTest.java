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
public class HomeIconSizeTest {

    /** An icon size stored and reported as a settings page does reaches the home page's icon. */
    @Test
    public void storedIconSizeReachesTheHomeIcon() throws Exception {
        Activity launcher = StartLauncher.startHome();
        BadgeView icon = (BadgeView) HomeTapTest.shown(launcher.getWindow().getDecorView(), "Launcher settings");
        int before = icon.iconSize;

        CachedResourceValue size = ((ServiceRegistry2) AppContainer.instance).getService(ClassicSettings.class).iconSize;
        size.setValue(45);
        SettingsStore.notifyChanged(RuntimeEnvironment.getApplication(), size.key);
        StartLauncher.settle(1000);

        assertEquals(before / 2, icon.iconSize, 1);
    }
}
