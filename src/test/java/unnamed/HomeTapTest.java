package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanravik.launcher.StartLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppLibrarySearchPageTest.StartingLauncherApps.class)
public class HomeTapTest {

    /** The shown view with that text, in a window's views. */
    static View shown(View view, CharSequence text) {
        if (view.isShown() && view instanceof TextView && text.toString().contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger's tap on the dock's "Phone" icon, through the window, starts the phone app's launcher activity. */
    @Test
    public void tapOnDockIconStartsTheApp() throws Exception {
        Activity launcher = StartLauncher.startHome();

        StartLauncher.tap(shown(launcher.getWindow().getDecorView(), "Phone"));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.dialer", "com.example.dialer.MainActivity"), started.getComponent());
    }

    /** A finger's tap on the Agenda widget's clock opens the alarms. */
    @Test
    public void tapOnTheAgendasClockOpensTheAlarms() throws Exception {
        Activity launcher = StartLauncher.startHome();

        StartLauncher.tap(((AgendaWidgetBinding) StartLauncher.shownOf(launcher.getWindow().getDecorView(), AgendaWidget.class).contentView).digitalTime);

        assertEquals("android.intent.action.SHOW_ALARMS", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}
