package com.lanravik.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What a user and the system do between screens: the system starts the activity that an intent resolves to (as the
 * package manager answers it), and a finger taps or swipes through the activity's window (real MotionEvents with a
 * finger's timing, so every parent's interception runs).
 */
public final class UserSteps {

    private UserSteps() {
    }

    /** The system's part: starts the activity that the intent resolves to, through create, start, resume and a window. */
    public static Activity start(Intent intent) throws Exception {
        // Frames come at a display's pace, as in the README's start.
        ShadowChoreographer.setPostFrameCallbackDelay(16);
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null) {
            throw new AssertionError("no activity answers " + intent);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(1000);
        return activity;
    }

    /** Starts the activity that the app asked for last (the intent an activity or PendingIntent sent). */
    public static Activity startNext() throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity was started");
        }
        return start(next);
    }

    /** Swipes the screen up until the view lies whole in the window, then taps its centre. */
    public static void tap(Activity activity, View view) {
        int height = activity.getWindow().getDecorView().getHeight();
        int[] at = new int[2];
        for (int i = 0; i < 20; i++) {
            view.getLocationInWindow(at);
            if (at[1] + view.getHeight() <= height) {
                break;
            }
            float x = activity.getWindow().getDecorView().getWidth() / 2f;
            touch(activity, x, height * 0.7f, x, height * 0.3f, 300);
            idle(500);
        }
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        touch(activity, x, y, x, y, 80);
        idle(500);
    }

    /** One finger from (x0, y0) to (x1, y1) over the given time: DOWN, a MOVE each frame, UP. */
    public static void touch(Activity activity, float x0, float y0, float x1, float y1, long millis) {
        long down = SystemClock.uptimeMillis();
        send(activity, down, MotionEvent.ACTION_DOWN, x0, y0);
        for (long t = 16; t < millis; t += 16) {
            idle(16);
            float f = (float) t / millis;
            send(activity, down, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * f, y0 + (y1 - y0) * f);
        }
        idle(16);
        send(activity, down, MotionEvent.ACTION_UP, x1, y1);
    }

    private static void send(Activity activity, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Lets the main looper run frame by frame for that long. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /**
     * Lets the main looper run frame by frame, in real time too, until done holds (at most ten seconds): the app's
     * background work comes back through the looper. Then two seconds more of frames, so what came back lays out.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 625 && !done.getAsBoolean(); i++) {
            idle(16);
            Thread.sleep(16);
        }
        idle(2000);
    }
}
