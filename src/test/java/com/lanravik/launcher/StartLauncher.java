package com.lanravik.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.one.settings.handler.impl.main.home.config.selector.LauncherModeSelectorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import unnamed.AppContainer;
import unnamed.CacheStore;
import unnamed.FirstRunView;
import unnamed.RepositoryRegistry;

/**
 * The start command (README): the host's part only. Registers a few launchable apps as a device would
 * have them, lets Robolectric create the application that the manifest names, starts the activity that
 * answers the HOME intent through create, start, resume and a visible window, and saves its screen.
 * A first start opens the launcher's first-run screens; as a device's user would, it taps through them
 * (get started, the offered home style, the offered options, then "not now" where a permission or an offer
 * is asked) and waits for the home screen.
 * Run with: mvn test -Dtest=StartLauncher (the name keeps it out of the plain test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {

    /** What a user taps on a first start: controls by their ids, then by their labels (string names). */
    private static final String[] FIRST_RUN_TAPS = {"first_run_get_started", "first_run_mode_continue",
            "first_run_yours_continue", "first_run_permission_not_now", "first_run_permission_not_now"};

    private static final String[][] APPS = {
            {"com.example.dialer", "Phone"}, {"com.example.messaging", "Messages"},
            {"com.example.browser", "Browser"}, {"com.example.camera", "Camera"},
    };

    /** The application of the last start in this JVM. */
    private static Application lastApp;

    @Test
    public void start() throws Exception {
        Activity activity = startHome();

        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("start.png", "target/start/home.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png);
        System.out.println("activity: " + activity.getClass().getName());
        System.out.println("views shown: " + countShown(root));
    }

    /**
     * The host's part of a start: the apps registered, the HOME activity started and shown, the
     * first-run screens tapped through; returns the activity once its home screen has settled.
     */
    public static Activity startHome() throws Exception {
        return startHome(-1);
    }

    /** As startHome(), with the first run's mode rail on the style card of that index (-1: its default). */
    public static Activity startHome(int styleCard) throws Exception {
        // Frames come at a display's pace: a view that animates every frame would else get its next
        // frame at once, and the main looper would never go idle.
        ShadowChoreographer.setPostFrameCallbackDelay(16);
        Application app = RuntimeEnvironment.getApplication();
        // The app keeps its stored style, settings and database in statics, as a device's process does;
        // a later test's application is a fresh device, so the last test's are forgotten.
        if (lastApp != null && lastApp != app) {
            CacheStore.DEFAULT_CACHE.secondary = null;
            AppContainer.instance.services.clear();
            LauncherDatabase.instance = null;
            ((Map<?, ?>) RepositoryRegistry.registry.primary).clear();
            FirstRunView.sPhase = 1;
            FirstRunView.sDone = false;
            FirstRunView.sMaxProgress = 0;
        }
        lastApp = app;
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        for (String[] a : APPS) {
            registerApp(app, pm, a[0], a[1]);
        }

        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = app.getPackageManager().resolveActivity(home, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, home);
        controller.create().start().postCreate(null).resume().visible();
        // The screen's own enter animations run on the main looper's clock, as a device's would.
        settle(12000);
        Activity activity = controller.get();
        for (String name : FIRST_RUN_TAPS) {
            if (styleCard >= 0 && name.equals("first_run_mode_continue")) {
                shownOf(activity.getWindow().getDecorView(), LauncherModeSelectorView.class).modeViews.get(styleCard).performClick();
                settle(2000);
            }
            View control = find(activity.getWindow().getDecorView(), activity, name);
            if (control != null) {
                control.performClick();
                settle(4000);
            }
        }
        settle(15000);
        return activity;
    }

    /**
     * A finger on a window (its root view): DOWN at (x0, y0), held for holdMillis, then a MOVE a frame
     * along the way to (x1, y1) for each of the steps, held there as long again, and UP, in the window's
     * coordinates.
     */
    public static void finger(View window, float x0, float y0, float x1, float y1, long holdMillis, int steps)
            throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        send(window, down, MotionEvent.ACTION_DOWN, x0, y0);
        settle(holdMillis);
        for (int i = 1; i <= steps; i++) {
            send(window, down, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps);
            settle(16);
        }
        if (steps > 0) {
            settle(holdMillis);
        }
        send(window, down, MotionEvent.ACTION_UP, x1, y1);
        settle(1000);
    }

    /** A tap at the middle of a view, as a finger gives it (a short press, no move) to the view's window. */
    public static void tap(View view) throws InterruptedException {
        int[] at = center(view);
        finger(view.getRootView(), at[0], at[1], at[0], at[1], 60, 0);
    }

    /** The middle of a view in its window's coordinates. */
    public static int[] center(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[] {at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    private static void send(View window, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    /** One launchable app: a package with a MAIN/LAUNCHER activity, in the package manager and LauncherApps. */
    public static void registerApp(Context context, ShadowPackageManager pm, String packageName, String label) {
        ComponentName component = new ComponentName(packageName, packageName + ".MainActivity");
        ActivityInfo activity = pm.addActivityIfNotPresent(component);
        activity.nonLocalizedLabel = label;
        activity.exported = true;
        activity.applicationInfo.nonLocalizedLabel = label;
        activity.applicationInfo.name = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);

        LauncherActivityInfoInternal internal = new LauncherActivityInfoInternal(
                activity, new IncrementalStatesInfo(false, 1f, 0L), Process.myUserHandle());
        LauncherActivityInfo launcherInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(LauncherActivityInfoInternal.class, internal));
        shadowOf((LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE))
                .addActivity(Process.myUserHandle(), launcherInfo);
    }

    /** Lets the main looper run frame by frame while the app's background work goes on in real time. */
    public static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(8);
        }
    }

    /** A shown, clickable view with that id name or with the text of that string name. */
    private static View find(View view, Context context, String name) {
        if (view.isShown() && view.hasOnClickListeners()) {
            if (view.getId() > 0 && view.getId() == context.getResources().getIdentifier(name, "id", context.getPackageName())) {
                return view;
            }
            int text = context.getResources().getIdentifier(name, "string", context.getPackageName());
            if (text != 0 && view instanceof TextView && context.getString(text).contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), context, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown view of that class. */
    public static <T extends View> T shownOf(View view, Class<T> type) {
        if (view.isShown() && type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = shownOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int countShown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        int count = 1;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                count += countShown(group.getChildAt(i));
            }
        }
        return count;
    }
}
