/*
 * Gathers many unrelated callbacks and helpers behind one integer kind and two untyped slots,
 * primary and secondary, which each method casts to the types it needs. The constructors fill the
 * slots for their kind: an icon bitmap cache beside a shape-outline cache, a lock map with a pool
 * of spare entries, a counter and flag for acquire and unblock, a future chain that runs submitted
 * work one task after another, or plain callback targets. The slot types a constructor sets must
 * match the casts in whichever methods its caller then uses.
 */
package unnamed;

import okhttp3.ResponseBody;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.util.SparseArray;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class DynamicHolder extends Callback6 implements DeleteCallback, StateCallbacks, ProgressListener2, com.google.android.gms.tasks.SuccessContinuation, ResponseCallback, AdLoadCallback, LoadCallback, Terminable, Callback7, okhttp3.Callback, Callback8,
        Consumer3, SpanCallback {
    public Object primary;
    public Object secondary;
    public final int kind;

    /**
     * Kind 11 prepares the lock map and entry pool read by releaseLock; kind 20 copies the
     * defaults held by AppUtils3.BASE_POINT; kind 26 starts the executeAsync chain with an already
     * finished future, so the first submitted task waits on nothing; any other kind gets a
     * ByteLimitedCache built with 5242880 (5 × 1024 × 1024) and a ShapeGeometryCache, which the
     * icon methods use.
     */
    public DynamicHolder(int i) {
        super();
        this.kind = i;
        switch (i) {
            case 11:
                this.primary = new HashMap();
                this.secondary = new MultiHolder2(24);
                return;
            case 20:
                DynamicHolder defaults = AppUtils3.BASE_POINT;
                this.primary = new ResourceHolder((ResourceHolder)defaults.primary);
                // Arrays.copyOf gives this instance its own array of exactly 10 longs, truncating
                // a longer source or padding a shorter one with zeros, so writes here don't reach
                // the defaults.
                this.secondary = Arrays.copyOf((long[])defaults.secondary, 10);
                return;
            case 26:
                this.primary = new AtomicReference((Object)Futures.immediateVoidFuture());
                this.secondary = new ResourceHolder(14, false);
                return;
            default:
                this.primary = new ByteLimitedCache(5242880, 0);
                this.secondary = new ShapeGeometryCache();
                return;
        }
    }

    /**
     * Sets only the kind; both slots stay null.
     */
    public DynamicHolder(int i, boolean bl) {
        this.kind = i;
    }

    /**
     * The first object becomes primary and the second secondary, the reverse of the constructor
     * that takes the kind first.
     */
    public DynamicHolder(Object object, Object object2, boolean bl, int n) {
        super();
        this.kind = n;
        this.primary = object;
        this.secondary = object2;
    }

    /**
     * Kind 19: primary is a CapacityBuffer sized by n and secondary holds the bound item.
     */
    public DynamicHolder(int n, BoundItem item) {
        this.kind = 19;
        this.secondary = item;
        this.primary = new CapacityBuffer(n);
    }

    /**
     * Kind 18: canCreateFolder reads the owner's context from the second listener, held in
     * secondary.
     */
    public DynamicHolder(BillingNavigator iconEditHelper, PanelListener holder, PanelListener contextHolder) {
        super();
        this.kind = 18;
        this.primary = holder;
        this.secondary = contextHolder;
    }

    /**
     * Kind 4: tryAcquire and unblock2 share this zero counter and cleared flag.
     */
    public DynamicHolder(ItemFilterConfig config) {
        super();
        this.kind = 4;
        this.primary = new AtomicInteger(0);
        this.secondary = new AtomicBoolean(false);
    }

    /**
     * Kind 10: getDeskHooks reads the activity back from primary.
     */
    public DynamicHolder(Activity activity) {
        super();
        this.kind = 10;
        this.primary = activity;
    }

    /**
     * The first object becomes secondary and the second becomes primary.
     */
    public DynamicHolder(int n, Object object, Object object2) {
        super();
        this.kind = n;
        this.secondary = object;
        this.primary = object2;
    }

    /**
     * After the 9-character "iconpack:" prefix is dropped, the rest splits at its first colon
     * (char 58). For example "iconpack:p:q" gives {"p", "q"} and "iconpack:p:q:r" gives {"p",
     * "q:r"}, while "iconpack:p:", "iconpack::q", a string with no second colon, and null each
     * give null.
     */
    public static String[] splitIconPackId(String object) {
        if (object != null) {
            if (!isIconPack(object)) {
                return null;
            }
            String t = object.substring(9);
            int n = t.indexOf(58);
            if (n > 0 && n < t.length() - 1) {
                return new String[]{t.substring(0, n), t.substring(n + 1)};
            }
        }
        return null;
    }

    public static LocalHolder createMapHolder() {
        LocalHolder mapHolder = new LocalHolder();
        mapHolder.first = new HashMap();
        mapHolder.second = new HashMap();
        return mapHolder;
    }

    /**
     * A count of exactly 1 goes to setSingle; every other value, including 0 and negatives, goes
     * to setCount.
     */
    public static void applyBadgeCount(int n, CountReceiver receiver) {
        if (n == 1) {
            receiver.setSingle();
            return;
        }
        receiver.setCount(n);
    }

    /**
     * Null input gives false instead of throwing.
     */
    public static boolean isIconPack(String string) {
        boolean bl2 = true;
        if (string == null) return false;
        if (!string.startsWith("iconpack:")) {
            bl2 = false;
        }
        return bl2;
    }

    /**
     * Both '/' and '|' become '_' before ".png" is added, so "a/b|c" becomes "a_b_c.png"; null
     * input throws NullPointerException.
     */
    public static String toIconFileName(String object) {
        return object.replace("/", "_").replace("|", "_")+".png";
    }

    private final void resetState() {
    }

    private final void clearState() {
    }

    /**
     * Only the first "id" attribute is used; the method returns after handling it, and the set is
     * stored under that id (parsed by the served ConstraintSet.load).
     */
    public void loadConstraintSet(Context resources, XmlPullParser xmlPullParser) {
        androidx.constraintlayout.widget.ConstraintSet loader = new androidx.constraintlayout.widget.ConstraintSet();
        int n = xmlPullParser.getAttributeCount();
        for (int i = 0; i < n; ++i) {
            int id;
            String string = xmlPullParser.getAttributeName(i);
            String string2 = xmlPullParser.getAttributeValue(i);
            if (string == null || string2 == null || !"id".equals(string)) continue;
            // For a value such as "@+id/name", the text after the first '/' is looked up as an id
            // resource in the context's package.
            if (string2.contains("/")) {
                String idName = string2.substring(string2.indexOf(47) + 1);
                id = resources.getResources().getIdentifier(idName, "id", resources.getPackageName());
            } else {
                id = -1;
            }
            if (id == -1) {
                // Otherwise the value minus its first character is parsed as a number, so "#12"
                // gives 12 and non-numeric text throws NumberFormatException; a one-character
                // value is only logged and the set is stored under -1.
                if (string2.length() > 1) {
                    id = Integer.parseInt(string2.substring(1));
                } else {
                    Log.e("ConstraintLayoutStates", "error in parsing id");
                }
            }
            loader.load(resources, xmlPullParser);
            ((SparseArray)this.secondary).put(id, loader);
            return;
        }
    }

    /**
     * Takes one holder off the key's entry under this object's monitor; when none remain the entry
     * leaves the map and may return to the pool. A missing key fails the null check and a count
     * below 1 throws IllegalStateException. The entry's lock is unlocked only after the monitor is
     * released.
     */
    public void releaseLock(String object) {
        LockEntry entry;
        synchronized (this) {
            entry = (LockEntry)((HashMap)this.primary).get(object);
            AppUtils5.checkNotNullMessage(entry, "Argument must not be null");
            int n = entry.count;
            if (n < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + object + ", interestedThreads: " + entry.count);
            }
            entry.count = n - 1;
            if (entry.count == 0) {
                LockEntry removed = (LockEntry)((HashMap)this.primary).remove(object);
                // Throws unless the map still held the same entry that was just decremented.
                if (!removed.equals(entry)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + entry + ", but actually removed: " + removed + ", safeKey: " + object);
                }
                MultiHolder2 pool = (MultiHolder2)this.secondary;
                // keeps at most 10 released entries for reuse
                synchronized ((ArrayDeque)pool.value) {
                    if (((ArrayDeque)pool.value).size() < 10) {
                        ((ArrayDeque)pool.value).offer((Object)removed);
                    }
                }
            }
        }
        entry.lock.unlock();
    }

    public ListenerStore getService() {
        return (ListenerStore)ServiceLocator2.get(ListenerStore.class, true);
    }

    public ListenableFuture executeAsync(FutureSupplier callable, Executor executor) {
        // Throws NullPointerException here for a null executor, before the chain is touched.
        executor.getClass();
        // The task runs through a NonReentrantTask wrapping the executor, with this holder as its
        // sequencer.
        NonReentrantTask sequencedExecutor = new NonReentrantTask(TaskRunState.NOT_RUN);
        sequencedExecutor.executor = executor;
        sequencedExecutor.sequencer = this;
        CardAdapter task = new CardAdapter(20, sequencedExecutor, callable);
        TaskSource placeholder = new TaskSource();
        // Swapping in the placeholder makes it the new tail: this task waits on the previous tail,
        // and the next call waits on this placeholder. On the first call of a kind-26 instance the
        // previous tail is the finished future, so the task is handed to the executor at once.
        ListenableFuture listenableFuture = (ListenableFuture)((AtomicReference)this.primary).getAndSet(placeholder);
        DelegatingFuture mu = new DelegatingFuture();
        mu.delegate = new CallableRunnable(mu, task::callAsync);
        listenableFuture.addListener(mu, sequencedExecutor);
        // Cancelling the returned future does not cancel mu itself.
        ListenableFuture future = Futures.nonCancellationPropagating(mu);
        DispatchTask listener = new DispatchTask(mu, placeholder, listenableFuture, future, sequencedExecutor, 5);
        InlineExecutor direct = InlineExecutor.INSTANCE;
        // One DispatchTask listens to both the returned future and mu, running directly on
        // whichever thread completes them.
        future.addListener(listener, direct);
        mu.addListener(listener, direct);
        return future;
    }

    /**
     * A key that is absent or mapped to null throws GeneralSecurityException instead of returning
     * null.
     */
    public Enum fromEnum(Object object) throws GeneralSecurityException {
        Enum enum_ = (Enum)((Map)this.secondary).get(object);
        if (enum_ == null) {
            throw new GeneralSecurityException(ConcatHelpers.concatObject(object, "Unable to convert object enum: "));
        }
        return enum_;
    }

    /**
     * Undoes one successful tryAcquire. The counter is decremented before the check, so an extra
     * call leaves it negative and then throws: 0, tryAcquire to 1, unblock2 to 0, unblock2 to -1
     * and IllegalStateException.
     */
    public void unblock2() {
        synchronized (this) {
            ((AtomicInteger)this.primary).decrementAndGet();
            if (((AtomicInteger)this.primary).get() >= 0) return;
            throw new IllegalStateException("Unbalanced call to unblock() detected.");
        }
    }

    /**
     * Null until addSpanFor creates the spannable along with its first span.
     */
    @Override
    public Object getResult() {
        return (EmojiSpannable)this.primary;
    }

    @Override
    public boolean addSpanFor(CharSequence object, int n, int n2, EmojiGlyph spanFlags) {
        // A glyph with flag bit 4 set gets no span, but true is still returned.
        if ((spanFlags.flags & 4) > 0) {
            return true;
        }
        // Text that is already Spannable is wrapped as is, so spans land on the caller's object;
        // other text is copied into a SpannableString.
        if (((EmojiSpannable)this.primary) == null) {
            this.primary = new EmojiSpannable(object instanceof Spannable ? (Spannable)object : new SpannableString(object));
        }
        ((BillingNavigator)this.secondary).getClass();
        GlyphReplacementSpan span = new GlyphReplacementSpan(spanFlags);
        ((EmojiSpannable)this.primary).setSpan(span, n, n2, 33);
        return true;
    }

    /**
     * Crops the bitmap to a centred square of its shorter side and keeps only the pixels inside
     * the named outline.
     */
    public Bitmap applyShapeMask(Bitmap bitmap, String object) {
        int n = bitmap.getWidth();
        int n2 = bitmap.getHeight();
        int n3 = Math.min(n, n2);
        // The cache's outlines are shared, so the copy is scaled.
        Path path = new Path(((ShapeGeometryCache)this.secondary).getPath(object, null));
        Matrix matrix = new Matrix();
        // The scale f = n3 / 100 maps outline coordinates 0..100 onto 0..n3; for a 200×150 bitmap
        // n3 is 150 and f is 1.5.
        float f = (float)n3 / 100.0f;
        matrix.setScale(f, f);
        path.transform(matrix);
        Bitmap masked = Bitmap.createBitmap(n3, n3, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(masked);
        canvas.drawPath(path, new Paint(Paint.ANTI_ALIAS_FLAG));
        // Flags 3 turn on anti-aliasing and bitmap filtering; SRC_IN keeps bitmap pixels only
        // where the outline was painted.
        Paint paint = new Paint(3);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Negative offsets centre the longer side: the 200×150 bitmap is drawn at (-25, 0),
        // cutting 25 pixels from each side.
        canvas.drawBitmap(bitmap, (float)(n3 - n) / 2.0f, (float)(n3 - n2) / 2.0f, paint);
        return masked;
    }

    /**
     * Counts a holder only while secondary's flag is false; tryAcquire and unblock2 both lock this
     * object, so the flag test and increment cannot interleave with a decrement.
     */
    public boolean tryAcquire() {
        synchronized (this) {
            if (!((AtomicBoolean)this.secondary).get()) {
                ((AtomicInteger)this.primary).incrementAndGet();
                return true;
            }
            return false;
        }
    }

    /** The reward was refused or not earned: no access is stored. */
    @Override
    public void onFinish() {
    }

    /**
     * Kind 2 and the default kind grant timed access: the duration starts at 1800000 ms (30
     * minutes) and is replaced from the scene's column value when rewarded ads are enabled and a
     * "cli_pro" or "hide_pages" scene exists remotely or in the defaults. The expiry time is
     * stored asynchronously before the callback in primary runs. Kind 3 only runs its task.
     */
    @Override
    public void onStart() {
        int kind = this.kind;
        long l = 1800000L;
        switch (kind) {
            case 2: {
                LauncherPrefs prefs = ((ServiceRegistry2)AppContainer.instance).get(LauncherPrefs.class);
                try {
                    DnaAdsConfig lk = RemoteConfigManager.instance.getConfig();
                    if (lk.enabled && lk.rewarded.enabled) {
                        GridLayoutState value = lk.getScene("cli_pro");
                        if (value == null) {
                            value = DnaAdsConfig.defaultConfig.getScene("cli_pro");
                        }
                        if (value != null) {
                            l = DnaAdsConfig.minutesToMillis(value.columnCount, 1800000L);
                        }
                    }
                }
                catch (RuntimeException runtimeException) {
                    // the default duration is kept
                }
                long expiresAt = System.currentTimeMillis() + l;
                prefs.getClass();
                // Math.max keeps the stored time from going below zero, e.g. when the duration is
                // negative.
                CacheStore.getInstance().putAsync(Math.max(0L, expiresAt), "cli_pro_access_expires_at_ms");
                ((Runnable)this.primary).run();
                return;
            }
            case 3: {
                ((TaskWrapper)this.primary).run();
                return;
            }
            default: {
                int n = DnaLauncher.NO_FLAGS;
                LauncherPrefs prefs = (LauncherPrefs)((ServiceRegistry2)AppContainer.instance).get(LauncherPrefs.class);
                try {
                    DnaAdsConfig lk = RemoteConfigManager.instance.getConfig();
                    if (lk.enabled && lk.rewarded.enabled) {
                        GridLayoutState value = lk.getScene("hide_pages");
                        if (value == null) {
                            value = DnaAdsConfig.defaultConfig.getScene("hide_pages");
                        }
                        if (value != null) {
                            l = DnaAdsConfig.minutesToMillis(value.columnCount, 1800000L);
                        }
                    }
                }
                catch (RuntimeException runtimeException) {
                    // the default duration is kept
                }
                long expiresAt = System.currentTimeMillis() + l;
                prefs.getClass();
                CacheStore.getInstance().putAsync(Math.max(0L, expiresAt), "page_management_hide_page_access_expires_at_ms");
                ((PendingAction)this.primary).run();
                return;
            }
        }
    }

    /**
     * The secondary action runs only while the edit state is active and the action is set.
     */
    @Override
    public void end() {
        if (((AppEditState)this.primary).active && this.secondary != null) {
            ((Runnable)this.secondary).run();
        }
    }

    /**
     * Inserts two home pages for the item's id, built with first arguments 0 and 1, each with its
     * own callback referring back to this holder.
     */
    @Override
    public void accept(Object object) {
        LauncherItemEntity metadata = (LauncherItemEntity)object;
        HomeMetadataRepository homeMetadataRepository = (HomeMetadataRepository)((ExpandableDialogController)this.secondary).secondary;
        homeMetadataRepository.insert(ItemFactory.createHomePage(0, metadata.id), new ManagerImpl(9, this));
        homeMetadataRepository.insert(ItemFactory.createHomePage(1, metadata.id), new DelegatingHandler(8, this));
    }

    public void unbind() {
        ((IconSource2)((ExpandedState)this.secondary).source).remove((LauncherItemEntity)this.primary);
    }

    /**
     * Returns true only when the "app_drawer_folder_create" flag is enabled for the owner's
     * context.
     */
    public boolean canCreateFolder() {
        PanelListener holder = (PanelListener)this.secondary;
        try {
            if (FeatureFlagHelper.isFeatureEnabled((Context)holder.owner.context, "app_drawer_folder_create")) {
                return true;
            }
        }
        catch (RuntimeException runtimeException) {
            // treated as not allowed
        }
        return false;
    }

    public void removeIcon(String string) {
        // Empty names and "iconpack:" ids are skipped; any other name is evicted from the memory
        // cache and its file in the app's files directory is deleted if present.
        if (!TextUtils.isEmpty((CharSequence)string) && !DynamicHolder.isIconPack(string)) {
            ((ByteLimitedCache)this.primary).remove(string);
            File file = new File(CoreApplication.instance.getFilesDir(), string);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * The result is handed to the callback executor instead of being delivered on the calling
     * thread; onFailure2 does the same with a different kind number.
     */
    @Override
    public final void onResponse2(Cancellable call, TaggedValue value) {
        ((ExecutorBoundValue)this.secondary).callbackExecutor.execute(new SwitchBinderListener(this, (ResponseCallback)this.primary, value, 15));
    }

    @Override
    public final void onDismiss() {
        ((DispatchRunnable9)this.secondary).run();
    }

    /**
     * Both ad callbacks post to the access manager's handler, so their handling runs on that
     * handler's thread.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        ((RewardedAccessManager)this.secondary).handler.post(new DialogButtonListener(this, loadAdError));
    }

    @Override
    public final void onAdLoaded(Object object) {
        RewardedAd ad = (RewardedAd)object;
        ((RewardedAccessManager)this.secondary).handler.post(new DeferredTask(7, this, ad));
    }

    @Override
    public final void onFailure2(Cancellable call, Throwable object) {
        ((ExecutorBoundValue)this.secondary).callbackExecutor.execute(new SwitchBinderListener(this, (ResponseCallback)this.primary, object, 16));
    }

    /**
     * A missing mapping is reported and null is returned, unlike fromEnum, which throws.
     */
    public Object fromEnum2(Enum object) {
        Object object2 = ((Map)this.primary).get(object);
        if (object2 != null) {
            return object2;
        }
        ErrorReporter3.reportUnconvertible(object, "Unable to convert proto enum: ");
        return null;
    }

    /**
     * Interrupted I/O, which includes socket timeouts, becomes DEADLINE_EXCEEDED; every other I/O
     * failure becomes INTERNAL.
     */
    @Override
    public final void onFailure(okhttp3.Call request, IOException object) {
        TaskCompleter callback = (TaskCompleter)this.primary;
        if (object instanceof InterruptedIOException) {
            callback.setException(new TypedException(ErrorCode.DEADLINE_EXCEEDED.name(), ErrorCode.DEADLINE_EXCEEDED, object));
        } else {
            callback.setException(new TypedException(ErrorCode.INTERNAL.name(), ErrorCode.INTERNAL, object));
        }
    }

    /**
     * Settles the task from an HTTP response in two passes over the body: the first derives an
     * error from the status code and the body's "error" object, the second, reached only for OK,
     * reads the "data" or "result" value.
     */
    @Override
    public final void onResponse(okhttp3.Call request, okhttp3.Response response) throws IOException {
        ConfigFlags configFlags = ((ConfigRequestTemplate) this.secondary).serializer;
        TaskCompleter callback = (TaskCompleter)this.primary;
        StatusCodeLookup lookup = ErrorCode.lookup;
        int n2 = response.code();
        lookup.getClass();
        ErrorCode status;
        // HTTP codes map as 200 OK, 400 INVALID_ARGUMENT, 401 UNAUTHENTICATED, 403
        // PERMISSION_DENIED, 404 NOT_FOUND, 409 ABORTED, 429 RESOURCE_EXHAUSTED, 499 CANCELLED,
        // 500 INTERNAL, 501 UNIMPLEMENTED, 503 UNAVAILABLE and 504 DEADLINE_EXCEEDED; any other
        // code, such as 502, gives UNKNOWN.
        if (n2 != 200) {
            if (n2 != 409) {
                if (n2 != 429) {
                    if (n2 != 400) {
                        if (n2 != 401) {
                            if (n2 != 403) {
                                if (n2 != 404) {
                                    if (n2 != 499) {
                                        if (n2 != 500) {
                                            if (n2 != 501) {
                                                if (n2 != 503) {
                                                    if (n2 != 504) {
                                                        status = ErrorCode.UNKNOWN;
                                                    } else {
                                                        status = ErrorCode.DEADLINE_EXCEEDED;
                                                    }
                                                } else {
                                                    status = ErrorCode.UNAVAILABLE;
                                                }
                                            } else {
                                                status = ErrorCode.UNIMPLEMENTED;
                                            }
                                        } else {
                                            status = ErrorCode.INTERNAL;
                                        }
                                    } else {
                                        status = ErrorCode.CANCELLED;
                                    }
                                } else {
                                    status = ErrorCode.NOT_FOUND;
                                }
                            } else {
                                status = ErrorCode.PERMISSION_DENIED;
                            }
                        } else {
                            status = ErrorCode.UNAUTHENTICATED;
                        }
                    } else {
                        status = ErrorCode.INVALID_ARGUMENT;
                    }
                } else {
                    status = ErrorCode.RESOURCE_EXHAUSTED;
                }
            } else {
                status = ErrorCode.ABORTED;
            }
        } else {
            status = ErrorCode.OK;
        }
        ResponseBody body = response.body();
        body.getClass();
        // The body is read to a string once because it is parsed twice below; a null body has
        // already thrown NullPointerException at the check above.
        String text = body.string();
        configFlags.getClass();
        String string = status.name();
        Object details = null;
        try {
            // The error object can override the HTTP result in either direction: a 200 whose error
            // status is "NOT_FOUND" fails as NOT_FOUND, and a 500 whose error says "OK" succeeds.
            JSONObject error = new JSONObject(text).getJSONObject("error");
            if (error.opt("status") instanceof String) {
                String statusName = error.getString("status");
                statusName.getClass();
                status = ErrorCode.valueOf(statusName);
                string = status.name();
            }
            if (error.opt("message") instanceof String) {
                String message = error.getString("message");
                message.getClass();
                // Only a non-empty message replaces the status name as the exception text.
                if (message.length() > 0) {
                    string = error.getString("message");
                }
            }
            Object rawDetails = error.opt("details");
            if (rawDetails != null) {
                // the raw details stay in place if decoding them fails
                details = rawDetails;
                details = ConfigFlags.decode(rawDetails);
            }
        }
        catch (IllegalArgumentException illegalArgumentException) {
            // ErrorCode.valueOf throws IllegalArgumentException for an unknown name, which is
            // reported as INTERNAL.
            status = ErrorCode.INTERNAL;
            string = "INTERNAL";
        }
        catch (JSONException jSONException) {
            // a body without a readable error keeps the status derived from the HTTP code
        }
        // Only a non-OK status fails the task; the exception carries the text, the status and any
        // details.
        TypedException exception = status == ErrorCode.OK ? null : new TypedException(string, status, details);
        if (exception != null) {
            callback.setException(exception);
            return;
        }
        JSONObject object;
        try {
            object = new JSONObject(text);
        }
        catch (JSONException jSONException) {
            callback.setException(new TypedException("Response is not valid JSON object.", ErrorCode.INTERNAL, jSONException));
            return;
        }
        // "data" is preferred and "result" is read only when "data" is absent; a body with neither
        // fails as INTERNAL.
        Object data = object.opt("data");
        if (data == null) {
            data = object.opt("result");
        }
        if (data == null) {
            callback.setException(new TypedException("Response is missing data field.", ErrorCode.INTERNAL, (Object)null));
            return;
        }
        configFlags.getClass();
        callback.setResult(new ResultWrapper(ConfigFlags.decode(data)));
    }

    /**
     * Acts on the Boolean outcome for cached crash reports. True grants data collection and
     * continues the primary task on the common executor with a MultiHolder2 built from this
     * holder; false deletes the matching common files, removes the cached reports and returns an
     * already completed task with a null result.
     */
    @Override
    public com.google.android.gms.tasks.Task then(Object object) {
        Boolean enabled = (Boolean)object;
        com.google.firebase.crashlytics.internal.common.b b2 = (com.google.firebase.crashlytics.internal.common.b)this.secondary;
        if (enabled.booleanValue()) {
            Logger.getLogger().d("Sending cached crash reports...");
            b2.b.grantDataCollectionPermission(enabled.booleanValue());
            return ((com.google.android.gms.tasks.Task)this.primary).onSuccessTask(b2.e.common.getExecutor(), new MultiHolder2(15, this));
        }
        Logger.getLogger().v("Deleting cached crash reports...");
        for (File file : b2.g.getCommonFiles(com.google.firebase.crashlytics.internal.common.b.t)) {
            file.delete();
        }
        b2.m.removeAllReports();
        b2.r.d(null);
        return IconEditHelper.completedTask(null);
    }

    @Override
    public final void onHide() {
    }

    /**
     * Kind 14 returns true, and sets secondary's value to FALSE, only for a DockGridLayout whose
     * grid cell differs from the spec's column or row. Other kinds collect the metadata of each
     * Deletable child that has metadata, keyed by identity in primary and appended to secondary's
     * list, and return false.
     */
    public final boolean onDragOver(View object, int n, int n2) {
        int n3 = this.kind;
        boolean bl = false;
        switch (n3) {
            case 14: {
                GridSpec2 gridSpec = (GridSpec2)this.primary;
                if (object instanceof DockGridLayout) {
                    GridLayoutInterface positioned = (DockGridLayout)object;
                    if (positioned.getGridCol() != gridSpec.column || positioned.getGridRow() != gridSpec.row) {
                        ((ValueHolder4)this.secondary).value = Boolean.FALSE;
                        bl = true;
                    }
                }
                return bl;
            }
        }
        if (!(object instanceof DockGridLayout)) return bl;
        ViewGroup group = (DockGridLayout)object;
        // The identity map keeps equal but distinct metadata objects apart, while the list gets
        // one entry per child, so metadata shared by two children is listed twice.
        for (int i = 0; i < group.getChildCount(); ++i) {
            View view = group.getChildAt(i);
            if (view instanceof Deletable) {
                Deletable deletable = (Deletable)view;
                if (deletable.getMetaData() != null) {
                    ((IdentityHashMap)this.primary).put(deletable.getMetaData(), deletable);
                    ((ArrayList)this.secondary).add(deletable.getMetaData());
                }
            }
        }
        return bl;
    }

    /**
     * Kind 2 opens the billing manager from the plain activity in secondary; other kinds cast
     * secondary to the home activity type.
     */
    public final void onDismiss2() {
        switch (this.kind) {
            case 2: {
                BillingNavigator.openBillingManager((Activity)this.secondary);
                return;
            }
            default: {
                BillingNavigator.openBillingManager((DnaLauncher)this.secondary);
                return;
            }
        }
    }

    /**
     * Returns null for a finishing or destroyed activity, for a window whose decor view isn't
     * created yet (peekDecorView never creates it), or when the tag holds no DeskHooks.
     */
    public DeskHooks getDeskHooks() {
        Activity activity = (Activity)this.primary;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            View view = activity.getWindow().peekDecorView();
            Object tag = view == null ? null : view.getTag(R.id.desk_activity_hooks);
            if (tag instanceof DeskHooks) {
                return (DeskHooks)tag;
            }
        }
        return null;
    }

    /**
     * Kind 16 posts the data holder to the UI thread; other kinds report the page manager done.
     * Both first throw NullPointerException if secondary is null.
     */
    public final void runHostAction() {
        switch (this.kind) {
            case 16: {
                DynamicHolder c2 = (DynamicHolder)this.secondary;
                DataHolder b2 = (DataHolder)this.primary;
                c2.getClass();
                b2.postOnUiThread();
                return;
            }
            default: {
                DynamicHolder c2 = (DynamicHolder)this.secondary;
                PageManager b2 = (PageManager)this.primary;
                c2.getClass();
                b2.onDone();
                return;
            }
        }
    }

    /** The named icon file's bitmap replaces a stale one in the memory cache. */
    public void submit(String string) {
        ((ByteLimitedCache)this.primary).remove(string);
        // The returned bitmap is discarded; if the file is gone or won't decode, the entry stays
        // evicted.
        loadBitmap(string);
    }

    /**
     * Looks in memory first, treating a recycled bitmap as a miss, then decodes the file from the
     * app's files directory and caches it. Empty names, "iconpack:" ids, missing files and
     * undecodable files give null, and a failed decode is not cached.
     */
    public Bitmap loadBitmap(String string) {
        LruCache memoryCache = (ByteLimitedCache)this.primary;
        if (!TextUtils.isEmpty((CharSequence)string) && !DynamicHolder.isIconPack(string)) {
            Bitmap cached = (Bitmap)memoryCache.get(string);
            if (cached != null && !cached.isRecycled()) {
                return cached;
            }
            File file = new File(CoreApplication.instance.getFilesDir(), string);
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap != null) {
                    memoryCache.put(string, bitmap);
                }
                return bitmap;
            }
        }
        return null;
    }
}
