package unnamed;

import static org.junit.Assert.assertSame;

import com.lanravik.launcher.one.home.DnaLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkSyncControllerTest {

    /** Built as LauncherTask2 builds it, the controller's premium-sync check reads the activity its module constructor set. */
    @Test
    public void premiumSyncCheckUsesTheLauncherItWasBuiltWith() {
        DnaLauncher launcher = Robolectric.buildActivity(DnaLauncher.class).create().get();
        NetworkSyncController controller = new NetworkSyncController(launcher, new DelegatingHandler(29, launcher));
        assertSame(launcher, controller.context);
        controller.checkPremiumSync();
    }
}
