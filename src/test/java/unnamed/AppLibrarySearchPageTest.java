package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLauncherApps;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppLibrarySearchPageTest.StartingLauncherApps.class)
public class AppLibrarySearchPageTest {

    /** One launchable app, in the package manager and LauncherApps (as StartLauncher registers them). */
    static void registerApp(Context context, String packageName, String label) {
        ComponentName component = new ComponentName(packageName, packageName + ".MainActivity");
        ActivityInfo activity = shadowOf(context.getPackageManager()).addActivityIfNotPresent(component);
        activity.nonLocalizedLabel = label;
        activity.exported = true;
        activity.applicationInfo.nonLocalizedLabel = label;
        activity.applicationInfo.name = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);
        LauncherActivityInfo info = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(
                        activity, new IncrementalStatesInfo(false, 1f, 0L), Process.myUserHandle())));
        shadowOf((LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE))
                .addActivity(Process.myUserHandle(), info);
    }

    /** Lets the main looper and the app's worker threads run for the given time. */
    static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /**
     * The system's side of LauncherApps.startMainActivity (Robolectric leaves it empty): the
     * app's launcher activity is started, so the test sees it as the next started activity.
     */
    @Implements(LauncherApps.class)
    public static class StartingLauncherApps extends ShadowLauncherApps {
        @Implementation
        protected void startMainActivity(ComponentName component, UserHandle user, Rect sourceBounds, Bundle opts) {
            RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER).setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Three apps registered, the launcher started and its app model loaded, then letters typed into the app library's search bar. */
    static AppLibrarySearchPage typeIntoSearch(String letters) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        registerApp(app, "com.example.mail", "Mail");
        registerApp(app, "com.example.camera", "Camera");
        registerApp(app, "com.example.notes", "Notes");
        DnaLauncher launcher = Robolectric.buildActivity(DnaLauncher.class).setup().get();
        settle(3000);

        AppLibrarySearchPage page = new AppLibrarySearchPage(0, launcher);
        page.secondaryController = new CategoryPanel(launcher);
        page.afterTextChanged(new SpannableStringBuilder(letters));
        settle(1000);
        return page;
    }

    /** The page's results list, laid out on a phone-sized area so its rows exist. */
    static RecyclerView results(AppLibrarySearchPage page) {
        RecyclerView results = page.secondaryController.resultsView;
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1920);
        return results;
    }

    /** The letters typed (any case) find the one registered app whose label holds them, and its row is shown. */
    @Test
    public void typedLettersShowTheMatchingApp() throws Exception {
        RecyclerView results = results(typeIntoSearch("CAM"));

        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getChildCount());
        // The row shows the label the system gives the app (under Robolectric, its package name).
        LauncherApps apps = (LauncherApps) RuntimeEnvironment.getApplication().getSystemService(Context.LAUNCHER_APPS_SERVICE);
        CharSequence camera = apps.getActivityList("com.example.camera", Process.myUserHandle()).get(0).getLabel();
        TextView label = results.getChildAt(0).findViewById(R.id.label);
        assertEquals(camera.toString(), label.getText().toString());
    }

    /** Clearing the letters empties and hides the results list again (the list of all apps shows). */
    @Test
    public void clearedLettersHideTheResults() throws Exception {
        AppLibrarySearchPage page = typeIntoSearch("cam");
        assertEquals(1, page.secondaryController.resultsView.getAdapter().getItemCount());

        page.afterTextChanged(new SpannableStringBuilder(""));
        settle(500);

        RecyclerView results = page.secondaryController.resultsView;
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.secondaryController.contentView.getVisibility());
    }

    /** A tap on an app's row in the list starts that app's launcher activity. */
    @Test
    public void tapOnAnAppRowStartsTheApp() throws Exception {
        RecyclerView results = results(typeIntoSearch("cam"));

        results.getChildAt(0).performClick();
        settle(500);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.camera", "com.example.camera.MainActivity"), started.getComponent());
    }
}
