/*
 * One class serves many unrelated roles: the int type, fixed by the constructor, decides what the
 * untyped data and extra slots hold, and each method casts them to what it needs, so each method
 * assumes the holder was built for its role. Roles include a weak-listener registry (register,
 * unsubscribe and getAll each purge collected references through cleanupStale first), an int
 * position array kept by ensureCapacity, insertGap and removeIndexes, a pooled record map for view
 * holders, the persisted installation JSON file, a lock-guarded work cache, a setter log that
 * runPendingTasks replays from the end, and a range of callbacks. Among the methods, only onStart,
 * onDismiss, accept3, get and toString read type.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

import org.json.JSONException;
import org.json.JSONObject;

public class StateHolder2 implements Consumer3, ObjectPredicate, Callback4, CryptoTransform, Transformer, CacheStrategy, BitmapDecodeCallback, ValueListener, ResultCallback3,
        SqlQuerySource, StateCallbacks {
    /**
     * Selects the role; the int constructor's switch, accept3, get and toString branch on it, and
     * -2 marks the holo settings listener.
     */
    public final int type;
    /**
     * Primary slot whose runtime type depends on type, for example the key set for 23 or the map
     * of listener lists for 26.
     */
    public Object data;
    /**
     * Secondary slot paired with data, for example the list of queued runnables for 23 or the
     * ReferenceQueue for 26.
     */
    public Object extra;

    /**
     * Pre-allocates slots for 23 (key set and runnable list used by setAndRecord and
     * runPendingTasks), 25 (record map and LongSparseArray2 used by setPostHandler and
     * removeByScope) and 26 (listener registry); any other type gets an AtomicReference and an
     * ArrayMap2.
     */
    public StateHolder2(int type) {
        this.type = type;
        switch (type) {
            case 23:
                this.data = new LinkedHashSet<>();
                this.extra = new ArrayList<>();
                return;
            case 25:
                this.data = new SimpleMap(0);
                this.extra = new LongSparseArray2();
                return;
            case 26:
                this.data = new ConcurrentHashMap<>();
                this.extra = new ReferenceQueue<>();
                return;
            default:
                this.data = new AtomicReference<>();
                this.extra = new ArrayMap2(0);
        }
    }

    /**
     * With both slots null, the int-array methods treat data as empty and ensureCapacity allocates
     * it on first use.
     */
    public StateHolder2(int type, boolean z) {
        this.type = type;
    }

    /**
     * The holo settings' rewarded dialog listener (data: the controller, extra: whether the panel
     * collapses afterwards), as DataHolder is for HoloSettingsPage.
     */
    public StateHolder2(HoloSettingsController controller, boolean afterCollapse) {
        this.type = -2;
        this.data = controller;
        this.extra = afterCollapse;
    }

    /** The reward was earned: holo pro access for the "holo_pro" scene's time (30 minutes by default). */
    @Override
    public void onStart() {
        // Other roles share this interface method, so only the holo settings listener acts.
        if (type != -2) return;
        // Default reward length, kept when ads or rewarded ads are off, the scene is missing
        // everywhere, or reading config throws.
        long durationMs = java.util.concurrent.TimeUnit.MINUTES.toMillis(30);
        try {
            DnaAdsConfig store = RemoteConfigSource.instance.current();
            if (store.enabled && store.rewarded.enabled) {
                GridLayoutState entry = store.getScene("holo_pro");
                if (entry == null) {
                    // Falls back to the built-in default config when the remote one lacks the
                    // scene.
                    entry = DnaAdsConfig.defaultConfig.getScene("holo_pro");
                }
                if (entry != null) {
                    // The scene's columnCount carries the minutes; minutesToMillis also receives
                    // the current default.
                    durationMs = DnaAdsConfig.minutesToMillis(entry.columnCount, durationMs);
                }
            }
        } catch (RuntimeException ignored) {
        }
        // Expiry is stored as an absolute wall-clock time, e.g. now plus 1,800,000 ms for the
        // 30-minute default.
        LauncherPrefs.setHoloProAccessExpiresAt(System.currentTimeMillis() + durationMs);
        ((HoloSettingsController) data).rewardEarned = true;
    }

    /** The request's own runnable commits and collapses; nothing more to do. */
    @Override
    public void onHide() {
    }

    /** The upgrade choice: the billing screen. */
    @Override
    public void onDismiss() {
        // Ignored for other roles; the controller's page is cast to SettingPage to get the context
        // the billing screen opens from.
        if (type != -2) return;
        BillingNavigator.openBillingManager(((SettingPage) ((HoloSettingsController) data).page).getPageContext());
    }

    /**
     * Generic form: obj goes to data and obj2 to extra under whatever type is given.
     */
    public StateHolder2(Object obj, Object obj2, boolean z, int type) {
        this.type = type;
        this.data = obj;
        this.extra = obj2;
    }

    /**
     * Type 4: data collects the strings appendParam adds, and toString prints them after extra's
     * class name.
     */
    public StateHolder2(Object obj) {
        this.type = 4;
        this.extra = obj;
        this.data = new ArrayList();
    }

    /**
     * Argument order is reversed from the four-argument constructor: obj goes to extra and obj2 to
     * data.
     */
    public StateHolder2(int type, Object obj, Object obj2) {
        this.type = type;
        this.extra = obj;
        this.data = obj2;
    }

    /**
     * Type 6: the persisted-installation store; data stays null until getFile resolves and caches
     * the file.
     */
    public StateHolder2(AppInstance appInstance) {
        this.type = 6;
        this.extra = appInstance;
    }

    /**
     * Type 21: extra is a private lock object that getFromCache, containsKey and getEntryFromCache
     * all synchronize on.
     */
    public StateHolder2(KeyedEntryCache cache) {
        this.type = 21;
        this.data = cache;
        this.extra = new Object();
    }

    /**
     * Type 1: the flags are cloned, so later writes by the caller do not reach this holder.
     */
    public StateHolder2(StringArrayKey arrayKey, boolean[] flags) {
        this.type = 1;
        this.data = arrayKey;
        this.extra = flags.clone();
    }

    /**
     * Type 29: data is the name returned by getName and extra holds the list.
     */
    public StateHolder2(String str, long j, long j2, ArrayList arrayList) {
        this.type = 29;
        this.data = str;
        if (j > 0L) {
            int comparison = j2 < j ? -1 : j2 == j ? 0 : 1;
        }
        this.extra = arrayList;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** Drops the listeners whose references were cleared by the garbage collector. */
    public void cleanupStale() {
        ConcurrentHashMap<Object, CopyOnWriteArrayList<KeyedWeakReference>> concurrentHashMap = (ConcurrentHashMap) this.data;
        while (true) {
            // Drains every reference the collector has enqueued; poll does not block and returns
            // null once the queue is empty.
            KeyedWeakReference keyedWeakReference = (KeyedWeakReference) ((ReferenceQueue) this.extra).poll();
            if (keyedWeakReference == null) {
                return;
            }
            Object obj = keyedWeakReference.key;
            CopyOnWriteArrayList<KeyedWeakReference> copyOnWriteArrayList = concurrentHashMap.get(obj);
            if (copyOnWriteArrayList == null) {
                continue;
            }
            // Removes from the key's list the entries that FilterPredicate 7 matches against the
            // dead reference.
            removeMatching(copyOnWriteArrayList, new FilterPredicate(7, keyedWeakReference));
            if (copyOnWriteArrayList.isEmpty()) {
                // The two-argument remove drops the key only while it still maps to this list.
                concurrentHashMap.remove(obj, copyOnWriteArrayList);
            }
        }
    }

    /**
     * Gathers matches first and removes them in one removeAll, since a CopyOnWriteArrayList copies
     * its array on each write; returns false when nothing matched or nothing was removed.
     */
    public static boolean removeMatching(CopyOnWriteArrayList copyOnWriteArrayList, Predicate predicate) {
        ArrayList arrayList = null;
        for (Object obj : copyOnWriteArrayList) {
            if (predicate.test(obj)) {
                if (arrayList == null) {
                    arrayList = new ArrayList();
                }
                arrayList.add(obj);
            }
        }
        return arrayList != null && copyOnWriteArrayList.removeAll(arrayList);
    }

    /**
     * Runs the runnables setAndRecord queued, from the last one back to the first; a
     * RuntimeException or OutOfMemoryError from one is swallowed and the rest still run, and the
     * list is left as it is.
     */
    public static void runPendingTasks(StateHolder2 holder) {
        ArrayList arrayList = (ArrayList) holder.extra;
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            try {
                ((Runnable) arrayList.get(size)).run();
            } catch (RuntimeException ignored) {
            } catch (OutOfMemoryError ignored) {
            }
        }
    }

    public static boolean updateValue(StateHolder2 holder, CachedResourceValue cachedResourceValue, Object obj) {
        // Fails with NullPointerException at once when holder is null.
        holder.getClass();
        Objects.requireNonNull(cachedResourceValue);
        // The resource's current value is the old one and obj the new one, so an unchanged value
        // returns true without writing.
        return holder.setAndRecord(new CallbackAdapter2(21, cachedResourceValue), cachedResourceValue.getValue(), obj, cachedResourceValue.key);
    }

    /**
     * Deletes i2 positions starting at i by shifting later entries down and filling the freed tail
     * with -1, then drops holders whose index lay in the deleted range and moves later ones down
     * by i2. Example: [a,b,c,d,e] with i=1, i2=2 becomes [a,d,e,-1,-1], and a holder at 4 moves to
     * 2.
     */
    public void removeIndexes(int i, int i2) {
        int[] array = (int[]) this.data;
        // Nothing is stored at or past the array's end, so there is nothing to shift.
        if (array == null || i >= array.length) {
            return;
        }
        int i3 = i + i2;
        // Grows the array when i+i2 reaches past its end, keeping the copy's source offset in
        // bounds.
        ensureCapacity(i3);
        int[] array2 = (int[]) this.data;
        System.arraycopy(array2, i3, array2, i, (array2.length - i) - i2);
        int[] array3 = (int[]) this.data;
        Arrays.fill(array3, array3.length - i2, array3.length, -1);
        List list = (List) this.extra;
        if (list != null) {
            // Walking from the end keeps removals from shifting entries not yet visited.
            for (int size = list.size() - 1; size >= 0; size--) {
                IntArrayHolder intArrayHolder = (IntArrayHolder) ((ArrayList) this.extra).get(size);
                int i4 = intArrayHolder.index;
                if (i4 >= i) {
                    if (i4 < i3) {
                        ((ArrayList) this.extra).remove(size);
                    } else {
                        intArrayHolder.index = i4 - i2;
                    }
                }
            }
        }
    }

    /**
     * Reuses the view holder's pooled record or obtains and stores a new one, then keeps the POST
     * info in secondary for takeFlagged(…, 8) to read back.
     */
    public void setPostHandler(BaseViewHolder baseViewHolder, GuidePosition guidePosition) {
        SimpleMap simpleMap = (SimpleMap) this.data;
        RecycledHolder holder = (RecycledHolder) simpleMap.get(baseViewHolder);
        if (holder == null) {
            holder = RecycledHolder.obtain();
            simpleMap.put(baseViewHolder, holder);
        }
        holder.secondary = guidePosition;
        // Bit 8 is POST and bit 4 is PRE, matching takeFlagged's checks.
        holder.index |= 8;
    }

    /**
     * Clears the stored manager only if it is the one passed in, so another registration survives;
     * data's onHide runs in either case.
     */
    public void unregisterListener(RewardedAccessManager manager) {
        TaggedHolder3 taggedHolder3 = (TaggedHolder3) this.extra;
        if (((RewardedAccessManager) taggedHolder3.secondary) == manager) {
            taggedHolder3.secondary = null;
        }
        ((StateCallbacks) this.data).onHide();
    }

    /**
     * Opens i2 slots of -1 at i by shifting entries upward and adds i2 to every holder index at or
     * after i; entries pushed past the end are lost. Example: [a,b,c,d,e] with i=1, i2=2 becomes
     * [a,-1,-1,b,c].
     */
    public void insertGap(int i, int i2) {
        int[] array = (int[]) this.data;
        if (array == null || i >= array.length) {
            return;
        }
        int i3 = i + i2;
        ensureCapacity(i3);
        int[] array2 = (int[]) this.data;
        System.arraycopy(array2, i, array2, i3, (array2.length - i) - i2);
        Arrays.fill((int[]) this.data, i, i3, -1);
        List list = (List) this.extra;
        if (list != null) {
            for (int size = list.size() - 1; size >= 0; size--) {
                IntArrayHolder intArrayHolder = (IntArrayHolder) ((ArrayList) this.extra).get(size);
                int i4 = intArrayHolder.index;
                if (i4 >= i) {
                    intArrayHolder.index = i4 + i2;
                }
            }
        }
    }

    /**
     * Returns the PRE (4) or POST (8) info for the view holder and clears that bit; with no
     * record, or the bit unset, it returns null.
     */
    public GuidePosition takeFlagged(BaseViewHolder baseViewHolder, int i) {
        SimpleMap simpleMap = (SimpleMap) this.data;
        int keyIndex = simpleMap.indexOfKey(baseViewHolder);
        if (keyIndex >= 0) {
            RecycledHolder recycledHolder = (RecycledHolder) simpleMap.valueAt(keyIndex);
            if (recycledHolder != null) {
                int i2 = recycledHolder.index;
                if ((i2 & i) != 0) {
                    // Only the requested bit is cleared; the other bits stay.
                    int i3 = recycledHolder.index = i2 & ~i;
                    GuidePosition guidePosition;
                    if (i == 4) {
                        guidePosition = recycledHolder.primary;
                    } else {
                        if (i != 8) {
                            Logger3.logWarning("Must provide flag PRE or POST");
                            return null;
                        }
                        guidePosition = recycledHolder.secondary;
                    }
                    // Neither the PRE nor the POST flag is left, so the record goes back to the pool
                    if ((i3 & 12) == 0) {
                        simpleMap.removeAt(keyIndex);
                        // Fields are reset before release so a reused record starts empty.
                        recycledHolder.index = 0;
                        recycledHolder.primary = null;
                        recycledHolder.secondary = null;
                        RecycledHolder.pool.release(recycledHolder);
                    }
                    return guidePosition;
                }
            }
        }
        return null;
    }

    /**
     * Reads the whole file in 16 KB chunks; a missing file, a read error or bad JSON gives an
     * empty object, so every field takes its default.
     */
    public InstallationResponse readPersistedInstallation() {
        JSONObject jSONObject;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        try {
            FileInputStream fileInputStream = new FileInputStream(getFile());
            while (true) {
                try {
                    int read = fileInputStream.read(buffer, 0, buffer.length);
                    if (read >= 0) {
                        byteArrayOutputStream.write(buffer, 0, read);
                    } else {
                        jSONObject = new JSONObject(byteArrayOutputStream.toString());
                        fileInputStream.close();
                        break;
                    }
                } catch (Throwable th2) {
                    try {
                        fileInputStream.close();
                    } catch (Throwable th3) {
                        th2.addSuppressed(th3);
                    }
                    throw th2;
                }
            }
        } catch (IOException | JSONException ignored) {
            jSONObject = new JSONObject();
        }
        // Absent string fields become null and absent numbers 0.
        String fid = jSONObject.optString("Fid", null);
        int statusIndex = jSONObject.optInt("Status", 0);
        String authToken = jSONObject.optString("AuthToken", null);
        String refreshToken = jSONObject.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = jSONObject.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = jSONObject.optLong("ExpiresInSecs", 0L);
        String fisError = jSONObject.optString("FisError", null);
        int defaultFlags = InstallationResponse.DEFAULT_FLAGS;
        // Bit 1 marks expiresInSecs as set, bit 2 tokenCreationEpochInSecs
        byte setFlags = (byte) ((byte) (0 | 2) | 1);
        // The stored ordinal indexes the table returned by handleOrder(5).
        int status = MathUtils.handleOrder(5)[statusIndex];
        if (status != 0) {
            byte flags = (byte) ((byte) (setFlags | 2) | 1);
            // flags is always 3 here, because both bits are set above, so a nonzero status builds
            // the response directly.
            if (flags == 3 && status != 0) {
                return new InstallationResponse(status, expiresInSecs, tokenCreationEpochInSecs, fid, authToken, refreshToken, fisError);
            }
            StringBuilder builder = new StringBuilder();
            if (status == 0) {
                builder.append(" registrationStatus");
            }
            if ((flags & 1) == 0) {
                builder.append(" expiresInSecs");
            }
            if ((flags & 2) == 0) {
                builder.append(" tokenCreationEpochInSecs");
            }
            Logger3.logError(MathUtils.concat("Missing required properties:", builder));
            return null;
        }
        // A zero status is reported through Checks.throwNullPointer; null is returned if that call
        // returns.
        Checks.throwNullPointer("Null registrationStatus");
        return null;
    }

    /**
     * Takes the entry out of the cache while holding the lock in extra.
     */
    public TaskSpec getFromCache(WorkGenerationalId workGenerationalId) {
        workGenerationalId.getClass();
        TaskSpec cacheEntry;
        synchronized (this.extra) {
            KeyedEntryCache keyedEntryCache = (KeyedEntryCache) this.data;
            cacheEntry = keyedEntryCache.remove(workGenerationalId);
        }
        return cacheEntry;
    }

    /**
     * Purges collected references first, then removes the key's entries that FilterPredicate 6
     * matches for deletable, and drops the key once its list is empty.
     */
    public void unsubscribe(Object obj, Deletable deletable) {
        cleanupStale();
        ConcurrentHashMap<Object, CopyOnWriteArrayList<KeyedWeakReference>> concurrentHashMap = (ConcurrentHashMap) this.data;
        CopyOnWriteArrayList<KeyedWeakReference> copyOnWriteArrayList = concurrentHashMap.get(obj);
        if (copyOnWriteArrayList == null) {
            return;
        }
        removeMatching(copyOnWriteArrayList, new FilterPredicate(6, deletable));
        if (copyOnWriteArrayList.isEmpty()) {
            concurrentHashMap.remove(obj, copyOnWriteArrayList);
        }
    }

    /**
     * Resolves the file once with double-checked locking, preferring the no-backup directory and
     * moving an older copy there from the files directory. If the move fails, that old file is
     * returned this time, but data already holds the new path, so later calls get the new path.
     */
    public File getFile() {
        if (((File) this.data) == null) {
            synchronized (this) {
                if (((File) this.data) == null) {
                    // The app id in the name keeps each app instance's file separate.
                    String str = "PersistedInstallation." + ((AppInstance) this.extra).getAppId() + ".json";
                    AppInstance appInstance = (AppInstance) this.extra;
                    appInstance.ensureInit();
                    File file = new File(appInstance.context.getNoBackupFilesDir(), str);
                    this.data = file;
                    if (file.exists()) {
                        return (File) this.data;
                    }
                    AppInstance appInstance2 = (AppInstance) this.extra;
                    appInstance2.ensureInit();
                    File file2 = new File(appInstance2.context.getFilesDir(), str);
                    if (file2.exists() && !file2.renameTo((File) this.data)) {
                        Log.e("PersistedInstallation", "Unable to move the file from back up to non back up directory", new IOException("Unable to move the file from back up to non back up directory"));
                        return file2;
                    }
                }
            }
        }
        return (File) this.data;
    }

    /**
     * Builds the JSON and writes it to a temp file in the files directory, then renames the temp
     * file onto getFile(); JSON and IO errors are swallowed, a failed rename included. The status
     * is stored as its ordinal, which readPersistedInstallation maps back.
     */
    public void writeInstallation(InstallationResponse installationResponse) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("Fid", installationResponse.fid);
            jSONObject.put("Status", MathUtils.ordinalOf(installationResponse.status));
            jSONObject.put("AuthToken", installationResponse.authToken);
            jSONObject.put("RefreshToken", installationResponse.refreshToken);
            jSONObject.put("TokenCreationEpochInSecs", installationResponse.tokenCreationEpochInSecs);
            jSONObject.put("ExpiresInSecs", installationResponse.expiresInSecs);
            jSONObject.put("FisError", installationResponse.fisError);
            AppInstance appInstance = (AppInstance) this.extra;
            appInstance.ensureInit();
            File tempFile = File.createTempFile("PersistedInstallation", "tmp", appInstance.context.getFilesDir());
            FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
            try {
                fileOutputStream.write(jSONObject.toString().getBytes("UTF-8"));
            } finally {
                fileOutputStream.close();
            }
            if (!tempFile.renameTo(getFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException ignored) {
        }
    }

    @Override
    public boolean accept3(Object obj) {
        int i = this.type;
        boolean z2 = true;
        switch (i) {
            // Accepts when the observed value, or the component of a WindowContainerView value, is
            // a WidgetTarget that takes the item list; the drop is posted to the main thread and
            // extra[0] is set.
            case 5:
                ObservableValue observableValue = (ObservableValue) obj;
                ArrayList arrayList = (ArrayList) this.data;
                Object value = observableValue.getValue();
                WidgetTarget widgetTarget = value instanceof WidgetTarget ? (WidgetTarget) value : value instanceof WindowContainerView ? ((WindowContainerView) ((PageContent) value)).component instanceof WidgetTarget ? (WidgetTarget) ((WindowContainerView) ((PageContent) value)).component : null : null;
                // A LauncherWidgetBase target also has to report isWorkspaceLauncher.
                if (widgetTarget == null || !widgetTarget.accepts(arrayList) || ((widgetTarget instanceof LauncherWidgetBase) && !((LauncherWidgetBase) widgetTarget).isWorkspaceLauncher())) {
                    z2 = false;
                } else {
                    ThreadUtils.runOnMain(new TaskRunnable14(0, widgetTarget, arrayList));
                    ((boolean[]) this.extra)[0] = true;
                }
                return z2;
            // Other types look for a shown window in state 0 whose on-screen rect covers the
            // folder's visible rect, and set data[0] when one is found.
            default:
                WindowContainerView windowContainerView = (WindowContainerView) obj;
                PrivateSpaceFolderView privateSpaceFolderView = (PrivateSpaceFolderView) this.extra;
                if (windowContainerView != null && windowContainerView.containerController.getLayoutId() != 0x2710 && windowContainerView.state == 0 && windowContainerView.isShown()) {
                    Rect rect = privateSpaceFolderView.tempRect;
                    // getGlobalVisibleRect fills tempRect and returns false when nothing is
                    // visible; zero-size rects are also rejected.
                    if (windowContainerView.getGlobalVisibleRect(rect) && rect.width() > 0 && rect.height() > 0) {
                        Rect rect2 = privateSpaceFolderView.visibleRect;
                        if (rect.contains(rect2)) {
                            ((boolean[]) this.data)[0] = true;
                            return z2;
                        }
                    }
                }
                return false;
        }
    }

    /**
     * Reads under the same lock as the other cache methods.
     */
    public boolean containsKey(WorkGenerationalId workGenerationalId) {
        boolean z;
        synchronized (this.extra) {
            KeyedEntryCache keyedEntryCache = (KeyedEntryCache) this.data;
            z = keyedEntryCache.entries.containsKey(workGenerationalId);
        }
        return z;
    }

    /**
     * Each entry is a KeyedWeakReference tied to extra's queue, so cleared ones are polled later
     * by cleanupStale; computeIfAbsent creates the key's list atomically.
     */
    public void register(Object obj, Deletable deletable) {
        Objects.requireNonNull(obj);
        Objects.requireNonNull(deletable);
        cleanupStale();
        ((CopyOnWriteArrayList) ((ConcurrentHashMap) this.data).computeIfAbsent(obj, new ShortcutFunction(0))).add(new KeyedWeakReference(obj, deletable, (ReferenceQueue) this.extra));
    }

    @Override
    public void writeFields(SqlBinder binder) {
        // Binds the argument array held in extra to the statement.
        ContentUtils.bindStatementArgs(binder, (Object[]) this.extra);
    }

    /**
     * Returns the existing entry or creates one, under the shared lock.
     */
    public TaskSpec getEntryFromCache(WorkGenerationalId workGenerationalId) {
        TaskSpec cacheEntry;
        synchronized (this.extra) {
            KeyedEntryCache keyedEntryCache = (KeyedEntryCache) this.data;
            cacheEntry = keyedEntryCache.getOrCreate(workGenerationalId);
        }
        return cacheEntry;
    }

    /**
     * Marks the holder's slot in the long sparse array deleted and sets dirty, without compacting,
     * then clears the holder's record and returns it to the pool.
     */
    public void removeByScope(BaseViewHolder baseViewHolder) {
        LongSparseArray2 sparseArray2 = (LongSparseArray2) this.extra;
        int position = sparseArray2.size2() - 1;
        // Marks the first matching slot (from the end) as deleted
        while (position >= 0) {
            if (baseViewHolder != sparseArray2.valueAt(position)) {
                position--;
                continue;
            }
            Object[] objArr = sparseArray2.values;
            Object obj = objArr[position];
            Object obj2 = AppUiHelper.lock;
            // A slot that already holds the marker is left alone, so dirty is set only on a real
            // change.
            if (obj != obj2) {
                objArr[position] = obj2;
                sparseArray2.dirty = true;
            }
            break;
        }
        RecycledHolder removed = (RecycledHolder) ((SimpleMap) this.data).remove(baseViewHolder);
        if (removed != null) {
            removed.index = 0;
            removed.primary = null;
            removed.secondary = null;
            RecycledHolder.pool.release(removed);
        }
    }

    /**
     * Equal old and new values return true without calling the setter, e.g. 3 to 3. Otherwise a
     * successful set queues a runnable holding the old value for runPendingTasks and keeps a
     * non-empty key in data; a failed set records nothing.
     */
    public boolean setAndRecord(ValueSetterApi setter, Object obj, Object obj2, String str) {
        if (Objects.equals(obj, obj2)) {
            return true;
        }
        boolean z = setter.set(obj2);
        if (z) {
            ((ArrayList) this.extra).add(new TaskRunnable14(15, setter, obj));
            if (!TextUtils.isEmpty(str)) {
                ((LinkedHashSet) this.data).add(str);
            }
        }
        return z;
    }

    /**
     * The array keeps its size but every position becomes empty (-1), and the holder list is
     * dropped.
     */
    public void clearAll() {
        int[] array = (int[]) this.data;
        if (array != null) {
            Arrays.fill(array, -1);
        }
        this.extra = null;
    }

    @Override
    public void deliverBitmap(BitmapPool bitmapPool, Bitmap bitmap) {
        // If the decode recorded an IOException, a non-null bitmap goes back to the pool before
        // the exception is rethrown unchecked; otherwise nothing happens.
        try {
            IOException iOException = ((ExceptionHolder) this.extra).exception;
            if (iOException != null) {
                if (bitmap != null) {
                    bitmapPool.put(bitmap);
                }
                throw iOException;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Inputs of up to 64 bytes, inclusive, go to the small-block transform in data, and longer
     * ones to the other transform.
     */
    @Override
    public byte[] process(int i, byte[] bytes) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, ShortBufferException {
        if (bytes.length <= 64) {
            return ((CryptoTransform) this.data).process(i, bytes);
        }
        return ((TaggedHolder3) this.extra).process(i, bytes);
    }

    @Override
    public void accept(EntitlementState event) {
        // Forwards the event with the context in data and the manager in extra.
        ManagerImpl genericAdapter = (ManagerImpl) this.extra;
        AppUiHelper.sendEntitlementEvent((Context) this.data, event, genericAdapter);
    }

    @Override
    public String getName() {
        return (String) this.data;
    }

    public void markConsumed() {
        BufferState bufferState = (BufferState) this.data;
        // Sets position to buffer.length under the buffer's own monitor, marking the whole buffer
        // as read.
        synchronized (bufferState) {
            bufferState.position = bufferState.buffer.length;
        }
    }

    public void clearPendingFlag(BaseViewHolder baseViewHolder) {
        SimpleMap simpleMap = (SimpleMap) this.data;
        RecycledHolder holder = (RecycledHolder) simpleMap.get(baseViewHolder);
        if (holder == null) {
            return;
        }
        // -2 has every bit set but bit 1, so only that bit is cleared, e.g. 9 becomes 8.
        holder.index &= -2;
    }

    /**
     * Makes index i valid: a first allocation takes max(i, 10) + 1 slots, and growth doubles the
     * length until it exceeds i; new slots are -1. Example: a null array with i=3 gets 11 slots,
     * and length 11 with i=30 grows 11 to 22 to 44.
     */
    public void ensureCapacity(int i) {
        int[] array = (int[]) this.data;
        if (array == null) {
            int[] array2 = new int[Math.max(i, 10) + 1];
            this.data = array2;
            Arrays.fill(array2, -1);
        } else if (i >= array.length) {
            int length = array.length;
            while (length <= i) {
                length *= 2;
            }
            int[] array3 = new int[length];
            this.data = array3;
            System.arraycopy(array, 0, array3, 0, array.length);
            int[] array4 = (int[]) this.data;
            Arrays.fill(array4, array.length, array4.length, -1);
        }
    }

    @Override
    public Object get() {
        // Type 11 builds an AppEntry, type 14 an EventStore over the SQLite helper from data with
        // extra as a further provider, and others a ValueSourcePair from both providers; each call
        // builds a new object.
        switch (this.type) {
            case 11:
                return new AppEntry((EntrySource) ((ValueProvider) this.data).get(), (ContextChain) ((ValueHolder3) this.extra).value);
            case 14:
                return new EventStore(new ColorTheme2(24), new AdEventListener(22), EventStoreConfig.DEFAULT, (android.database.sqlite.SQLiteOpenHelper) ((CacheStrategy) this.data).get(), (CacheStrategy) this.extra);
            default:
                return new ValueSourcePair((ValueSource) ((ValueProvider) this.data).get(), (ValueSource) ((ValueProvider) this.extra).get());
        }
    }

    @Override
    public void onResult(Object obj) {
        // Stores the condition for the key in data, trims the cache, saves the remaining
        // conditions as JSON and notifies the weather tile.
        WeatherCondition weatherCondition = (WeatherCondition) obj;
        WeatherCache weatherCache = (WeatherCache) this.extra;
        ForecastCacheEntry orCreateEntry = weatherCache.getOrCreateEntry((String) this.data);
        orCreateEntry.loading = false;
        orCreateEntry.condition = weatherCondition;
        orCreateEntry.error = null;
        LinkedHashMap linkedHashMap = (LinkedHashMap) weatherCache.cache;
        // The iterator starts at the map's head, the eldest entry in its ordering.
        Iterator it = linkedHashMap.entrySet().iterator();
        // Keep at most the 8 newest entries
        while (linkedHashMap.size() > 8 && it.hasNext()) {
            it.next();
            it.remove();
        }
        JSONObject jSONObject = new JSONObject();
        try {
            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                WeatherCondition weatherCondition2 = ((ForecastCacheEntry) entry.getValue()).condition;
                // Entries that are still loading or failed have no condition and are left out.
                if (weatherCondition2 != null) {
                    jSONObject.put((String) entry.getKey(), weatherCondition2.toJson());
                }
            }
            try {
                // A failed save is ignored; the in-memory cache is already updated and the tile is
                // still notified.
                CacheStore.getInstance().putAsync(jSONObject.toString(), "metro_weather_cache_json");
            } catch (RuntimeException | LinkageError ignored) {
            }
        } catch (JSONException ignored) {
        }
        LauncherHost3 launcherHost = (LauncherHost3) weatherCache.source;
        if (launcherHost != null) {
            launcherHost.notifyTileChanged(TileKind.WEATHER);
        }
    }

    @Override
    public void onError(String str) {
        WeatherCache weatherCache = (WeatherCache) this.extra;
        // Records the error while keeping any previous condition for the key.
        ForecastCacheEntry orCreateEntry = weatherCache.getOrCreateEntry((String) this.data);
        orCreateEntry.loading = false;
        orCreateEntry.error = str;
        LauncherHost3 launcherHost = (LauncherHost3) weatherCache.source;
        if (launcherHost != null) {
            launcherHost.notifyTileChanged(TileKind.WEATHER);
        }
    }

    @Override
    public Object transform(com.google.android.gms.tasks.Task task) {
        // Removes this request's key pair from the pending map under its owner's lock and passes
        // the task on unchanged, whatever its outcome.
        TaggedHolder3 taggedHolder3 = (TaggedHolder3) this.data;
        Pair pair = (Pair) this.extra;
        synchronized (taggedHolder3) {
            ((ArrayMap2) taggedHolder3.secondary).remove(pair);
        }
        return task;
    }

    /**
     * Adds "str=value" for toString, with the builder sized exactly, e.g. appendParam(5, "id")
     * adds "id=5"; a null obj appears as null.
     */
    public void appendParam(Object obj, String str) {
        ((ArrayList) this.data).add(ConcatHelpers.appendThree(new StringBuilder(str.length() + 1 + String.valueOf(obj).length()), str, "=", String.valueOf(obj)));
    }

    // Type 4 as the JSON encoder's writer: extra is the CharBuffer written to; initialized is
    // true until the first entry of the current object or array is written.
    public boolean initialized;

    public void appendChar(char c) {
        ((CharBuffer) this.extra).appendString(String.valueOf(c));
    }

    /**
     * Wraps the string in quotes and swaps each character within escapeCodes that has a nonzero
     * code for its replacements entry; other characters, including all those past the table, are
     * copied as they are, and the result goes out in one append.
     */
    public void appendQuoted(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 2).append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < JsonEscapes.escapeCodes.length && JsonEscapes.escapeCodes[c] != 0) {
                sb.append(JsonEscapes.replacements[c]);
            } else {
                sb.append(c);
            }
        }
        ((CharBuffer) this.extra).appendString(sb.append('"').toString());
    }

    // Line break and indent hooks of a pretty printer; the compact writer adds nothing.
    public void reset() {
        this.initialized = false;
    }

    public void onInitialized() {
    }

    @Override
    public void onValue(String str) {
        ((ThemePreviewFragment) this.extra).importFont(str, (Dialog2) this.data);
    }

    /**
     * Puts each of the plan's items into the workspace under the id of the entity in data,
     * notifies listeners for the completion's item, then hands that item to the plan callback on
     * the main thread.
     */
    public void notifyChanged() {
        PlanCompletion completionListener = (PlanCompletion) this.extra;
        LauncherItemEntity homeMetadata = completionListener.item;
        LaunchPlan plan = completionListener.plan;
        Iterator it = ((ArrayList) plan.items).iterator();
        while (it.hasNext()) {
            plan.workspace.putItem(((LauncherItemEntity) this.data).id, (LauncherItemEntity) it.next());
        }
        plan.workspace.notifyListeners(homeMetadata.id);
        SwitchingCallback switchingCallback = plan.callback;
        ThreadUtils.runOnMain(new TaskRunnable14(21, switchingCallback, homeMetadata));
    }

    @Override
    public void accept(Object obj) {
        LauncherItemEntity homeMetadata = (LauncherItemEntity) obj;
        ValueHolder4 valueHolder4 = new ValueHolder4(0);
        // The callback carries this holder, the entity and a new ValueHolder4 into the
        // repository's load.
        ServiceLocator2.getService(AppLabelRepository.class, true).loadAt(8, new MultiTypeHolder2(this, homeMetadata, valueHolder4));
    }

    /**
     * Returns a read-only snapshot for obj: removeMatching runs ListCollector over every entry,
     * filling arrayList and removing the entries it matches, and an emptied list removes the key.
     * An unknown key gives an empty list.
     */
    public List getAll(Object obj) {
        cleanupStale();
        ConcurrentHashMap<Object, CopyOnWriteArrayList<KeyedWeakReference>> concurrentHashMap = (ConcurrentHashMap) this.data;
        CopyOnWriteArrayList<KeyedWeakReference> copyOnWriteArrayList = concurrentHashMap.get(obj);
        if (copyOnWriteArrayList == null) {
            return Collections.emptyList();
        }
        ArrayList arrayList = new ArrayList(copyOnWriteArrayList.size());
        removeMatching(copyOnWriteArrayList, new ListCollector(1, arrayList));
        if (copyOnWriteArrayList.isEmpty()) {
            concurrentHashMap.remove(obj, copyOnWriteArrayList);
        }
        return Collections.unmodifiableList(arrayList);
    }

    @Override
    public String toString() {
        // Type 4 prints extra's simple class name and the appendParam strings, e.g. Point{x=1,
        // y=2}; other types use Object.toString.
        int i = this.type;
        if (i != 4) {
            return super.toString();
        }
        StringBuilder sb = new StringBuilder(100);
        sb.append(this.extra.getClass().getSimpleName());
        sb.append('{');
        ArrayList arrayList = (ArrayList) this.data;
        int size = arrayList.size();
        for (int i2 = 0; i2 < size; i2++) {
            sb.append((String) arrayList.get(i2));
            if (i2 < size - 1) {
                sb.append(", ");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
