/*
 * Holds one untyped delegate plus a boolean flag, and each method casts the delegate to the type
 * it needs. Those types include a Handler, a Runnable queue, a MetroScreen, a HoloSettingsPage, an
 * AppCache, a StringBuilder and a char buffer holder, so a method only works on an instance built
 * with the matching delegate and otherwise fails on the cast. The flag's meaning depends on the
 * method. enqueue, runNext and runOrPost use it as a busy marker under the instance lock. Logging
 * uses it as an initialization-failed switch, isRightToLeft as the fallback answer, read as a
 * first-element marker and updateEditing as the last edit-lock state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.firebase.crashlytics.internal.metadata.QueueFile;

import java.io.InputStream;
import java.util.Collection;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public class DataHolder implements MessageSink, StoreParamsAdapter, WeakListener, QueueFile.ElementReader, StateCallbacks {
    public Object delegate;
    public boolean failed;


    /**
     * Type 12 creates a main-looper Handler for runOrPost; any other value creates an empty
     * Runnable queue for enqueue and runNext, with the flag cleared.
     */
    public DataHolder(int type) {
        switch (type) {
            case 12:
                delegate = new Handler(Looper.getMainLooper(), new MainHandlerCallback(1));
                return;
            default:
                delegate = new LinkedList<Runnable>();
                failed = false;
                return;
        }
    }

    /**
     * Goes through the (Object, byte) constructor, which only stores the dispatcher, then sets the
     * flag. isRightToLeft returns that flag when no strong direction is found.
     */
    public DataHolder(TaskDispatcher dispatcher, boolean fallback) {
        this(dispatcher, (byte) 0);
        this.failed = fallback;
    }

    /**
     * Here the flag starts true, which for the queue methods means busy and for logEvent means
     * logging is skipped.
     */
    public DataHolder(Object delegate) {
        this.delegate = delegate;
        this.failed = true;
    }

    public DataHolder(Object delegate, boolean done) {
        this.delegate = delegate;
        this.failed = done;

    }

    /**
     * The message argument is not stored; only the exception and the flag are kept.
     */
    public DataHolder(String message, boolean done, Exception error) {
        this.failed = done;
        this.delegate = error;
    }

    public DataHolder(Object delegate, byte type) {
        this.delegate = delegate;
    }

    public DataHolder() {}

    public static DataHolder ofMessage(String message){
        return new DataHolder(message, false, (Exception) null);
    }

    /**
     * Shared instance with a null delegate and the flag set.
     */
    public static final DataHolder EMPTY = new DataHolder(null, true, null);

    public static DataHolder ofException(String message, Exception error){
        return new DataHolder(message, false, error);
    }

    public void onInit() {

    }

    public void onPrepare() {

    }

    public void logEvent(BillingLogEvent eventToLog){
        if (failed) {
            android.util.Log.w("BillingLogger", "Skipping logging since initialization failed.");
            return;
        }
        // Any Throwable from the cast or from scheduling is caught and logged, so logEvent does
        // not throw to its caller.
        try {
            ((EventTransport)  delegate).schedule(new TransportEvent(eventToLog, EventPriority.DEFAULT),
                    new ErrorReporter(16));
        } catch (Throwable ignored) {
            android.util.Log.w("BillingLogger", "logging failed.");
        }
    }

    public synchronized boolean shouldShowNoResult(long currentTime){
        // True only when the flag is set and the stored last-shown stamp is due for the given
        // time.
        return failed && createSearchEvent(currentTime).isDue();
    }

    public void sendCancelEvent() {
        long uptimeMillis = SystemClock.uptimeMillis();
        // Down time and event time are the same instant; the cancel is sent at (0, 0) with no meta
        // state. It is recycled right after handleTouch returns, so handleTouch must not keep the
        // event.
        MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL,
                0.0F, 0.0F, 0);
        MetroScreen.handleTouch((MetroScreen) delegate, event);
        event.recycle();
    }

    /** Keeps a drag or resize of the Metro screen: its layout becomes result's and the moved tiles are written. */
    public void commit(WeatherCache result) {
        MetroScreen screen = (MetroScreen) delegate;
        // widgetStore is assigned before applyPage runs, so refreshTiles, passed as its callback,
        // sees the new state.
        screen.widgetStore = (ForecastSchedule) result.state;
        screen.layoutStore.applyPage(result, screen::refreshTiles);
    }

    public void runCommand(ScreenCommand command) {
        MetroScreen screen = (MetroScreen) delegate;
        GridLayoutResult holder = screen.switchedHolder;
        if (holder != null) {
            // Any open suggestions on the switched holder are dismissed before the command is
            // queued.
            holder.dismissSuggestions();
        }
        screen.commandQueue.enqueue(command, new CommandCallback(this, 1));
    }

    @Override public void onStart() {
        HoloSettingsPage owner = (HoloSettingsPage) delegate;
        if (owner.proAccess != null) {
            // The default is 30 minutes (1,800,000 ms). It stays in effect when ads or rewarded
            // ads are off, when no scene is found, or when the lookup throws.
            long durationMs = TimeUnit.MINUTES.toMillis(30);
            try {
                DnaAdsConfig store = RemoteConfigSource.instance.current();
                if (store.enabled && store.rewarded.enabled) {
                    GridLayoutState entry = store.getScene("holo_pro");
                    if (entry == null) {
                        // A scene missing from the current config falls back to the same scene in
                        // the default config.
                        entry = DnaAdsConfig.defaultConfig.getScene("holo_pro");
                    }
                    if (entry != null) {
                        // The scene's columnCount goes to minutesToMillis, with 30 minutes in
                        // milliseconds as the fallback value.
                        durationMs = DnaAdsConfig.minutesToMillis(entry.columnCount, TimeUnit.MINUTES.toMillis(30));
                    }
                }
            } catch (RuntimeException ignored) {
            }

            // The expiry is wall-clock now plus the duration; with the default it lies 30 minutes
            // ahead.
            LauncherPrefs.setHoloProAccessExpiresAt(System.currentTimeMillis() + durationMs);
        }
        owner.reflectColor();
        // The flag is copied to fetching, which onHide checks before opening the activity task.
        owner.fetching = failed;
    }

    @Override public void onVisibilityChanged(int visibility) {
        AppDrawerPanel.applyVisibility((AppDrawerPanel) delegate,
                visibility);
    }

    @Override public void onHide() {
        HoloSettingsPage owner = (HoloSettingsPage) delegate;
        if (owner.fetching) {
            // Cleared first, so a repeated onHide does nothing until onStart sets fetching again.
            owner.fetching = false;
            Context context = ((FragmentHost) owner.host).getPageContext();

            if (context instanceof Activity) {
                Activity activityContext = (Activity) context;
                // bypassBackCheck is set before the task is posted, so it is already true when the
                // task runs on the main thread.
                owner.bypassBackCheck = true;

                ThreadUtils.postToMain(new ActivityTask(
                        activityContext,  1));
            }
        }
    }

    public ElapsedCheck createSearchEvent (long currentTime){
        // Negative times are clamped to 0. The stamp is read from PrefsStore, as for the
        // suggestion slot (NativeSearchSuggestionAd.canShow).
        long timestamp = Math.max(0L, currentTime);
        return new ElapsedCheck(PrefsStore.getInstance(),
                "dna_search_no_result_native_last_shown", timestamp);
    }

    @Override public void onDismiss() {
        BillingNavigator.openBillingManager(((FragmentHost) ((HoloSettingsPage)  delegate).host).getPageContext());
    }

    @Override public void onRefresh() {
        ((LoaderState) ((LoaderHandle) delegate).target).enabled = failed;
        ThreadUtils.runOnMain(
                new RefreshAction(2, this)
        );
    }


    public void onCleanup() {

    }

    public boolean isFailed(){
        return  failed;
    }

    @Override public void logError(String message) {
        AppCache appCache = (AppCache) delegate;
        AppCache.logDefault(appCache, 3, null, message);
    }

    @Override public void logDebug(Object message) {
        AppCache appCache = (AppCache) delegate;
        appCache.log(1, null, (String) message, failed);
    }

    /**
     * If nothing is running, the flag is set and the head task runs at once on the caller's
     * thread. Otherwise the task waits until drain or runNext polls it. For example, enqueue A on
     * an empty queue runs A; enqueue B then only queues it; drain runs B; a further drain on the
     * empty queue clears the flag.
     */
    public synchronized void enqueue(Runnable immediateTask) {
        ((LinkedList<Runnable>) delegate).add(immediateTask);
        if (!failed) {
            failed = true;
            runNext();
        }
    }

    public synchronized void runOrPost(ValueHolder task, boolean immediate) {
        // While the flag is set, or when immediate is requested, the task is posted to the main
        // handler as message 1 instead of reset inline. Setting the flag around reset makes any
        // nested call during reset post rather than recurse.
        if (failed || immediate) {
            ((Handler)  delegate).obtainMessage(
                    1, task).sendToTarget();
            return;
        }
        failed = true;
        task.reset();
        failed = false;
    }

    @Override public void onDestroy() {
        AppDrawerPanel panel = (AppDrawerPanel) delegate;

        // Updates are stopped before the panel's context is released from the registry.
        panel.stopUpdates();

        Context context = (Context)panel.context;

        ContextRegistry.INSTANCE.release(context);
    }

    public boolean isRightToLeft(int length, CharSequence text) {
        // Requires non-null text and 0 <= length <= text.length(); otherwise throwInvalidArgument
        // is called, and false is returned only if it returns.
        if (text != null && length >= 0 && text.length() - length >= 0) {
            TaskDispatcher textDir = (TaskDispatcher) delegate;
            if (textDir == null) {
                // Without a dispatcher the flag alone is the answer.
                return isFailed();
            } else {
                // 0: right-to-left, 1: left-to-right, 2: not known yet
                int textState = 2;
                int i = 0;

                // Scans only the first length characters and stops at the first strong one. For
                // "12 abc", the digits and the space stay at 2, and 'a' gives 1, so the result is
                // false.
                while (i < length && textState == 2) {
                    int textDirectionality = Character.getDirectionality(text.charAt(i));

                    switch (textDirectionality) {
                        case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                            textState = 1;
                            break;

                        case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                            textState = 0;
                            break;
                        default:
                            textState = 2;
                    }
                    i++;
                }

                switch (textState) {
                    case 1:
                        return false;
                    case 0:
                        return true;
                    default:
                        // No strong character within length, including length 0, falls back to the
                        // flag.
                        return isFailed();
                }
            }
        } else {
            ErrorReporter.throwInvalidArgument();
            return false;
        }
    }

    public void reset() {
        failed = false;
    }

    public synchronized void drain() {
        runNext();
    }

    public boolean isAvailable() {
        // Returns whether animations are disabled for the screen's context, as AnimatorUtils
        // reports it.
        return AnimatorUtils.isAnimationDisabled(((MetroScreen) delegate).getContext());
    }

    public void postOnUiThread() {
        ThreadUtils.runOnMain(
                new ObfuscatedTaskRunner(15, this));
    }

    public void updateEditing() {
        MetroScreen screen = (MetroScreen) delegate;
        GridPacker packer = screen.dragState;
        // Edit is locked when an edit controller exists and its drag state has something pending.
        // The start time below is 0 when there is no controller.
        boolean locked = screen.editController != null && screen.editController.dragState.hasPending();
        long DragModeControllerTag = screen.editController == null ? 0L : screen.editController.dragState.startTime;

        // Runs only on the change from unlocked to locked, because the flag holds the previous
        // locked value. If the open folder view has a tile matching the start time, the tile grid
        // closes the folder; otherwise the screen closes it.
        if (locked && !failed) {
            if (screen.folderView != null && screen.folderView.findTile(DragModeControllerTag) != null) {
                screen.tileGrid.closeFolder();
            } else {
                screen.closeFolder(false);
            }
        }

        if (locked && packer.hasKey()) {
            // This check runs on every locked call, not only on the change. It closes the folder
            // when the packer's key equals the drag start time.
            if (DragModeControllerTag == packer.key) {
                screen.closeFolder(false);
            }
        }

        failed = locked;
        if (screen.tileGrid != null) {
            screen.tileGrid.setEditing(locked);
        }

        // Notify all views
        for (Deletable v : (Collection<Deletable>) screen.hostedViews.values()) {
            // Every hosted view gets the same edit mode as the tile grid.
            v.setEditMode(locked);
        }

        if (!locked) {
            // Leaving edit mode clears the pending page, resets its id to 0 and opens the editor
            // with null.
            screen.cancelPendingPage();
            screen.pendingPageId = 0L;
            screen.openEditor(null);
        }

        screen.updateEditorVisibility();
    }

    public synchronized void runNext() {
        // Runs the head task while holding the lock. An empty queue clears the flag, so the next
        // enqueue runs at once.
        Runnable r = ((LinkedList<Runnable>) delegate).poll();
        if (r != null) r.run();
        else failed = false;
    }

    public void appendChar(char ch){
        DialogBuilderHolder delegate = (DialogBuilderHolder) this.delegate;
        // quality is the write position; capacity for one char is ensured before writing, and the
        // position then advances.
        delegate.ensureCapacity(delegate.quality, 1);
        ((char[])delegate.target)[delegate.quality++] = ch;
    }

    @Override public void read(InputStream in, int length) {
        StringBuilder delegate = (StringBuilder) this.delegate;
        // The flag marks the first element, so no separator precedes it. With the flag initially
        // true, reads of lengths 3 and 5 append "3, 5". The stream itself is not read.
        if (failed) {
            failed = false;
        } else {
            delegate.append(", ");
        }
        delegate.append(length);
    }

    public void appendJsonString (String value) {
        DialogBuilderHolder builder = (DialogBuilderHolder) this.delegate;
        // Room is reserved for the value plus two quotes. When a char needs escaping, the slow
        // path below ensures more space as it goes.
        int workingLen = value.length() + 2;
        builder.ensureCapacity(builder.quality,
                workingLen);
        char[] target = (char[]) builder.target;

        int start = builder.quality;
        // The fast path copies the raw value after the opening quote and only scans it. For "ab"
        // at position 0, the buffer gets "ab" in quotes and quality becomes 4.
        int offset = start + 1;
        target[start] = '"';
        int valueLen = value.length();
        value.getChars(0, valueLen, target, offset);
        int end = valueLen + offset;

        for (int pos = offset; pos < end; pos++) {
            char ch = target[pos];
            byte[] escapes = JsonEscapes.escapeCodes;
            // A non-zero code in the escape table sends the rest of the value, from this character
            // on, to the slow path, which overwrites the raw copy.
            if (ch < escapes.length && escapes[ch] != 0) {
                // re-copy from the first character that needs escaping
                int length = value.length();
                for (int index = pos - offset; index < length; index++) {
                    // Each step ensures two more chars, because escapes make the output longer
                    // than the reserve made for the raw value.
                    builder.ensureCapacity(pos, 2);
                    char current = value.charAt(index);
                    byte[] table = JsonEscapes.escapeCodes;
                    int next;
                    if (current < table.length) {
                        byte escape = table[current];
                        if (escape != 0) {
                            // Code 1 means a full replacement string taken from the table. Any
                            // other non-zero code is written as a backslash followed by that code
                            // as a char.
                            if (escape == 1) {
                                String replacement = JsonEscapes.replacements[current];
                                builder.ensureCapacity(pos, replacement.length());
                                // The buffer is re-read from builder.target after every
                                // ensureCapacity call, because that call may install a larger
                                // array.
                                char[] buffer = (char[]) builder.target;
                                replacement.getChars(0, replacement.length(), buffer, pos);
                                // pos and quality both advance past the replacement, so quality
                                // always matches the written length.
                                pos = builder.quality = replacement.length() + pos;
                                continue;
                            }

                            char[] buffer = (char[]) builder.target;
                            buffer[pos] = '\\';
                            buffer[pos + 1] = (char) escape;
                            pos += 2;
                            builder.quality = pos;
                            continue;
                        }

                        char[] buffer = (char[]) builder.target;
                        next = pos + 1;
                        buffer[pos] = current;
                    } else {
                        char[] buffer = (char[]) builder.target;
                        next = pos + 1;
                        buffer[pos] = current;
                    }
                    pos = next;
                }

                // The closing quote follows the escaped content, and quality ends just past it.
                builder.ensureCapacity(pos, 1);
                ((char[]) builder.target)[pos] = '"';
                builder.quality = pos + 1;
                return;
            }
        }

        target[end] = '"';
        builder.quality = end + 1;
    }
}
