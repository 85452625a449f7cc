/*
 * Runs one of many small deferred actions, picked by a kind code and applied to a target object.
 * The constructors fix the kind, the target and, for some forms, a value and a fallback. run()
 * sends every object built with a value to runWithValue(), which has a switch of its own, so the
 * same kind number can mean different actions in the two switches. For example, kind 11 is a
 * window-container step in run() but the agenda query in runWithValue(). The App Center
 * constructor always uses kind 24.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.view.UndoSnackbarView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One instance is built per action and posted to whatever executor or handler runs it; each run()
 * reads only the final fields set at construction.
 */
public final class DispatchRunnable7 implements Runnable {
    public final int kind;
    public final Object target;
    // Set only by the (target, value, flag, kind) form, whose kinds are a switch of their own.
    public final Object value;
    /**
     * Decides which switch run() uses: only the (kind, target) constructor leaves it false; every
     * other constructor sets it true.
     */
    public final boolean withValue;
    // Set only by the App Center form: what runs instead while the SDK is disabled.
    public final Runnable fallback;

    public DispatchRunnable7(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = null;
        this.withValue = false;
        this.fallback = null;
    }

    /** Kind 11 with a value: the agenda load of target (a Context) handed to value (a ListCallback). */
    public DispatchRunnable7(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.withValue = true;
        this.fallback = null;
    }

    /**
     * The flag argument is not kept, so this form behaves exactly like the three-argument one.
     */
    public DispatchRunnable7(Object target, Object value, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.withValue = true;
        this.fallback = null;
    }

    /** App Center's operation on its handler thread: it runs while the SDK is enabled, else the fallback. */
    public DispatchRunnable7(AppCenterHost host, Runnable operation, Runnable fallback) {
        // Kind 24 is the value it must have to reach the App Center branch of runWithValue().
        this.kind = 24;
        this.target = host;
        this.value = operation;
        this.withValue = true;
        this.fallback = fallback;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        // Checked before the switch because the kinds overlap: without it, a value-carrying kind
        // 11 would run the window-container branch below.
        if (withValue) {
            runWithValue();
            return;
        }
        // A kind with no case of its own, such as 2 or anything above 19, falls to the default
        // branch and is cast to that type.
        switch (kind) {
            case 0: {
                // The search engine row of the gesture/search settings page opens its page.
                GesturePageHandler page = (GesturePageHandler) target;
                page.pushPage(R.string.setting_search_engine);
                return;
            }
            case 1: {
                ((RefreshTarget) target).refresh();
                return;
            }
            case 3: {
                // The keyboard is requested for this view with no flags, through the input method
                // service looked up from the view's own context.
                View view = (View) target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            }
            // Asks the text field's inner edit text for a new layout pass.
            case 4: {
                ((TextInputLayout) target).getEditText().requestLayout();
                return;
            }
            case 5: {
                ((UndoSnackbarView) target).hide();
                return;
            }
            case 6: {
                UserMetadata.a((UserMetadata) target);
                return;
            }
            case 7: {
                // Writes the custom keys to disk when they have changed since the last write,
                // using the map's mark as the dirty flag.
                CrashMetadataStore store = (CrashMetadataStore) target;
                AtomicReference pending = store.pendingTask;
                Map map = null;
                // The pending slot is cleared first, so a change made while this write runs can
                // schedule another one.
                pending.set(null);
                // The snapshot and the clearing of the mark happen under the store's lock, so no
                // change can slip in between them. The map's own lock guards the copy of its keys.
                synchronized (store) {
                    if (store.markedMap.isMarked()) {
                        CustomKeyMap ref;
                        CustomKeyMap metadata = ref = (CustomKeyMap) store.markedMap.getReference();
                        synchronized (ref) {
                            map = Collections.unmodifiableMap(new HashMap<>(metadata.keys));
                        }
                        AtomicMarkableReference marked = store.markedMap;
                        // Keeps the same map but unmarks it. A second run with no change in
                        // between finds the mark false, leaves map null, and writes nothing.
                        marked.set((CustomKeyMap) marked.getReference(), false);
                    }
                }
                // The write happens outside the lock and uses the snapshot, not the live map.
                if (map != null) {
                    store.userMetadata.metaDataStore.h(store.userMetadata.sessionIdentifier, map, store.largeLimit);
                }
                return;
            }
            case 8: {
                StatusView view = (StatusView) target;
                // Refreshes only while attached, so a view already removed from its window is not
                // touched.
                if (view.isAttachedToWindow()) {
                    view.refresh();
                }
                return;
            }
            case 9: {
                ((ToggleHost) target).setActive(true);
                return;
            }
            case 10: {
                ((SuccessCallback) target).onSuccess(new SuccessResult());
                return;
            }
            case 11: {
                WindowContainerView container = (WindowContainerView) target;
                AppController controller = container.stateHolder;
                LogFactory logger = (LogFactory) controller.state;
                int level = logger.level;
                // Only levels 1 and 2 are raised to 3; any other level is left as it is.
                if (level == 1 || level == 2) {
                    logger.level = 3;
                }
                // Set before the gesture ends and before the listeners run, so both see the
                // controller as suppressed.
                controller.suppressed = true;
                container.onGestureEnd();
                // Each Runnable in the controller's list runs in list order, on this thread.
                for (Runnable runnable : (ArrayList<Runnable>) controller.view) {
                    runnable.run();
                }
                return;
            }
            case 12: {
                PageContent holder = (PageContent) target;
                View boundView = holder.getView();
                // Skipped when the content has no view yet or its view has left the window.
                if (boundView != null && boundView.isAttachedToWindow()) {
                    holder.update();
                }
                return;
            }
            case 13: {
                // The work is wrapped in a kind-28 CallbackAdapter2 and handed to the store's own
                // task runner, not run here.
                EvalContext context = (EvalContext) target;
                ((EventStore) context.store).runTask(new CallbackAdapter2(28, context));
                return;
            }
            case 14: {
                dramerex.ap1.a((dramerex.ap1) target);
                return;
            }
            case 15: {
                ((dramerex.dp0) target).b();
                return;
            }
            case 16: {
                ((HttpURLConnection) target).disconnect();
                return;
            }
            case 17: {
                ((dramerex.l93) target).a();
                return;
            }
            case 18: {
                ((dramerex.nb3) target).d();
                return;
            }
            case 19: {
                ((dramerex.v92) target).c();
                return;
            }
            default: {
                ((dramerex.vv1) target).c();
                return;
            }
        }
    }

    public final void runWithValue() {
        switch (kind) {
            case 11: {
                // AgendaLoader's load, off the main thread: the coming events of the next 31 days
                // go to the load's callback on the main thread (empty when the query fails).
                Context context = (Context) target;
                // The window runs from now to now + 31 × 86,400,000 ms = now + 2,678,400,000 ms.
                long now = System.currentTimeMillis();
                ArrayList<AgendaEvent> events = new ArrayList<>();
                try (Cursor cursor = CalendarContract.Instances.query(context.getContentResolver(),
                        AgendaLoader.EVENT_PROJECTION, now, now + 31L * 24 * 60 * 60 * 1000)) {
                    // A null cursor counts as no events and leaves the list empty.
                    while (cursor != null && cursor.moveToNext()) {
                        events.add(AgendaLoader.readEvent(context, cursor));
                    }
                } catch (Exception e) {
                    // Events read before a failure are dropped, so the callback gets either the
                    // full list or an empty one, never part of one.
                    events.clear();
                }
                // The callback is posted even after a failure, so a caller always gets exactly one
                // result.
                ThreadUtils.runOnMain(() -> ((ListCallback) value).onResult(events));
                return;
            }
            case 24: {
                // The enabled flag is read when this runs on the handler thread, not when the task
                // was queued.
                if (((AppCenterHost) target).enabled) {
                    ((Runnable) value).run();
                } else if (fallback != null) {
                    fallback.run();
                } else {
                    // While disabled and with no fallback, the operation is dropped and only an
                    // error is logged.
                    ImageUtils.logError("AppCenter", "App Center SDK is disabled.");
                }
                return;
            }
            case 23: {
                // The drawer's load (RegexCompiler told the index by setHeap) ends at the callback
                // ContextChecks gave it.
                ((ResultCallback) ((RegexCompiler) target).payload).onResult((RuleIndex) value);
                return;
            }
            default:
                // 13 (SwitchDelegate), 20 (DispatchingListener), 27 (CharBuffer): what they do is
                // shown nowhere; not written.
                return;
        }
    }
}
