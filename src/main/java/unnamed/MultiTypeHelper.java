/*
 * Each instance plays one role chosen by kind, and primary and secondary hold that role's
 * collaborators. The roles include weak-reference caches, a persisted first-seen time store, a
 * lock-guarded work registry with a start and stop bridge, a gRPC substream listener that decides
 * retries and hedging, an AES-CMAC tag maker, a hex digest key cache, a restore-wallpaper
 * confirmation view, window creation by position bit, child-bounds searches and a rewarded-access
 * flow. A constructor sets kind and fills the two fields, and each method casts them to the types
 * its role needs, so a method called on an instance built for another kind fails with
 * ClassCastException or NullPointerException. State moves between methods only through those two
 * fields. For example, put and lookup both drain the ReferenceQueue in secondary first, so the
 * HashMap in primary drops entries whose values were collected.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.LauncherActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.crashlytics.internal.metadata.QueueFile;

import io.grpc.Metadata;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

// Shared holder whose behaviour is selected by kind; primary and secondary hold the kind's state.
public final class MultiTypeHelper implements SinkHandler, CipherOperation, InsetsHandler, QueueFile.ElementReader, CallStreamListener, binding.ViewBinding, ViewHolderFactory, InstanceProvider, ResultCallback3, Stoppable {

    /**
     * Set once by the constructor. get switches on 4 versus all other kinds, toString on 3 and 8,
     * and handle on 1 versus the rest. Every other method ignores kind and relies only on what
     * primary and secondary hold.
     */
    public final int kind;
    /**
     * Its type depends on the role: a HashMap (15), a HashSet (24), SharedPreferences, a lock
     * Object (19), a Substream, an AES key, a WindowHost and so on. Methods cast it without
     * checking.
     */
    public Object primary;
    /**
     * Paired with primary by role: a ReferenceQueue, a CompactMap, a KeyedEntryCache, a
     * RetryStream, a crypto Provider, a position-to-creator map, or the lazily built reward flow
     * of kind 11.
     */
    public Object secondary;

    /**
     * Builds a text-only action button for a dialog row: at most two lines with end ellipsis, bold
     * 15sp, at least 52dp tall. When highlight is set, the theme's colorPrimary is used, or
     * R.color.primary if resolveThemeInt returns null. Otherwise the menu item text color is used.
     */
    public static TextView createActionButton(Context context, String label, boolean highlight) {
        TextView btn = new TextView(context);
        btn.setText(label);
        btn.setMaxLines(2);
        btn.setEllipsize(TextUtils.TruncateAt.END);
        btn.setGravity(Gravity.CENTER);
        btn.setIncludeFontPadding(false);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        btn.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        int color;
        if (highlight) {
            Integer primaryColorInt = IconLabelUtils.resolveThemeInt(context, R.attr.colorPrimary);
            color = primaryColorInt != null ? primaryColorInt : context.getColor(R.color.primary);
        } else {
            color = context.getColor(R.color.menu_item_txt_color);
        }
        btn.setTextColor(color);
        btn.setClickable(true);
        btn.setFocusable(true);
        btn.setMinHeight(dpToPx(context, 52));
        btn.setPadding(dpToPx(context, 10), dpToPx(context, 8), dpToPx(context, 10), dpToPx(context, 8));
        btn.setBackgroundResource(R.drawable.dna_dialog_action_bg);
        return btn;
    }

    /**
     * Preference key for an app's creation time: the name followed by "|S|cre". The extra capacity
     * of 6 matches the suffix length, so "app" gives the 9-char "app|S|cre" with no regrowth. A
     * null name throws at length().
     */
    public static String buildCreateKey(String appName) {
        String str = appName;
        return TextJoiner.appendToString(new StringBuilder(str.length() + 6), str, "|S|cre");
    }

    /**
     * Joins the parts as appName|T|userId|pkg. For example, "a", "0" and "p" give "a|T|0|p". The 4
     * added to the capacity covers the "|T|" and "|" separators.
     */
    public static String buildTripleKey(String appName, String userId, String pkg) {
        String str = appName;
        String str2 = userId;
        String str3 = pkg;
        StringBuilder sb2 = new StringBuilder(str.length() + 4 + String.valueOf(str2).length() + str3.length());
        TextJoiner.appendAll(sb2, str, "|T|", str2, "|");
        sb2.append(str3);
        return sb2.toString();
    }

    /**
     * Multiplies dp by the display density and rounds to the nearest pixel. For example, 52dp at
     * density 2.0 gives 104, and 10dp at density 1.5 gives 15.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Kind 15. Polls without blocking until the queue is empty, removing the key of each reference
     * the collector has enqueued. put and lookup call this first, so the map doesn't keep entries
     * whose values are gone.
     */
    public void expungeStaleEntries() {
        while (true) {
            ResourceReference ref = (ResourceReference) ((ReferenceQueue) this.secondary).poll();
            if (ref == null) {
                return;
            }
            ((HashMap) this.primary).remove(ref.key);
        }
    }

    /**
     * Drains first, then wraps the value in a ResourceReference tied to the shared queue. Once the
     * value is collected, a later drain removes the entry by the key the reference carries.
     */
    public void put(Object key, Object value) {
        expungeStaleEntries();
        ((HashMap) this.primary).put(key, new ResourceReference(key, value, (ReferenceQueue) this.secondary));
    }

    /**
     * Stores the IntValue for a class in the ConcurrentHashMap held in secondary. Registering the
     * same class again replaces the earlier value.
     */
    public void register(Class cls, IntValue intValue) {
        ((ConcurrentHashMap) this.secondary).put(cls, intValue);
    }

    /**
     * All registry access locks on the object created in the KeyedEntryCache constructor. getClass
     * rejects a null key with NullPointerException.
     */
    public TaskSpec tokenFor(WorkGenerationalId key) {
        key.getClass();
        TaskSpec value;
        synchronized (this.primary) {
            value = ((KeyedEntryCache) this.secondary).tokenFor(key);
        }
        return value;
    }

    /**
     * On the first call for an app, stores the current time in milliseconds as a decimal string
     * and commits it synchronously. Later calls read the stored value back, so the first-seen time
     * stays fixed across calls and restarts. Either way, the time is cached in the CompactMap in
     * secondary under the app name.
     */
    public synchronized void recordCreationTime(String appName) {
        long firstSeen;
        long now = System.currentTimeMillis();
        if (!((SharedPreferences) this.primary).contains(buildCreateKey(appName))) {
            SharedPreferences.Editor edit = ((SharedPreferences) this.primary).edit();
            edit.putString(buildCreateKey(appName), String.valueOf(now));
            // commit writes synchronously before returning, so the stored time exists before the
            // in-memory map is updated.
            edit.commit();
            firstSeen = now;
        } else {
            String str = ((SharedPreferences) this.primary).getString(buildCreateKey(appName), (String) null);
            // If the stored string is missing or isn't a number, the cached time is 0.
            firstSeen = 0;
            if (str != null) {
                try {
                    firstSeen = Long.parseLong(str);
                } catch (NumberFormatException e) {
                }
            }
        }
        ((CompactMap) this.secondary).put(appName, firstSeen);
    }

    /**
     * Start and stop both go through the same serial executor; the getClass calls reject a null
     * token or runner.
     */
    public void startWork(TaskSpec token, androidx.work.WorkerParameters.RuntimeExtras extras) {
        TaskSpec token2 = token;
        token2.getClass();
        androidx.work.impl.utils.taskexecutor.TaskExecutor runner = (androidx.work.impl.utils.taskexecutor.TaskExecutor) this.secondary;
        // The start task carries this helper, the token and the runtime extras. The 1 picks which
        // StartRunnable variant runs.
        StartRunnable startRunnable = new StartRunnable(this, token2, extras, 1);
        runner.getClass();
        runner.getSerialTaskExecutor().execute(startRunnable);
    }

    public void stopWork(TaskSpec token, int reason) {
        token.getClass();
        androidx.work.impl.utils.taskexecutor.TaskExecutor runner = (androidx.work.impl.utils.taskexecutor.TaskExecutor) this.secondary;
        // The stop task targets the WorkProcessor in primary directly, passing false together with
        // the stop reason.
        ActionRunnable14 stopRunnable = new ActionRunnable14((WorkProcessor) this.primary, token, false, reason);
        runner.getClass();
        // A serial executor runs tasks in submission order, so a stop queued after a start for the
        // same token runs after that start.
        runner.getSerialTaskExecutor().execute(stopRunnable);
    }

    /**
     * Kind 19. Removes the token under the same lock object as tokenFor and contains, so the three
     * never interleave on the registry.
     */
    public TaskSpec removeToken(WorkGenerationalId key) {
        TaskSpec value;
        synchronized (this.primary) {
            value = ((KeyedEntryCache) this.secondary).removeToken(key);
        }
        return value;
    }

    @Override
    public Object get() {
        // Kind 4 builds a ConfigClient from the context in primary and a ConfigStore from the
        // provider in secondary. Every other kind pairs two EventTracker instances from the two
        // providers. Each call builds a new wrapper object.
        switch (this.kind) {
            case 4:
                Context context = ((ContextSource) this.primary).context;
                ConfigStore store = (ConfigStore) ((InstanceSource) this.secondary).get();
                return new ConfigClient(context, store);
            default:
                EventTracker tracker = (EventTracker) ((InstanceSource) this.primary).get();
                EventTracker breadcrumbs = (EventTracker) ((InstanceSource) this.secondary).get();
                return new TrackerPair(tracker, breadcrumbs);
        }
    }

    @Override
    public View getRoot() {
        // The binding root is the ConstraintLayout held in primary.
        return (ConstraintLayout) this.primary;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Creates the empty vertical, horizontally centred container and keeps it in secondary.
        // restoreState fills it later, so createView must run before restoreState.
        Context context = viewGroup.getContext();
        this.secondary = new LinearLayout(context);
        ((LinearLayout) this.secondary).setOrientation(LinearLayout.VERTICAL);
        ((LinearLayout) this.secondary).setGravity(Gravity.CENTER_HORIZONTAL);
        ((LinearLayout) this.secondary).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return (LinearLayout) this.secondary;
    }

    @Override
    public void restoreState(Loadable loadable, Parcelable parcelable) {
        Context context = loadable.getContext();
        LinearLayout linear = (LinearLayout) this.secondary;
        // If createView hasn't run, there is no container to fill, so the call does nothing.
        if (linear == null) {
            return;
        }
        // Clearing first means a repeated restore rebuilds the content instead of stacking a
        // second title, message and button row.
        linear.removeAllViews();
        TextView title = new TextView(context);
        title.setText(R.string.launcher_studio_restore_wallpaper_confirm_title);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(context.getColor(R.color.menu_item_txt_color));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        title.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        title.setIncludeFontPadding(false);
        // 2dp of extra line spacing with a multiplier of 1, so only the fixed gap is added between
        // title lines.
        title.setLineSpacing((float) dpToPx(context, 2), 1.0f);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linear.addView(title, titleParams);
        TextView message = new TextView(context);
        message.setText(R.string.launcher_studio_restore_wallpaper_confirm_message);
        message.setGravity(Gravity.CENTER);
        message.setTextColor(context.getColor(R.color.menu_sub_item_txt_color));
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setIncludeFontPadding(false);
        message.setLineSpacing((float) dpToPx(context, 4), 1.0f);
        LinearLayout.LayoutParams msgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 14dp separates the message from the title, and the button row below gets 24dp.
        msgParams.topMargin = dpToPx(context, 14);
        linear.addView(message, msgParams);
        LinearLayout actions = new LinearLayout(context);
        actions.setGravity(Gravity.CENTER);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        View cancelBtn = createActionButton(context, context.getString(R.string.common_cancel), false);
        View restoreBtn = createActionButton(context, context.getString(R.string.launcher_studio_restore_wallpaper), true);
        // Both buttons have width 0 and weight 1, so they split the row evenly at a fixed 52dp
        // height. The restore button also gets 12dp of left margin as a gap.
        actions.addView(cancelBtn, new LinearLayout.LayoutParams(0, dpToPx(context, 52), 1f));
        LinearLayout.LayoutParams restoreParams = new LinearLayout.LayoutParams(0, dpToPx(context, 52), 1f);
        restoreParams.leftMargin = dpToPx(context, 12);
        actions.addView(restoreBtn, restoreParams);
        LinearLayout.LayoutParams actionsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        actionsParams.topMargin = dpToPx(context, 24);
        linear.addView(actions, actionsParams);
        // Cancel is wired to DismissClick with the loadable. Restore hands this helper and the
        // loadable to ClickAction with index 14.
        cancelBtn.setOnClickListener(new DismissClick(loadable, 1));
        restoreBtn.setOnClickListener(new ClickAction(14, this, loadable));
    }

    /**
     * Kind 19. Uses containsKey under the shared lock, so a key mapped to null still counts as
     * present.
     */
    public boolean contains(WorkGenerationalId key) {
        synchronized (this.primary) {
            if (!((KeyedEntryCache) this.secondary).entries.containsKey(key)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void onReady() {
        // Passes readiness on to the listener executor only when the retry stream reports ready.
        // Otherwise the callback is dropped.
        RetryStream stream = (RetryStream) this.secondary;
        if (!stream.isReady()) {
            return;
        }
        stream.listenerExecutor.execute(new ListenerTask(this, 1));
    }

    public WindowContainerView createWindow(int flags, int windowId, FlaggedValue listener) {
        // The window's RenderRequest is looked up by id, and its flags field is the bitmask of
        // positions the window permits.
        RenderRequest createParams = (RenderRequest) WidgetConfigs.configsByType.get(windowId);
        // Proceeds when the window has no spec, or when flags is non-zero and every bit in it is
        // allowed. Allowed positions 5 accept 4 but reject 6, since 6 & 5 is 4. With a spec,
        // flags 0 is always rejected.
        if (createParams == null || (flags != 0 && (createParams.flags & flags) == flags)) {
            // The position flag itself is the map key. The kind 27 constructor registers only the
            // single bits 1 through 256, so a window without a spec and with a multi-bit flag such
            // as 3 finds no creator, logs and returns null.
            WindowCreator entry = (WindowCreator) ((HashMap) this.secondary).get(flags);
            if (entry == null) {
                Logs.error("createWindow failed: " + windowId);
                return null;
            }
            int type = entry.type;
            // The owner stored by the kind 27 constructor is this helper, so instance.primary is
            // the WindowHost given there.
            MultiTypeHelper instance = entry.owner;
            // The creator type picks the window class and variant. Position 1 has type 0 and gives
            // a FlingScrollView with variant 0. Position 8 has type 3 and gives a CornerWindow
            // with variant 0. Position 256 has type 8 and reaches the default BottomWindow. Only
            // type 4, position 16, passes listener.flag on.
            switch (type) {
                case 0:
                    return new FlingScrollView((WindowHost) instance.primary, true, 0);
                case 1:
                    return new CornerWindow((WindowHost) instance.primary, true, 1);
                case 2:
                    return new FlingScrollView((WindowHost) instance.primary, true, 1);
                case 3:
                    return new CornerWindow((WindowHost) instance.primary, true, 0);
                case 4:
                    return new ProgressInterpolatedPage((WindowHost) instance.primary, listener.flag);
                case 5:
                    return new SwipeDismissView((WindowHost) instance.primary, true, 0);
                case 6:
                    return new SwipeDismissView((WindowHost) instance.primary, true, 1);
                case 7:
                    return new OverlayWindow((WindowHost) instance.primary, true, 1);
                default:
                    return new BottomWindow((WindowHost) instance.primary, true, 1);
            }
        } else {
            // The warning names the window id and the rejected position.
            String message = TextJoiner.joinInts(windowId, flags, "createWindow failed: invalid position, windowName: ", ", position: ");
            Logs.warn("WindowFactory", message, false);
            // In a release build the same message also goes to reportIssue. Both branches return
            // null.
            if (DnaLauncherApp.instance.isRelease()) {
                DnaLauncherApp.instance.reportIssue("WindowFactory", message);
                return null;
            } else {
                return null;
            }
        }
    }

    @Override
    public void onClosed(StatusCodes status, ProgressKind rpcProgress, Metadata metadata) {
        // Default for the parsed pushback. An unparsable header keeps -1, which counts as negative
        // below and blocks a retry. A missing header sets null, which means no pushback.
        Integer pushbackInt = -1;
        // Under the stream lock, removes this substream from the shared state and appends its
        // status code to the insight log.
        synchronized (((RetryStream) this.secondary).lock) {
            RetryStream stream = (RetryStream) this.secondary;
            stream.state = stream.state.withoutSubstream((Substream) this.primary);
            EntryLog insight = ((RetryStream) this.secondary).insight;
            StatusCodes.Code code = status.code;
            insight.entries.add(String.valueOf(code));
        }
        // Each close decrements the in-flight count. Reaching exactly Integer.MIN_VALUE takes a
        // separate path: only ListenerTask 0 is queued, with no commit or retry.
        int remaining = ((RetryStream) this.secondary).inFlight.decrementAndGet();
        int hedgePushback = 0;
        if (remaining == Integer.MIN_VALUE) {
            ((RetryStream) this.secondary).listenerExecutor.execute(new ListenerTask(this, 0));
            return;
        }
        Substream closedSubstream = (Substream) this.primary;
        // A substream flagged limitExceeded is committed instead of retried. The call finishes
        // only if that commit made it the winner.
        if (closedSubstream.limitExceeded) {
            RetryStream stream = (RetryStream) this.secondary;
            Runnable commitTask = stream.commit(closedSubstream);
            if (commitTask != null) {
                stream.callExecutor.execute(commitTask);
            }
            if (((RetryStream) this.secondary).state.winner == (Substream) this.primary) {
                ((RetryStream) this.secondary).finish(status, rpcProgress, metadata);
                return;
            }
        } else {
            ProgressKind miscarried = ProgressKind.MISCARRIED;
            // Miscarried attempts are normally retried transparently. Once the call's count passes
            // 1000, the attempt is committed instead, and if it won, the call fails with INTERNAL
            // carrying the original cause.
            if (rpcProgress == miscarried && ((RetryStream) this.secondary).transparentRetries.incrementAndGet() > 1000) {
                RetryStream stream = (RetryStream) this.secondary;
                Runnable commitTask = stream.commit((Substream) this.primary);
                if (commitTask != null) {
                    stream.callExecutor.execute(commitTask);
                }
                if (((RetryStream) this.secondary).state.winner == (Substream) this.primary) {
                    StatusCodes tooMany = StatusCodes.INTERNAL.withDescription("Too many transparent retries. Might be a bug in gRPC").withCause(status.cause);
                    ((RetryStream) this.secondary).finish(tooMany, rpcProgress, metadata);
                    return;
                }
            } else {
                // Retries are considered only while no winner is committed. In the condition
                // below, && binds tighter than ||, so MISCARRIED always qualifies, while REFUSED
                // qualifies only for the first such close, whose compareAndSet flips
                // noMoreTransparentRetry from false to true.
                if (((RetryStream) this.secondary).state.winner == null) {
                    // Transparent retry: the attempt never reached the server.
                    if (rpcProgress == miscarried || rpcProgress == ProgressKind.REFUSED && ((RetryStream) this.secondary).noMoreTransparentRetry.compareAndSet(false, true)) {
                        // The replacement keeps the same attemptCount, so a transparent retry
                        // doesn't use up an attempt. A null replacement ends handling here.
                        Substream replacementStream = ((RetryStream) this.secondary).createSubstream(((Substream) this.primary).attemptCount, true);
                        if (replacementStream == null) {
                            return;
                        }
                        RetryStream stream = (RetryStream) this.secondary;
                        // When hedging, the replacement takes this substream's slot in the state
                        // under the lock, so the hedge bookkeeping keeps counting it as one hedge.
                        if (stream.hedging) {
                            Object lock = stream.lock;
                            synchronized (lock) {
                                RetryStream current = (RetryStream) this.secondary;
                                current.state = current.state.withReplacement((Substream) this.primary, replacementStream);
                            }
                        }
                        ((RetryStream) this.secondary).callExecutor.execute(new RetryTask(this, replacementStream, 1));
                        return;
                    }
                    // DROPPED freezes hedging and gets no retry. Any other progress turns off
                    // transparent retries for the rest of the call before the hedging or
                    // retry-policy decision.
                    ProgressKind dropped = ProgressKind.DROPPED;
                    RetryStream stream = (RetryStream) this.secondary;
                    if (rpcProgress == dropped) {
                        if (stream.hedging) {
                            stream.freezeHedging();
                        }
                    } else {
                        stream.noMoreTransparentRetry.set(true);
                        RetryStream retryStream = (RetryStream) this.secondary;
                        if (retryStream.hedging) {
                            // For hedging, the pushback is parsed the same way: -1 if unparsable,
                            // null if absent.
                            String pushbackStr = metadata.get(RetryStream.PUSHBACK_KEY);
                            if (pushbackStr != null) {
                                try {
                                    pushbackInt = Integer.valueOf(pushbackStr);
                                } catch (NumberFormatException e) {
                                }
                            } else {
                                pushbackInt = null;
                            }
                            RetryStream hedgingStream = (RetryStream) this.secondary;
                            boolean isRetryable = hedgingStream.hedgingPolicy.retryableCodes.contains(status.code);
                            boolean throttled;
                            // A failure is charged to the throttle when the code is retryable or
                            // the pushback is negative. recordFailure returning false marks the
                            // close as throttled.
                            if (hedgingStream.throttle != null && (isRetryable || pushbackInt != null && pushbackInt.intValue() < 0)) {
                                throttled = !hedgingStream.throttle.recordFailure();
                            } else {
                                throttled = false;
                            }
                            // A positive pushback on a retryable, unthrottled failure is zeroed
                            // before it goes to pushbackHedging.
                            if (isRetryable && !throttled && !status.isOk() && pushbackInt != null && pushbackInt.intValue() > 0) {
                                pushbackInt = 0;
                            }
                            // hedgePushback acts as a flag: 1 when the code is retryable and the
                            // close isn't throttled.
                            if (isRetryable && !throttled) {
                                hedgePushback = 1;
                            }
                            if (hedgePushback != 0) {
                                RetryStream.pushbackHedging((RetryStream) this.secondary, pushbackInt);
                            }
                            Object lock = ((RetryStream) this.secondary).lock;
                            synchronized (lock) {
                                RetryStream current = (RetryStream) this.secondary;
                                current.state = current.state.withHedgeClosed((Substream) this.primary);
                                // While more hedges could start or some are still active, the call
                                // stays open. Otherwise control falls through to commit this
                                // substream.
                                if (hedgePushback != 0) {
                                    RetryStream latest = (RetryStream) this.secondary;
                                    if (latest.hasPotentialHedging(latest.state) || !((RetryStream) this.secondary).state.activeHedges.isEmpty()) {
                                        return;
                                    }
                                }
                            }
                        } else {
                            CallRetryPolicy policy = retryStream.retryPolicy;
                            long backoffNanos = 0L;
                            RetryPlan plan;
                            // Without a retry policy, the plan is no retry with zero delay.
                            if (policy == null) {
                                plan = new RetryPlan(0L, false);
                            } else {
                                boolean isRetryable = policy.retryableCodes.contains(status.code);
                                String pushbackStr = metadata.get(RetryStream.PUSHBACK_KEY);
                                if (pushbackStr != null) {
                                    try {
                                        pushbackInt = Integer.valueOf(pushbackStr);
                                    } catch (NumberFormatException e) {
                                    }
                                } else {
                                    pushbackInt = null;
                                }
                                boolean throttled = retryStream.throttle != null && (isRetryable || pushbackInt != null && pushbackInt.intValue() < 0)
                                        ? !retryStream.throttle.recordFailure() : false;
                                boolean shouldRetry;
                                // maxAttempts counts the first attempt. With maxAttempts 3,
                                // attempts 0 and 1 may retry but attempt 2 may not. A throttled
                                // close never retries.
                                if (retryStream.retryPolicy.maxAttempts > ((Substream) this.primary).attemptCount + 1 && !throttled) {
                                    if (pushbackInt == null) {
                                        if (!isRetryable) {
                                            shouldRetry = false;
                                        } else {
                                            // Without pushback, the delay is a random fraction of
                                            // the current backoff, and the next backoff grows by
                                            // the multiplier up to maxBackoffNanos. For example, a
                                            // current backoff of 1s with multiplier 2 and a 3s cap
                                            // gives a delay in [0, 1s), then next backoffs of 2s
                                            // and then 3s.
                                            double backoff = retryStream.nextBackoffNanos;
                                            backoffNanos = (long) (RetryStream.RANDOM.nextDouble() * backoff);
                                            double currentBackoff = retryStream.nextBackoffNanos;
                                            CallRetryPolicy currentPolicy = retryStream.retryPolicy;
                                            retryStream.nextBackoffNanos = Math.min((long) (currentBackoff * currentPolicy.multiplier), currentPolicy.maxBackoffNanos);
                                            shouldRetry = true;
                                        }
                                    } else if (pushbackInt.intValue() < 0) {
                                        // A negative pushback, including the -1 left by an
                                        // unparsable header, forbids the retry even for a
                                        // retryable code.
                                        shouldRetry = false;
                                    } else {
                                        // A non-negative pushback is used as an exact delay in
                                        // milliseconds and resets the backoff to its initial
                                        // value. For example, 500 gives 500,000,000 ns. This path
                                        // retries even when the code isn't in retryableCodes.
                                        backoffNanos = TimeUnit.MILLISECONDS.toNanos(pushbackInt.intValue());
                                        retryStream.nextBackoffNanos = retryStream.retryPolicy.initialBackoffNanos;
                                        shouldRetry = true;
                                    }
                                } else {
                                    shouldRetry = false;
                                }
                                plan = new RetryPlan(backoffNanos, shouldRetry);
                            }
                            if (plan.shouldRetry) {
                                // A policy retry is a new attempt, so attemptCount rises by one,
                                // unlike a transparent retry.
                                Substream replacementStream = ((RetryStream) this.secondary).createSubstream(((Substream) this.primary).attemptCount + 1, false);
                                if (replacementStream == null) {
                                    return;
                                }
                                RetryStream scheduling;
                                FutureHolder scheduledRetry;
                                // The FutureHolder is stored on the stream under the lock before
                                // scheduling, so the pending retry can be reached from the stream
                                // while it waits.
                                synchronized (((RetryStream) this.secondary).lock) {
                                    scheduling = (RetryStream) this.secondary;
                                    scheduledRetry = scheduling.scheduledRetry = new FutureHolder(scheduling.lock);
                                }
                                // The retry runs on the scheduler after plan.backoffNanos, and the
                                // resulting future is kept in the holder.
                                scheduledRetry.setFuture(scheduling.scheduler.schedule(new RetryTask(this, replacementStream, 0), plan.backoffNanos, TimeUnit.NANOSECONDS));
                                return;
                            }
                        }
                    }
                }
                // Every path that neither retries nor returns ends here: commit this substream,
                // then finish the call only if it became the winner.
                RetryStream stream = (RetryStream) this.secondary;
                Runnable commitTask = stream.commit((Substream) this.primary);
                if (commitTask != null) {
                    stream.callExecutor.execute(commitTask);
                }
                if (((RetryStream) this.secondary).state.winner == (Substream) this.primary) {
                    ((RetryStream) this.secondary).finish(status, rpcProgress, metadata);
                }
            }
        }
    }

    /**
     * Empties the in-memory map and the preferences file together. It is synchronized like
     * recordCreationTime, so a recording can't land between the two clears.
     */
    public synchronized void clearAll() {
        ((CompactMap) this.secondary).clear();
        ((SharedPreferences) this.primary).edit().clear().commit();
    }

    @Override
    public void onHeaders(Metadata metadata) {
        // Retried attempts replace any existing previous-attempts header with their own count. For
        // example, the third attempt, with attemptCount 2, sends "2". The first attempt sends
        // nothing.
        if (((Substream) this.primary).attemptCount > 0) {
            Metadata.Key<String> attemptsKey = RetryStream.PREVIOUS_ATTEMPTS_KEY;
            metadata.removeAll(attemptsKey);
            metadata.put(attemptsKey, String.valueOf(((Substream) this.primary).attemptCount));
        }
        RetryStream stream = (RetryStream) this.secondary;
        Substream substream = (Substream) this.primary;
        Metadata.Key<String> attemptsKey = RetryStream.PREVIOUS_ATTEMPTS_KEY;
        // Receiving headers commits this substream, and the commit task, if any, runs on the call
        // executor.
        Runnable commitTask = stream.commit(substream);
        if (commitTask != null) {
            stream.callExecutor.execute(commitTask);
        }
        if (((RetryStream) this.secondary).state.winner == (Substream) this.primary) {
            // For the winner, the throttle gets tokenRatio tokens back, capped at maxTokens. The
            // loop repeats the compareAndSet until it succeeds or the count is already full. For
            // example, 7 tokens with ratio 2 and max 8 gives 8.
            Throttle throttle = ((RetryStream) this.secondary).throttle;
            if (throttle != null) {
                AtomicInteger atomicInteger = throttle.tokenCount;
                int oldCount;
                int maxTokens;
                do {
                    oldCount = atomicInteger.get();
                    maxTokens = throttle.maxTokens;
                } while (oldCount != maxTokens && !atomicInteger.compareAndSet(oldCount, Math.min(throttle.tokenRatio + oldCount, maxTokens)));
            }
            ((RetryStream) this.secondary).listenerExecutor.execute(new IndexedTask(22, this, metadata));
        }
    }

    @Override
    public void onMessages(KeyedRegistry producer) {
        StreamState state = ((RetryStream) this.secondary).state;
        // checkState fails when no winner has been committed yet.
        Checks.checkState(state.winner != null, "Headers should be received prior to messages.");
        if (state.winner != (Substream) this.primary) {
            // Not the committed attempt: drain and close its messages.
            while (true) {
                InputStream message = producer.nextMessage();
                if (message == null) {
                    return;
                }
                CloseableStore.closeQuietly(message);
            }
        }
        ((RetryStream) this.secondary).listenerExecutor.execute(new IndexedTask(23, this, producer));
    }

    @Override
    public byte[] doFinal2(int outputLength, byte[] input) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException {
        // AES-CMAC tags are 16 bytes, so larger lengths are refused. A shorter length returns a
        // prefix: 8 keeps the first 8 bytes. A negative length makes Arrays.copyOf throw.
        if (outputLength > 16) {
            throw new InvalidAlgorithmParameterException("outputLength must not be larger than 16");
        }
        // Each call gets a new Mac from the provider in secondary and initialises it with the key
        // in primary, so concurrent calls share no Mac state.
        Mac cmac = Mac.getInstance("AESCMAC", (Provider) this.secondary);
        cmac.init((SecretKeySpec) this.primary);
        byte[] fullTag = cmac.doFinal(input);
        if (outputLength == fullTag.length) {
            return fullTag;
        }
        return Arrays.copyOf(fullTag, outputLength);
    }

    /**
     * Kind 24. Removes weak references whose observers were collected, then adds a new weak
     * reference. WeakReference uses identity equality, so adding the same observer twice leaves
     * two entries.
     */
    public void addObserver(StreamWatcher streamObserver) {
        ReferenceQueue queue = (ReferenceQueue) this.secondary;
        HashSet observers;
        while (true) {
            WeakReference dequeued = (WeakReference) queue.poll();
            observers = (HashSet) this.primary;
            if (dequeued == null) {
                break;
            }
            observers.remove(dequeued);
        }
        observers.add(new WeakReference<>(streamObserver, queue));
    }

    @Override
    public void read(InputStream inputStream, int length) throws IOException {
        int[] positionHolder = (int[]) this.secondary;
        try {
            inputStream.read((byte[]) this.primary, positionHolder[0], length);
            int i = positionHolder[0];
            positionHolder[0] = i + length;
        } finally {
            inputStream.close();
        }
    }

    /**
     * Stops the wrapped Stoppable first, then flushes the call registry's queue.
     */
    @Override
    public void stop() {
        ((Stoppable) this.primary).stop();
        ((CallRegistry) this.secondary).queue.flush();
    }

    @Override
    public String toString() {
        // Kind 3 writes the nine matrix values, each followed by a space, after "[ ", then closes
        // with "] " and the matrix's own string. Kind 8 shows only the parsed url, not the
        // headers.
        switch (this.kind) {
            case 3:
                String result = "[ ";
                if (((Matrix3x3) this.primary) != null) {
                    for (int i = 0; i < 9; i++) {
                        result = new StringBuilder(result).append(((Matrix3x3) this.primary).values[i]).append(" ").toString();
                    }
                }
                return ConcatHelpers.builderOf(result, "] ").append((Matrix3x3) this.primary).toString();
            case 8:
                return "Request{url=" + ((ParsedUrl) this.primary) + "}";
            default:
                return super.toString();
        }
    }

    public void addMethod(MethodDescriptor method) {
        ArrayList methods = (ArrayList) this.secondary;
        // The null check comes before add, so a null method throws and leaves the list unchanged.
        Checks.checkNotNull(method, "method");
        methods.add(method);
    }

    /**
     * Walks children from fromIndex toward toIndex, excluding toIndex, in either direction. For
     * example, 5 to 0 visits 5, 4, 3, 2, 1. A child matching the preferred flags is returned at
     * once. Otherwise the last child matching the acceptable flags is returned, or null. A zero
     * flag skips that test.
     */
    public View findViewInBounds(int fromIndex, int toIndex, int preferredBoundsFlag, int acceptableBoundsFlag) {
        BoundFlags cb = (BoundFlags) this.secondary;
        BoundsCallback helper = (BoundsCallback) this.primary;
        int start = helper.getParentStart();
        int end = helper.getParentEnd();
        int step = toIndex > fromIndex ? 1 : -1;
        View acceptableMatch = null;
        while (fromIndex != toIndex) {
            View child = helper.getChildAt(fromIndex);
            int childStart = helper.getChildStart(child);
            int childEnd = helper.getChildEnd(child);
            cb.parentStart = start;
            cb.parentEnd = end;
            cb.childStart = childStart;
            cb.childEnd = childEnd;
            if (preferredBoundsFlag != 0) {
                cb.flags = preferredBoundsFlag;
                if (cb.boundsMatch()) {
                    return child;
                }
            }
            if (acceptableBoundsFlag != 0) {
                cb.flags = acceptableBoundsFlag;
                if (cb.boundsMatch()) {
                    acceptableMatch = child;
                }
            }
            fromIndex += step;
        }
        return acceptableMatch;
    }

    @Override
    public void onResult(Object value) {
        // Tracks the new request under the original request's target, gathers its interceptors
        // into the session's list, then dispatches them with a pair tagged 21 that links back to
        // this helper.
        CallRequest request = (CallRequest) value;
        CallSession client = (CallSession) this.secondary;
        ((CallRegistry) client.registry).track(((CallRequest) this.primary).target, request);
        ArrayList interceptors = (ArrayList) client.interceptors;
        CallUtils.collectInto(request, interceptors);
        ((CallDispatcher) client.dispatcher).dispatch(interceptors, new TaggedPair(this, request, false, 21));
    }

    /**
     * Runs the same BoundFlags test as findViewInBounds on a single child, using a fixed flag set
     * instead of caller-chosen flags.
     */
    public boolean isViewInBounds(View child) {
        BoundFlags cb = (BoundFlags) this.secondary;
        BoundsCallback helper = (BoundsCallback) this.primary;
        int start = helper.getParentStart();
        int end = helper.getParentEnd();
        int childStart = helper.getChildStart(child);
        int childEnd = helper.getChildEnd(child);
        cb.parentStart = start;
        cb.parentEnd = end;
        cb.childStart = childStart;
        cb.childEnd = childEnd;
        cb.flags = 24579;
        return cb.boundsMatch();
    }

    /**
     * Drains collected references first, then returns the live value. A reference found already
     * cleared is removed at once, so a missing key and a collected value both give null.
     */
    public Object lookup(Object key) {
        expungeStaleEntries();
        HashMap hashMap = (HashMap) this.primary;
        Reference reference = (ResourceReference) hashMap.get(key);
        Object result = reference == null ? null : reference.get();
        if (result == null && reference != null) {
            hashMap.remove(key);
        }
        return result;
    }

    /**
     * Used by kinds other than 15 and 24 built with the int constructor. The cache is checked
     * under its own lock, the digest is computed outside that lock on a miss, and the result is
     * stored afterwards. Two threads that miss together both compute, and the later store replaces
     * the earlier one.
     */
    public String digestKey(com.bumptech.glide.load.Key key) {
        String digest;
        synchronized ((DigestCache) this.primary) {
            digest = (String) ((DigestCache) this.primary).lookup(key);
        }
        if (digest == null) {
            // The holder comes from the thread-safe pool and goes back in finally, even if hashing
            // throws.
            DigestHolder messageDigest = (DigestHolder) ((androidx.core.util.Pools.Pool) this.secondary).acquire();
            try {
                key.updateDiskCacheKey(messageDigest.digest);
                byte[] digestBytes = messageDigest.digest.digest();
                char[] str = ContentUtils.charBuffer;
                synchronized (str) {
                    for (int i = 0; i < digestBytes.length; i++) {
                        // Each byte becomes two hex digits, high nibble first. For example, byte
                        // 175 uses HEX_DIGITS entries 10 and 15.
                        int b = digestBytes[i] & 255;
                        str[i * 2] = ContentUtils.HEX_DIGITS[b >>> 4];
                        str[(i * 2) + 1] = ContentUtils.HEX_DIGITS[b & 15];
                    }
                    // new String copies the whole shared buffer, so ContentUtils.charBuffer must be
                    // twice the digest length; 32 digest bytes need 64 chars. The copy is made
                    // under the lock, before another thread can overwrite the buffer.
                    digest = new String(str);
                }
            } finally {
                ((androidx.core.util.Pools.Pool) this.secondary).release(messageDigest);
            }
        }
        synchronized ((DigestCache) this.primary) {
            ((DigestCache) this.primary).store(key, digest);
            return digest;
        }
    }

    /**
     * Kind 18. Looks up a string resource by name in the package found by the constructor.
     * getIdentifier returns 0 when nothing matches, which gives null.
     */
    public String getStringByName(String resourceName) {
        String packageName = (String) this.secondary;
        Resources resources = (Resources) this.primary;
        int resId = resources.getIdentifier(resourceName, "string", packageName);
        if (resId == 0) {
            return null;
        }
        return resources.getString(resId);
    }

    /**
     * Kind 1: handle resolves sinks against this entitlement source and feature flag.
     */
    public MultiTypeHelper(FeatureFlag feature, EntitlementSource backendEntitlement, Context context) {
        this.kind = 1;
        this.primary = backendEntitlement;
        this.secondary = feature;
    }

    @Override
    public void handle(ResultSink sink) {
        // Kind 1 resolves on the caller's thread. Every other kind posts an IndexedTask to the
        // handler in secondary, so the sink is served later on that handler's thread.
        switch (this.kind) {
            case 1:
                Entitlements.resolve(sink, (EntitlementSource) this.primary, (FeatureFlag) this.secondary);
                return;
            default:
                ((Handler) ((HandlerHolder) this.secondary).handler).post(new IndexedTask(16, this, sink));
                return;
        }
    }

    /**
     * Kind 11: the rewarded access of one feature. Only features of level 1 are accepted; anything
     * else throws.
     */
    public MultiTypeHelper(ProFeature feature) {
        this.kind = 11;
        if (feature.featureLevel != 1) {
            ErrorReporter.failWith(feature.name(), " is not a rewarded feature", "Feature ");
            throw null;
        }
        this.primary = feature;
    }

    public MultiTypeHelper(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Same as the kind-first three-argument form, but takes secondary before primary.
     */
    public MultiTypeHelper(Object secondary, Object primary, boolean unused, int kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    public MultiTypeHelper(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 3 keeps only the channel. primary stays null until the caller sets it.
     */
    public MultiTypeHelper(ChannelRef channel) {
        this.kind = 3;
        this.secondary = channel;
    }

    /**
     * Kind 8 takes the url from the pair's first element and builds headers from the second
     * element's entries. An odd number of entries makes Headers.of throw, since names and values
     * must pair up.
     */
    public MultiTypeHelper(TaggedPair pair) {
        this.kind = 8;
        this.primary = (ParsedUrl) pair.first;
        EntryLog entries = (EntryLog) pair.second;
        entries.getClass();
        // The header lines are names and values in turn (okhttp's Headers).
        this.secondary = okhttp3.Headers.of(entries.entries.toArray(new String[0]));
    }

    /**
     * Kind 19 pairs the registry with a new lock object, which tokenFor, removeToken and contains
     * all synchronize on.
     */
    public MultiTypeHelper(KeyedEntryCache registry) {
        this.kind = 19;
        this.secondary = registry;
        this.primary = new Object();
    }

    public MultiTypeHelper(IndexedTask task) {
        this.kind = 20;
        this.primary = task;
    }

    /**
     * Kind 28. The getClass calls reject a null processor or runner before either field is set.
     */
    public MultiTypeHelper(WorkProcessor processor, androidx.work.impl.utils.taskexecutor.TaskExecutor taskRunner) {
        this.kind = 28;
        processor.getClass();
        taskRunner.getClass();
        this.primary = processor;
        this.secondary = taskRunner;
    }

    /**
     * Kind 2. The key is wrapped as an AES key and kept with the provider only outside FIPS mode.
     * Otherwise construction fails.
     */
    public MultiTypeHelper(byte[] keyBytes, Provider provider) {
        this.kind = 2;
        if (AppUtils2.isNotFipsMode(1)) {
            this.primary = new SecretKeySpec(keyBytes, "AES");
            this.secondary = provider;
            return;
        }
        ErrorReporter.fail("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available");
        throw null;
    }

    /**
     * Kind 18 keeps the context's resources and the package that owns a known string resource.
     * Every other kind sets up the creation-time store and the restore check.
     */
    public MultiTypeHelper(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 18:
                {
                    Objects.requireNonNull(context);
                    Resources unknownResource = context.getResources();
                    this.primary = unknownResource;
                    this.secondary = unknownResource.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
                    return;
                }
            default:
                {
                    this.secondary = new CompactMap(0);
                    SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
                    this.primary = sharedPreferences;
                    // The marker lives in the no-backup files directory, so it isn't restored with
                    // the preferences.
                    File dir = androidx.core.content.ContextCompat.getNoBackupFilesDir(context);
                    File marker = new File(dir, "com.google.android.gms.appid-no-backup");
                    // A missing marker with existing data means the app was restored from backup.
                    if (!marker.exists()) {
                        try {
                            // Only the run that creates the marker checks for restored data, so
                            // the clear happens at most once per install.
                            if (marker.createNewFile()) {
                                boolean empty;
                                // Locks on this, as the synchronized methods do, so reading the
                                // preferences doesn't interleave with them.
                                synchronized (this) {
                                    empty = sharedPreferences.getAll().isEmpty();
                                }
                                if (!empty) {
                                    Log.i("FirebaseInstanceId", "App restored, clearing state");
                                    clearAll();
                                }
                            }
                        } catch (IOException e) {
                            // Level 3 is Log.DEBUG, so the failure is logged only when debug
                            // logging is enabled for the tag.
                            if (Log.isLoggable("FirebaseInstanceId", 3)) {
                                String s = String.valueOf(e.getMessage());
                                if (s.length() != 0) {
                                    Log.d("FirebaseInstanceId", "Error creating file in no backup dir: ".concat(s));
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Kind 27 registers one creator per position bit. Each creator records this helper as its
     * owner and the type number that createWindow switches on.
     */
    public MultiTypeHelper(WindowHost host) {
        this.kind = 27;
        this.primary = host;
        HashMap hashMap = new HashMap();
        this.secondary = hashMap;
        final MultiTypeHelper owner = this;
        hashMap.put(1, new WindowCreator(owner, 0));
        hashMap.put(2, new WindowCreator(owner, 1));
        hashMap.put(4, new WindowCreator(owner, 2));
        hashMap.put(8, new WindowCreator(owner, 3));
        hashMap.put(16, new WindowCreator(owner, 4));
        hashMap.put(32, new WindowCreator(owner, 5));
        hashMap.put(128, new WindowCreator(owner, 6));
        hashMap.put(64, new WindowCreator(owner, 7));
        hashMap.put(256, new WindowCreator(owner, 8));
    }

    /**
     * Kind 22. The single BoundFlags in secondary is reused by both bounds methods, which
     * overwrite all its fields before each test.
     */
    public MultiTypeHelper(BoundsCallback helper) {
        this.kind = 22;
        this.primary = helper;
        BoundFlags boundFlags = new BoundFlags();
        boundFlags.flags = 0;
        this.secondary = boundFlags;
    }

    /**
     * Kind 9 keeps the executor with an empty CompactMap.
     */
    public MultiTypeHelper(ThreadPoolExecutor executor) {
        this.kind = 9;
        this.secondary = new CompactMap(0);
        this.primary = executor;
    }

    /**
     * Kind 15 gets a map and queue for put and lookup. Kind 24 gets a set and queue for
     * addObserver. Any other kind gets the cache and pool used by digestKey.
     */
    public MultiTypeHelper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 15:
                this.primary = new HashMap();
                this.secondary = new ReferenceQueue();
                return;
            case 24:
                this.primary = new HashSet();
                this.secondary = new ReferenceQueue();
                return;
            default:
                this.primary = new DigestCache(1000L);
                // Glide's thread-safe pool holds at most 10 idle digest holders and creates new
                // ones through PoolFactory 21 when the pool is empty.
                this.secondary = com.bumptech.glide.util.pool.FactoryPools.threadSafe(10, new PoolFactory(21));
                return;
        }
    }

    /**
     * Kind 11: shows the feature's rewarded-access dialog for the request. The flow is the same
     * feature's TaggedHolder3 (its kind 23, the same per-feature reward configs and checks), built
     * once and then reused, so later requests only hand in their callback.
     */
    public void requestRewardedAccess(RewardRequest request, RewardCallback callback) {
        // The flow is built on the first request and kept in secondary. releaseRewardFlow sets
        // secondary back to null, so the next request builds a fresh flow.
        if (this.secondary == null) {
            this.secondary = new TaggedHolder3((ProFeature) this.primary);
        }
        ((TaggedHolder3) this.secondary).showRewardedDialog(request, callback);
    }

    /** Releases the flow (its timers, ad and dialog); the next request builds a new one. */
    public void releaseRewardFlow() {
        TaggedHolder3 flow = (TaggedHolder3) this.secondary;
        if (flow != null) {
            flow.releaseDialog();
            this.secondary = null;
        }
    }
}
