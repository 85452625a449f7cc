/*
 * Runs a launcher reload behind an animated overlay as a phase machine kept in the phase string.
 * swap() performs the reload and enters WAIT_READY, arming a pre-draw listener on the overlay and
 * a delayed timeout. startBloom() runs a 0-to-1 animator in BLOOM. cleanup() resets the overlay,
 * removes its pending callbacks and returns to IDLE, and finishReload() ends a transition and
 * reruns the reload when it is still needed. Callbacks capture generation when created and can
 * test it, with the phase, through isCurrent; handler work goes to the main looper, and each step
 * appends a JSON record to a 64-entry log.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;

import com.lanravik.adapter.notification.service.impl.LocalNotificationService;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class BloomTransitionController {
  /**
   * Newest-last JSON records from logEvent, capped at 64 entries.
   */
  public final ArrayList eventLog = new ArrayList();
  /**
   * WAIT_READY timeout posted by swap(); cancelPending() removes it.
   */
  public PhaseTask swapTask;
  public final WidgetStackHandler host;
  public ValueAnimator animator;
  public final PhaseRunnable cleanupRunnable = new PhaseRunnable(this, 0);
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Set once swap() completes its reload; finishReload() reads it to decide whether the reload has
   * to run again.
   */
  public boolean swapped;
  /**
   * startBloom() uses 220 ms only for style "A", so this default gets 520 ms.
   */
  public String style = "hard_cut";
  public Bitmap snapshot;
  public PhaseTask bloomTask;
  /**
   * Captured by animator listeners, the pre-draw listener and swapTask when they are created, so a
   * later callback can tell whether it still belongs to the current transition.
   */
  public long generation;
  public ViewTreeObserver observer;
  public PendingLoad pendingLoad;
  public final BlurOverlayLayout bloomView;
  public ReadyPreDrawListener preDrawListener;
  /**
   * Anything other than "IDLE" counts as active, CLEANUP included.
   */
  public String phase = "IDLE";
  /** The gate view of the PREPARE phase: the overlay itself. */
  public final AnimatedFrameView frameView;
  /** The first-run entry a transition started from; the home-shown chain waits while it is set. */
  public PendingPresenter pendingPresenter;
  public final ArrayList pendingFrames = new ArrayList();
  /**
   * Set true at the very end of cleanup().
   */
  public boolean finished;
  public BloomCallback timeoutRunnable;
  public Runnable reloadRunnable;

  public BloomTransitionController(BlurOverlayLayout bloomView, WidgetStackHandler host) {
    this.bloomView = bloomView;
    this.frameView = bloomView;
    this.host = host;
    bloomView.setController(this);
    int flags = bloomView.getContext().getApplicationInfo().flags;
  }

  /**
   * True only when z2 is set, WallpaperState reports enabled and system animators are on; with z2
   * false WallpaperState is never consulted. Below API 26 animators cannot be queried, so they
   * count as on.
   */
  public static boolean canAnimate(Context context, boolean z2) {
    boolean z;

    if (z2 && WallpaperState.isEnabled(context)) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        z = ValueAnimator.areAnimatorsEnabled();
      } else {
        z = true;
      }
      if (z) {
        return true;
      }
    }
    return false;
  }

  /**
   * Logs and swallows JSONException so one bad field never aborts logEvent.
   */
  public static void putSafely(JSONObject json, String key, Object value) {
    try {
      json.put(key, value);
    } catch (JSONException e) {
      Logger2.log(e);
    }
  }

  /**
   * Detaches the WAIT_READY pre-draw listener and removes the pending swapTask; with nothing
   * pending it only clears already-null fields.
   */
  public void cancelPending() {
    ViewTreeObserver observer = this.observer;
    if (observer != null) {
      // A ViewTreeObserver that is no longer alive throws on removal, so a dead one is simply
      // dropped.
      if (observer.isAlive()) {
        ViewTreeObserver observer2 = this.observer;
        ReadyPreDrawListener listener = preDrawListener;
        if (listener != null) {
          observer2.removeOnPreDrawListener(listener);
        }
      }
    }
    this.observer = null;
    preDrawListener = null;
    PhaseTask task = swapTask;
    if (task != null) {
      mainHandler.removeCallbacks(task);
    }
    swapTask = null;
  }

  public void cleanup() {
    // In IDLE this returns at once, so a second call does nothing.
    if (!isActive()) {
      return;
    }
    // The phase leaves its old value first, so anything checking isCurrent against the earlier
    // phase stops matching during teardown.
    phase = "CLEANUP";
    logEvent("cleanup_begin");
    BlurOverlayLayout view = bloomView;
    view.releaseResources();
    PhaseTask bloomTask2 = bloomTask;
    Handler handler = mainHandler;
    if (bloomTask2 != null) {
      handler.removeCallbacks(bloomTask2);
      bloomTask = null;
    }
    cancelPending();
    handler.removeCallbacks(cleanupRunnable);
    pendingLoad = null;
    ValueAnimator valueAnimator = animator;
    if (valueAnimator != null) {
      // The field is cleared before cancel(), which can fire the end listener immediately; that
      // listener then runs with no current animator and the phase already CLEANUP.
      animator = null;
      valueAnimator.cancel();
      valueAnimator.removeAllListeners();
      valueAnimator.removeAllUpdateListeners();
    }
    // Returns the overlay to its resting look: no blur bitmap, state "none", progress 0, no colour
    // filter and any ZoomLayout child back at scale 1.
    view.blurBitmap = null;
    view.state = "none";
    view.progress = 0;
    view.colorPaint.setColorFilter(null);
    View child = view.getChildAt(0);
    ZoomLayout scaleView;
    if (child instanceof ZoomLayout) {
      scaleView = (ZoomLayout) child;
    } else {
      scaleView = null;
    }
    if (scaleView != null) {
      scaleView.setZoomScale(1.0F);
    }
    BlurOverlayLayout.invalidateTree(view);
    Bitmap bitmap = snapshot;
    // The snapshot is recycled here, so no reference to it may be used after the transition ends.
    if (bitmap != null) {
      bitmap.recycle();
      snapshot = null;
    }
    SystemClock.elapsedRealtimeNanos();
    view.setLayerEnabled(false);
    SystemClock.elapsedRealtimeNanos();
    logEvent("gate_released");
    // From here on isActive() is false.
    phase = "IDLE";
    logEvent("cleanup_end");
    BloomCallback timeout = timeoutRunnable;
    if (timeout != null) {
      handler.removeCallbacks(timeout);
      timeoutRunnable = null;
    }
    frameView.resetCallbacks();
    // Dropping pendingPresenter releases the home-shown chain that waits on that field.
    pendingPresenter = null;
    finished = true;
    DnaLauncher launcher = (DnaLauncher) host.delegate;
    // A home-shown event deferred during the transition is delivered now, unless the launcher is
    // finishing or destroyed.
    if (launcher.homeShownDeferred) {
      launcher.homeShownDeferred = false;
      if (!launcher.isFinishing() && !launcher.isDestroyed()) launcher.onHomeShown();
    }
  }

  /**
   * Ends the transition, then repeats the reload when it was never applied or no longer matches
   * the stored style.
   */
  public void finishReload() {
    boolean changed;
    WidgetStackHandler stackHandler = host;
    if (!isActive()) {
      return;
    }
    // Without a completed swap the reload always runs; after one it runs only if the dock item
    // count (-1 without a workspace) differs from the stored launcher style, e.g. count 4 against
    // style 5 reloads, 5 against 5 does not.
    if (!swapped) {
      changed = true;
    } else {
      DnaLauncher launcher = (DnaLauncher) stackHandler.delegate;
      boolean restartNeeded;
      int index;
      if (launcher.getWorkspace() == null) {
        index = -1;
      } else {
        index = launcher.getWorkspace().getDockItemCount();
      }
      if (index != ((ServiceRegistry2) AppContainer.instance).get(LauncherPrefs.class).getLauncherStyle()) {
        restartNeeded = true;
      } else {
        restartNeeded = false;
      }
      changed = restartNeeded;
    }
    // cleanup() comes first so the overlay is gone and the phase is IDLE while the launcher
    // rebinds.
    cleanup();
    if (changed) {
      // Same reload sequence as in swap().
      DnaLauncher launcher = (DnaLauncher) stackHandler.delegate;
      int styleBefore;
      launcher.idleHandler.reset();
      launcher.syncPageModel();
      if (launcher.getWorkspace() == null) {
        styleBefore = -1;
      } else {
        styleBefore = launcher.getWorkspace().getDockItemCount();
      }
      if (!LocalNotificationService.shouldBufferNotifications()) {
        IconCache.instance.clearBitmaps();
      }
      CommonDialog.clearAll();
      AppContainer graph = AppContainer.instance;
      synchronized (graph) {
        ArrayList<WorkspaceManager> modules = new ArrayList<WorkspaceManager>(graph.modules);
        for (Iterator iterator = modules.iterator(); iterator.hasNext(); ) {
          WorkspaceManager module = (WorkspaceManager) iterator.next();
          module.unload();
        }
      }
      launcher.launcherHost.close();
      launcher.lastLocales = launcher.getResources().getConfiguration().getLocales();
      launcher.rebind();
      ((ConfigHandler) launcher.getLauncherModel().handler).onConfigChanged(launcher.getString(R.string.config_navigation_bar_visibility));
      if (styleBefore == -1) {
        if (launcher.getWorkspace().getDockItemCount() != -1) {
          ((ConfigHandler) launcher.getLauncherModel().handler).onConfigChanged(launcher.getString(R.string.config_status_bar_visibility));
        }
      }
      int styleAfter;
      if (launcher.getWorkspace() == null) {
        styleAfter = -1;
      } else {
        styleAfter = launcher.getWorkspace().getDockItemCount();
      }
      if (styleBefore == -1 && styleAfter != -1) launcher.showFirstRunHint();
      if (styleBefore != styleAfter) {
        Dialog dialog = launcher.configDialog;
        if (dialog != null) {
          dialog.setOnDismissListener(null);
          launcher.configDialog.dismiss();
          launcher.configDialog = null;
        }
        launcher.releaseState(6);
        launcher.introShown = false;
        launcher.welcomeShown = false;
      }
      ProUpgradePrompt.instance.show(launcher, "reload_os");
      logEvent("settled_reload");
    }
  }

  public boolean isActive() {
    return !phase.equals("IDLE");
  }

  /**
   * A reload that arrives while a transition is still running is applied at once, without a
   * second transition.
   */
  public boolean shouldReloadDirectly() {
    return isActive();
  }

  /**
   * True only for the same generation and phase, e.g. generation 3 in BLOOM does not match a
   * callback made for generation 3 in WAIT_READY.
   */
  public boolean isCurrent(long generation, String phase) {
    return generation == this.generation && this.phase.equals(phase);
  }

  /**
   * Each record holds the event name, phase, generation, the monotonic and boot clocks in ns, and
   * the overlay's startTime and duration under draw_sequence and frame_ns.
   */
  public void logEvent(String event) {
    JSONObject json = new JSONObject();
    putSafely(json, "event", event);
    putSafely(json, "phase", phase);
    putSafely(json, "generation", generation);
    putSafely(json, "mono_ns", System.nanoTime());
    putSafely(json, "boot_ns", SystemClock.elapsedRealtimeNanos());
    BlurOverlayLayout view = bloomView;
    putSafely(json, "draw_sequence", view.startTime);
    putSafely(json, "frame_ns", view.duration);
    ArrayList arrayList = eventLog;
    // Keep only the most recent 64 events.
    if (arrayList.size() == 64) {
      arrayList.remove(0);
    }
    arrayList.add(json);
  }

  /**
   * Drives a linear 0-to-1 ValueAnimator for duration ms; both listeners capture the generation at
   * start, the update listener also gets str and the end listener gets runnable.
   */
  public void startAnimator(final long duration, final String str, final Runnable runnable) {
    long generation = this.generation;
    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
    animator = valueAnimator;
    valueAnimator.setDuration(duration);
    animator.setInterpolator(new LinearInterpolator());
    animator.addUpdateListener(new AnimationUpdateListener2(this, generation, str));
    animator.addListener(
        new AnimatorEndListener(this, generation, runnable));
    animator.start();
  }

  /**
   * Throws e unchanged: the unchecked generic cast lets a checked Throwable leave a method without
   * a throws clause, and the RuntimeException return type lets callers write throw rethrow(e). It
   * never returns.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
    throw (T) e;
  }

  public void startBloom() {
    // Any WAIT_READY listener and timeout are dropped before BLOOM begins; when the animator ends
    // it runs PhaseRunnable(this, 2).
    cancelPending();
    phase = "BLOOM";
    logEvent("bloom_begin");
    startAnimator(style.equals("A") ? 220L : 520L, style, new PhaseRunnable(this, 2));
  }

  /**
   * Performs the reload while the overlay covers the screen, then enters WAIT_READY with a
   * pre-draw listener and a delayed PhaseTask, both carrying the current generation.
   */
  public void swap() {
    try {
      BlurOverlayLayout view = bloomView;
      logEvent("swap_begin");
      try {
        DnaLauncher launcher = (DnaLauncher) host.delegate;
        int styleBefore;
        launcher.idleHandler.reset();
        launcher.syncPageModel();
        // Dock item count before the reload, -1 when no workspace exists; it is compared with the
        // count after rebind.
        if (launcher.getWorkspace() == null) {
          styleBefore = -1;
        } else {
          styleBefore = launcher.getWorkspace().getDockItemCount();
        }
        // Cached icon bitmaps are cleared unless notifications are being buffered.
        if (!LocalNotificationService.shouldBufferNotifications()) {
          IconCache.instance.clearBitmaps();
        }
        CommonDialog.clearAll();
        AppContainer graph = AppContainer.instance;
        // Modules are unloaded from a copy taken under the container's lock, so any change to
        // graph.modules during unload does not disturb the loop.
        synchronized (graph) {
          ArrayList<WorkspaceManager> modules = new ArrayList<WorkspaceManager>(graph.modules);
          for (Iterator iterator = modules.iterator(); iterator.hasNext(); ) {
            WorkspaceManager module = (WorkspaceManager) iterator.next();
            module.unload();
          }
        }
        launcher.launcherHost.close();
        launcher.lastLocales = launcher.getResources().getConfiguration().getLocales();
        launcher.rebind();
        ((ConfigHandler) launcher.getLauncherModel().handler).onConfigChanged(launcher.getString(R.string.config_navigation_bar_visibility));
        // When no workspace existed before and one with a count other than -1 exists now, the
        // status-bar setting is applied as well.
        if (styleBefore == -1) {
          if (launcher.getWorkspace().getDockItemCount() != -1) {
            ((ConfigHandler) launcher.getLauncherModel().handler).onConfigChanged(launcher.getString(R.string.config_status_bar_visibility));
          }
        }
        int styleAfter;
        if (launcher.getWorkspace() == null) {
          styleAfter = -1;
        } else {
          styleAfter = launcher.getWorkspace().getDockItemCount();
        }
        // Example: -1 before and 4 after shows the first-run hint, and since the counts differ it
        // also resets the config dialog and intro flags below.
        if (styleBefore == -1 && styleAfter != -1) {
          launcher.showFirstRunHint();
        }
        if (styleBefore != styleAfter) {
          Dialog dialog = launcher.configDialog;
          if (dialog != null) {
            // The dismiss listener is cleared first so this dismissal does not run it.
            dialog.setOnDismissListener(null);
            launcher.configDialog.dismiss();
            launcher.configDialog = null;
          }
          launcher.releaseState(6);
          launcher.introShown = false;
          launcher.welcomeShown = false;
        }
        ProUpgradePrompt.instance.show(launcher, "reload_os");
      } catch (RuntimeException | Error e) {
        // A failed reload ends the transition before the error propagates.
        cleanup();
        throw e;
      }
      swapped = true;
      logEvent("swap_end");
      // The phase is set before the listener and timeout are created, so both start out in
      // WAIT_READY with this generation.
      phase = "WAIT_READY";
      view.updateState(style, 0.0F);
      logEvent("wait_ready");
      long generation = this.generation;
      preDrawListener = new ReadyPreDrawListener(this, generation);
      observer = view.getViewTreeObserver();
      observer.addOnPreDrawListener(preDrawListener);
      PhaseTask v2 = swapTask = new PhaseTask(this, generation, 2);
      // The timeout is 2000 ms while a pendingLoad exists and 600 ms otherwise.
      mainHandler.postDelayed(v2, pendingLoad != null ? 2000L : 600L);
      // Invalidating forces a draw, which is what triggers the pre-draw listener.
      view.invalidate();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
}
