/*
 * One Runnable class serves many unrelated posted jobs. kind picks the job and payload is cast to
 * the type that job expects, so a kind paired with the wrong payload fails with ClassCastException
 * when run. Kinds 0 to 28, except 18, each have their own case; 18 and any other value fall to the
 * default branch, which treats payload as a LauncherHost3. Both fields are final, so each job only
 * acts on its payload.
 */
package unnamed;

import android.os.CancellationSignal;
import android.os.Trace;
import android.util.Log;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.home.GridPreviewView;
import com.google.android.material.button.MaterialButton;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.locks.ReentrantLock;

public final class LoadRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public LoadRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                ((GridLayoutContainer) payload).recomputeFromSize();
                return;
            case 1: {
                GridPreviewView preview = (GridPreviewView) payload;
                // Setting the start grid to the current one with progress 1.0 ends any transition
                // at its target, so the next draw shows the final grid.
                preview.startColumns = preview.columns;
                preview.startRows = preview.rows;
                preview.progress = 1.0F;
                preview.invalidate();
                return;
            }
            case 2: {
                SphereLoadingView animatedView = (SphereLoadingView) payload;
                // The frame loop stops when animation is off, the window isn't VISIBLE (0) or the
                // view isn't shown; clearing scheduled records that no tick is pending.
                if (!animatedView.animating || animatedView.getWindowVisibility() != 0 || !animatedView.isShown()) {
                    animatedView.scheduled = false;
                    animatedView.removeCallbacks(animatedView.frameTicker);
                    return;
                }

                // Still active, so a redraw is requested for the next animation frame.
                animatedView.postInvalidateOnAnimation();
                return;
            }
            case 3: {
                FragmentHost settingsPage = (FragmentHost) payload;
                int style = settingsPage.previousStyleId;
                // -1 marks no earlier style, so nothing is reapplied; otherwise the earlier style
                // is selected again with mode 2.
                if (style != -1) {
                    settingsPage.selectStyle(style, 2);
                }
                return;
            }
            case 4: {
                ClassicHomeView homeView = (ClassicHomeView) ((ActionTask) payload).target;
                // Replays a size change using the view's current width and height.
                homeView.onSizeChanged2(homeView.getWidth(), homeView.getHeight());
                return;
            }
            case 5: {
                IconPack iconPack = (IconPack) payload;
                try {
                    // ensureLoaded may block and can throw InterruptedException or
                    // ExecutionException; both are handled below and neither is rethrown.
                    iconPack.ensureLoaded();
                    synchronized (iconPack) {
                        if (iconPack.loadSafely()) {
                            try {
                                iconPack.resolveBackground();
                            } finally {
                                // Because this is in finally, loadScheduled is refreshed even when
                                // resolveBackground throws: it is true if a result is cached or
                                // analysis ran.
                                iconPack.loadScheduled = iconPack.cachedResult != null || iconPack.analyzed;
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that catching InterruptedException cleared.
                    Thread.currentThread().interrupt();
                } catch (ExecutionException e) {
                    Objects.toString(e.getCause());
                    AnalyticsTrace.report();
                }
                return;
            }
            case 6:
                ((EndIconHost) payload).onDismiss();
                return;
            case 7:
                ((SearchDotsIndicator) payload).invalidate();
                return;
            case 8:
                // A plain increment, not an atomic one.
                ++((CounterSnapshot) payload).count;
                return;
            case 9: {
                DispatchRunnable task = (DispatchRunnable) payload;
                // Trace sections must pair, so endSection runs on both the normal path and the
                // failing path.
                SafeTrace.beginSection("");
                try {
                    task.run();
                } catch (Throwable e) {
                    try {
                        Trace.endSection();
                    } catch (Throwable suppressed) {
                        // An endSection failure is attached to the task's exception, so the task's
                        // own error is the one that propagates.
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
                Trace.endSection();
                return;
            }
            case 10: {
                CronetCallbackHolder holder = (CronetCallbackHolder) payload;
                try {
                    CronetRequest request = holder.request;
                    request.trafficLogger.logTrafficInfo(request.requestInfo, holder.buildTrafficInfo());
                } catch (RuntimeException e) {
                    // Logging failures are only written to logcat at info level and never reach
                    // the caller.
                    Log.i("", "Error while trying to log CronetTrafficInfo: ", e);
                }
                return;
            }
            case 11: {
                SerialExecutor2 serial = (SerialExecutor2) payload;
                Runnable next;
                synchronized (serial.tasks) {
                    // Another run is already draining, so this one leaves; running stays true
                    // exactly while a drain holds a task.
                    if (serial.running) {
                        return;
                    }
                    next = (Runnable) serial.tasks.pollFirst();
                    serial.running = next != null;
                }
                // Tasks run outside the lock so others can enqueue meanwhile, and each next task
                // is polled under the lock. Example: with A and B queued, if A throws, running is
                // cleared, drainTask goes to the delegate and the error propagates; that new drain
                // then runs B.
                while (next != null) {
                    try {
                        next.run();
                    } catch (Throwable e) {
                        // hand the remaining tasks back to the executor before rethrowing
                        synchronized (serial.tasks) {
                            serial.running = false;
                            try {
                                serial.delegate.execute(serial.drainTask);
                            } catch (RejectedExecutionException ignored) {
                            }
                        }
                        throw e;
                    }
                    synchronized (serial.tasks) {
                        next = (Runnable) serial.tasks.pollFirst();
                        serial.running = next != null;
                    }
                }
                return;
            }
            case 12: {
                Runnable runnable = (Runnable) payload;
                // Hands the payload to the shared cachedPool instead of running it on this thread.
                ThreadUtils.cachedPool.execute(runnable);
                return;
            }
            case 13: {
                BufferedDispatcher dispatcher = (BufferedDispatcher) payload;
                ReentrantLock lock = (ReentrantLock) dispatcher.pending;
                // The removal runs under the dispatcher's lock, and the unlock in finally keeps
                // the lock from staying held if removeIf throws.
                lock.lock();
                try {
                    DragCallback callback = (DragCallback) dispatcher.delegate;
                    ValuePredicate predicate = new ValuePredicate(2);
                    callback.items.removeIf(predicate);
                } finally {
                    lock.unlock();
                }
                return;
            }
            case 14: {
                EventBus eventBus = (EventBus) payload;
                int threadPriority = android.os.Process.getThreadPriority(android.os.Process.myTid());
                // Priority 10 is Android's THREAD_PRIORITY_BACKGROUND; the previous priority is
                // restored in finally because the thread may be reused.
                android.os.Process.setThreadPriority(10);
                try {
                    eventBus.dispatchPending();
                } finally {
                    android.os.Process.setThreadPriority(threadPriority);
                }
                return;
            }
            case 15:
                ((GlassPlaygroundLayout) payload).refreshGlass();
                return;
            case 16: {
                CancellableTask task = (CancellableTask) payload;
                // A null payload is accepted and does nothing.
                if (task != null) {
                    task.cancel(null);
                }
                return;
            }
            case 17: {
                StoreResult task = (StoreResult) payload;
                TaggedHolder2 holder = (TaggedHolder2) task.payload;
                CollapsingHeaderController controller = (CollapsingHeaderController) holder.secondary;
                // The offset is applied only when flag is false, the controller is still current
                // for this size and preview, and it is neither reduced nor disposed.
                if (!task.flag) {
                    PreviewView preview = (PreviewView) holder.primary;
                    if (controller.isCurrent(holder.size, preview) && !controller.reduced && !controller.disposed) {
                        float progress = controller.progress;
                        // Applies only while progress is strictly between 0 and 1. Example:
                        // progress 0.7 with index 12 sets offset 12, index -3 sets 0, and progress
                        // 0.3 sets 0.
                        if (!(progress <= 0.0F) && !(progress >= 1.0F)) {
                            int offset = task.index;
                            preview.setOffset2(!(CollapsingHeaderController.clamp01(progress) < 0.5F) ? Math.max(0, offset) : 0);
                        }
                    }
                }
                return;
            }
            case 19: {
                SettingsPage page = (SettingsPage) payload;
                MetroSettings prefs = SettingsPage.getActionCenterPrefs();
                int lines = (Integer) prefs.actionCenterTextLines.getValue();
                // Out-of-range stored values fall back to 2 lines; for example, 5 becomes 2, so
                // the dialog preselects index 1.
                if (lines < 1 || lines > 3) {
                    lines = 2;
                }
                CharSequence[] labels = new CharSequence[3];
                for (int i = 0; i < 3; i++) {
                    // Labels come from the three resource ids in metroActionCenterLines, in order.
                    labels[i] = page.getStringRes(SettingsPage.metroActionCenterLines[i]);
                }
                WallpaperStateUtils.showRadioDialog(page.getContext2(), R.string.metro_action_center_text, labels,
                        new CharSequence[]{"", "", ""}, lines - 1, null, new ActionCenterListener(page, lines, prefs, 0));
                return;
            }
            case 20:
                ((PlaceCallback) payload).accept(null);
                return;
            case 21:
                ((CancellationSignal) payload).cancel();
                return;
            case 22:
                FastScrollRecyclerView.callSuperDispatchDraw((FastScrollRecyclerView) payload);
                return;
            case 23:
                BillingNavigator.openBillingManager((BaseActivity) payload);
                return;
            case 24:
                ((TaskHandle) payload).start();
                return;
            case 25: {
                LockedAppsRepository repository = (LockedAppsRepository) payload;
                int mode = repository.mode;
                // Mode 0 hides the host's screen when a host is set; any other mode goes through
                // process with a ResultQueue on this repository.
                if (mode == 0) {
                    LauncherHost3 host = repository.host;
                    if (host != null) {
                        host.screen.hide(null);
                    }
                } else {
                    repository.process(mode, new ResultQueue(repository));
                }
                return;
            }
            case 26:
                ((WidgetPanel) payload).scrollAnimator = null;
                return;
            case 27: {
                QuickRowAdapter adapter = (QuickRowAdapter) payload;
                // Marks every current item changed, from position 0 through the list's size.
                adapter.notifyItemRangeChanged(0, adapter.items.size());
                return;
            }
            case 28:
                ((Consumer4) payload).accept(null);
                return;
            default: {
                // Reached by kind 18 and by any kind without a case: the screen's animations are
                // stopped before it is hidden.
                MetroScreen screen = ((LauncherHost3) payload).screen;
                screen.stopAnimations();
                screen.hide(null);
                return;
            }
        }
    }
}
