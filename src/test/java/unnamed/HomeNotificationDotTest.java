package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.lanravik.adapter.notification.service.impl.LocalNotificationService;
import com.lanravik.launcher.StartLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeNotificationDotTest {

    /** A notification the system posts for the phone app, through the launcher's notification listener, puts a dot on its dock icon. */
    @Test
    public void postedNotificationShowsTheDotOnItsAppIcon() throws Exception {
        Activity launcher = StartLauncher.startHome();
        LocalNotificationService service = Robolectric.buildService(LocalNotificationService.class).create().get();
        service.onListenerConnected();
        Notification missed = new Notification.Builder(launcher, "calls").setContentTitle("Missed call").setContentText("Ann")
                .setSmallIcon(android.R.drawable.sym_def_app_icon).build();
        service.onNotificationPosted(new StatusBarNotification("com.example.dialer", "com.example.dialer", 7, null,
                10001, 0, 0, missed, Process.myUserHandle(), 1000L));
        StartLauncher.settle(1000);

        assertEquals(1, ((BadgeView) HomeTapTest.shown(launcher.getWindow().getDecorView(), "Phone")).count);
        assertEquals(0, ((BadgeView) HomeTapTest.shown(launcher.getWindow().getDecorView(), "Camera")).count);
    }
}
