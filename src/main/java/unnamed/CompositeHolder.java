/*
 * Bundles many small, unrelated helpers into one class: a constructor fixes the int kind and fills
 * the untyped slots primary, secondary and tertiary, and each method casts those slots to whatever
 * that constructor stored there. Kind 10 keeps a three-way index of launcher items (by page, by id
 * and by item type) that addItem, clearAll and the getters share, with each map locked on its own.
 * Kinds 4, 5 and 6 probe and decode images from a ByteBuffer, a rewindable InputStream or a
 * ParcelFileDescriptor through lists of header parsers. Other instances carry callback state for
 * upload job scheduling, reflective SSLSocket calls, entitlement verification, widget placement
 * and settings pages. A method is only meaningful on an instance built by the constructor that
 * lays out the slots it reads.
 */
package unnamed;

import com.google.crypto.tink.proto.AesCmacKeyFormat;
import binding.ViewBinding;


import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.Buffer;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.PersistableBundle;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.regex.Matcher;
import java.util.zip.Adler32;

import javax.net.ssl.SSLSocket;

/**
 * Implements several unrelated callback interfaces at once. Which of these methods makes sense
 * depends on the constructor used, because each method reads the shared slots in its own layout.
 */
public class CompositeHolder implements ResultsCallback, ResultCallback3, ConfigureCallback, WidgetProviderHost, ViewBinding, ValueCallback, UploadScheduler {

    /**
     * Set once by the constructor and never changed. The switch statements in onResults, onResult,
     * getImageType, hasDecodableImage and decodeBitmap branch on it, so the kind must match the
     * slot layout.
     */
    public final int kind;
    /**
     * The slots are untyped. Each method casts them to the types its kind put there, so calling a
     * method on an instance of another kind ends in a ClassCastException or a
     * NullPointerException.
     */
    public Object secondary;
    public Object primary;
    public Object tertiary;
    /** Kind 27 (an alphabet bar's selection): the letter last reported to the listener. */
    public Object state;

    /**
     * Kind 10 gets the three HashMaps of the item index. Kind 18 leaves every slot null. Kind 19
     * gets a random id, an empty value and a list. Every other kind falls to the default branch.
     */
    public CompositeHolder(int i) {
        this.kind = i;
        switch (i) {
            case 10:
                this.primary = new HashMap();
                this.secondary = new HashMap();
                this.tertiary = new HashMap();
                return;
            case 18:
                return;
            case 19:
                // A fresh random UUID is turned into its UTF-8 bytes as an okio ByteString, so
                // each kind-19 instance starts with its own id.
                String id = UUID.randomUUID().toString();
                this.primary = okio.ByteString.encodeUtf8(id);
                this.secondary = EmptyValues.EMPTY;
                this.tertiary = new ArrayList();
                return;
            default:
                this.secondary = new ConcurrentHashMap();
                // Two semaphore permits are paired with a pool of two threads named by
                // NamedThreadFactory7.
                this.primary = new Semaphore(2);
                this.tertiary = Executors.newFixedThreadPool(2, new NamedThreadFactory7(1));
                return;
        }
    }

    /**
     * The instance is kind 28, with the context in primary. Secondary holds the same object when
     * it is an Activity and null otherwise.
     */
    public static CompositeHolder forContext(Context context) {
        final Activity activity = context instanceof Activity ? (Activity) context : null;
        return new CompositeHolder(context, activity, null, 28);
    }

    /**
     * Same as forContext, but the activity is known, so it fills both primary and secondary.
     */
    public static CompositeHolder forActivity(Activity activity) {
        return new CompositeHolder(activity, activity, null, 28);
    }

    /** Kind 28: the installed package's ApplicationInfo, read with the given PackageManager flags. */
    public final android.content.pm.ApplicationInfo applicationInfo(int flags, String packageName)
            throws android.content.pm.PackageManager.NameNotFoundException {
        // A package that is not installed surfaces as PackageManager.NameNotFoundException to the
        // caller.
        return ((Context) this.primary).getPackageManager().getApplicationInfo(packageName, flags);
    }


    private final void releaseResources() {
    }

    private final void resetState() {
    }

    /**
     * Turns a provider record into a WidgetInfo. Primary must be a Context, because its
     * PackageManager loads the label. A null record, or one with no provider, gives null.
     */
    public WidgetInfo toWidgetInfo(
            AppWidgetProviderInfo appWidgetProviderInfo) {
        if (appWidgetProviderInfo != null && appWidgetProviderInfo.provider != null) {
            // The profile's serial number stays 0 when the record has no profile or when the
            // lookup throws a RuntimeException.
            UserHandle userHandle = appWidgetProviderInfo.getProfile();
            long l = 0;
            if (userHandle != null) {
                try {
                    l = UserCacheHolder.INSTANCE.getSerialNumber(userHandle);
                } catch (RuntimeException ignored) {
                }
            }
            // A null label is stored as "", so WidgetInfo never receives a null label.
            String label = appWidgetProviderInfo.loadLabel(((Context) this.primary).getPackageManager());
            // The provider is flattened to its "package/class" string. The last argument records
            // whether the provider declares a configure activity.
            return new WidgetInfo(
                    appWidgetProviderInfo.provider.flattenToString(),
                    label == null ? "" : label,
                    l,
                    appWidgetProviderInfo.resizeMode,
                    appWidgetProviderInfo.configure != null);
        }
        return null;
    }

    /**
     * Adds a safe-area inset below the group_host view inside container. It does nothing when
     * container is null or when group_host is missing or is not a ViewGroup.
     */
    public static void applyBottomPadding(
            View container,
            int safeBottomPx) {
        if (container == null) {
            return;
        }
        View host = container.findViewById(R.id.group_host);
        if (host instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) host;
            // The original bottom padding is remembered in a tag so repeated calls don't accumulate
            Object tag = vg.getTag(R.id.settings_bottom_padding_base);
            int baseBottomPadding;
            if (tag instanceof Integer) {
                baseBottomPadding = (Integer) tag;
            } else {
                baseBottomPadding = vg.getPaddingBottom();
                vg.setTag(R.id.settings_bottom_padding_base, Integer.valueOf(baseBottomPadding));
            }
            // Negative insets are clamped to 0. Example: base padding 16 and inset 48 give 64; a
            // later call with inset 24 gives 40, not 88, because the base is read back from the
            // tag.
            int safeBottom = Math.max(0, safeBottomPx);
            vg.setPadding(
                    vg.getPaddingLeft(),
                    vg.getPaddingTop(),
                    vg.getPaddingRight(),
                    baseBottomPadding + safeBottom);
            // Turning off clipToPadding lets children draw into the enlarged bottom padding while
            // they scroll, instead of being cut off above it.
            vg.setClipToPadding(false);
        }
    }

    /**
     * Builds a kind-26 result with all-zero stats, an empty list and an empty debug message.
     */
    public static CompositeHolder createEmpty() {
        return new CompositeHolder(
                new BillingQueryStats(
                        0,
                        0,
                        0,
                        0,
                        0,
                        0,
                        0,
                        0L),
                Collections.EMPTY_LIST,
                "");
    }

    /**
     * A kind-26 result holds stats in primary, a list in secondary and a message in tertiary. A
     * null list throws in the ArrayList copy.
     */
    public CompositeHolder(
            BillingQueryStats billingResult,
            List list,
            String internalDebugMessage) {
        this.kind = 26;
        this.primary = billingResult;
        // The list is copied before it is wrapped, so later changes to the caller's list do not
        // show through secondary.
        this.secondary =
                Collections.unmodifiableList(
                        new ArrayList(list));
        this.tertiary = internalDebugMessage;
    }

    /**
     * Looks up a public method by name and parameter types, starting at clazz. It returns null for
     * a null class, for a class with no such method, or when the found method is not public.
     */
    public static Method findPublicMethod(
            Class clazz,
            String name,
            Class[] parameterTypes) {
        Method method = null;
        if (clazz != null) {
            int modifiers;
            try {
                // 1 is Modifier.PUBLIC
                if ((clazz.getModifiers() & 1) == 0) {
                    // For a class that is not public, the search restarts at its superclass.
                    // Example: for a non-public class C that extends a public class B, the Method
                    // is looked up on B. The search ends in null when the superclass chain runs
                    // out.
                    return CompositeHolder.findPublicMethod(
                            clazz.getSuperclass(),
                            name,
                            parameterTypes);
                }
                // getMethod also finds inherited public methods and throws NoSuchMethodException
                // when none match. That exception becomes a null result.
                method = clazz.getMethod(name, parameterTypes);
                modifiers = method.getModifiers();
            } catch (NoSuchMethodException noSuchMethodException) {
                return null;
            }
            if ((modifiers & 1) != 0) {
                return method;
            }
        }
        return null;
    }

    /**
     * Creates the GroupOrReversedList view over this holder on the first call and caches it in
     * tertiary, so later calls return the same instance. Tertiary must be null or already hold
     * that view.
     */
    public List getFacade() {
        if (this.tertiary == null) {
            this.tertiary = new GroupOrReversedList(this);
        }
        List view = (GroupOrReversedList) this.tertiary;
        return view;
    }

    /**
     * Null and empty inputs both return the shared immutable EMPTY_LIST. Any other list is copied,
     * so the result does not follow later changes to the input.
     */
    public static List unmodifiableCopy(List list) {
        if (list == null || list.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        return Collections.unmodifiableList(
                new ArrayList(list));
    }

    /**
     * Looks the id up in the id map of the kind-10 index. An item of type 5000 yields its
     * containerId, an item of type 2000 yields its own id, and anything else, including an unknown
     * id, yields null.
     */
    public Long getItemValue(long j) {
        LauncherItemEntity launcherItem = getItemById(j);
        if (launcherItem == null) {
            return null;
        }
        if (launcherItem.itemType == 5000) {
            return launcherItem.containerId;
        }
        if (launcherItem.itemType == 2000) {
            return launcherItem.id;
        }
        return null;
    }

    /**
     * Schedules a JobScheduler job for JobInfoSchedulerService. Primary holds the Context,
     * secondary the EventStore and tertiary the SchedulerConfig. The same package, backend,
     * priority and extras always give the same job id, so a new schedule replaces the pending job
     * for that context.
     */
    public void scheduleUpload(
            TransportContext transportContext,
            int attemptNumber,
            boolean force) {
        SchedulerConfig config = (SchedulerConfig) this.tertiary;
        Context context = (Context) this.primary;
        ComponentName componentName = new ComponentName(context, JobInfoSchedulerService.class);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
        // The job id is a checksum over package, backend, priority and extras
        Adler32 adler32 = new Adler32();
        adler32.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));
        String backendName = transportContext.backendName;
        adler32.update(backendName.getBytes(Charset.forName("UTF-8")));
        // The priority joins the checksum as a 4-byte big-endian int from PriorityMapper.
        ByteBuffer byteBuffer = ByteBuffer.allocate(4);
        EventPriority priority = transportContext.priority;
        adler32.update(byteBuffer.putInt(PriorityMapper.toInt(priority)).array());
        byte[] extras = transportContext.payload;
        if (extras != null) {
            adler32.update(extras);
        }
        // Adler32 produces an unsigned 32-bit value. Casting it to int wraps values above
        // 0x7fffffff to negative job ids.
        int jobId = (int) adler32.getValue();
        // Without force, a matching pending job that already has an equal or higher attempt number
        // blocks the new schedule. A lower attempt falls through and is replaced.
        if (!force) {
            for (JobInfo jobInfo : jobScheduler.getAllPendingJobs()) {
                // A pending job whose extras lack attemptNumber reads as 0, so it never blocks an
                // attempt of 1 or more.
                int pendingAttempt = jobInfo.getExtras().getInt("attemptNumber");
                if (jobInfo.getId() != jobId) {
                    continue;
                }
                if (pendingAttempt >= attemptNumber) {
                    MiscUtils.logDebug("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", transportContext);
                    return;
                }
                break;
            }
        }
        // Reads the backend's next allowed request time for this backend and priority. When no row
        // exists, 0 is used.
        Cursor cursor = ((EventStore) this.secondary).getDatabase()
                .rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                new String[]{backendName, String.valueOf(PriorityMapper.toInt(priority))});
        Long nextRequestMs;
        try {
            if (cursor.moveToNext()) {
                nextRequestMs = cursor.getLong(0);
            } else {
                nextRequestMs = 0L;
            }
        } finally {
            cursor.close();
        }
        long l3 = nextRequestMs;
        JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName);
        // The delay comes from the config's backoff, which takes the priority, the stored next
        // request time and the attempt number.
        builder.setMinimumLatency(config.computeBackoff(priority, l3, attemptNumber));
        // config.values must hold an entry for every priority used, or this throws a
        // NullPointerException.
        Set value = config.values.get(priority).flags;
        // Value 2 is JobInfo.NETWORK_TYPE_UNMETERED and 1 is NETWORK_TYPE_ANY, so every job needs
        // some network.
        if (value.contains(WorkConstraint.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(2);
        } else {
            builder.setRequiredNetworkType(1);
        }
        if (value.contains(WorkConstraint.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (value.contains(WorkConstraint.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }
        // The bundle stores the attempt number, backend name and priority int. The attempt number
        // is what the pending-job check above compares against.
        PersistableBundle persistableBundle = new PersistableBundle();
        persistableBundle.putInt("attemptNumber", attemptNumber);
        persistableBundle.putString("backendName", backendName);
        persistableBundle.putInt("priority", PriorityMapper.toInt(priority));
        if (extras != null) {
            // Extras are stored as a Base64 string with the DEFAULT flag (0), because a
            // PersistableBundle cannot hold a byte array.
            persistableBundle.putString("extras", Base64.encodeToString(extras, 0));
        }
        builder.setExtras(persistableBundle);
        Object[] objectArray = new Object[]{transportContext, jobId, config.computeBackoff(priority, l3, attemptNumber), nextRequestMs, attemptNumber};
        // Level 3 is Log.DEBUG.
        if (Log.isLoggable(WallpaperUtils.makeLogTag("JobInfoScheduler"), 3)) {
            String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                    objectArray);
        }
        jobScheduler.schedule(builder.build());
    }

    /**
     * Encodes typeKey into the stream. Primary must map classes to encoders, secondary is a second
     * map, and tertiary is an Encoder2 passed to the encoding context.
     */
    public void encodeTo(
            TypeKey typeKey,
            ByteArrayOutputStream byteArrayOutputStream)
            throws IOException {
        HashMap encoders = (HashMap) this.primary;
        MapEntryFieldNames objectEncoderContext = new MapEntryFieldNames(byteArrayOutputStream, encoders, (HashMap) this.secondary, (Encoder2) this.tertiary);
        // Only an encoder registered for TypeKey.class itself is used. Without one,
        // EncodingException is thrown before anything is written.
        Encoder ch = (Encoder2) encoders.get(TypeKey.class);
        if (ch == null) {
            throw new EncodingException("No encoder for " + String.valueOf(TypeKey.class));
        }
        ch.encode(typeKey, objectEncoderContext);
    }

    /**
     * Adds or moves an item in the kind-10 index. Primary maps page id to a list, tertiary maps
     * item type to a list, and secondary maps id to the item.
     */
    public void addItem(
            long pageId,
            LauncherItemEntity launcherItem) {
        // A null item is ignored and leaves all three maps untouched.
        if (launcherItem == null) {
            return;
        }
        // Each map is locked on its own, in the order primary, tertiary, secondary, which clearAll
        // also uses. A reader can briefly see the item in one map before it appears in another.
        synchronized ((HashMap) this.primary) {
            HashMap byPage = (HashMap) this.primary;
            List list = (List) byPage.get(pageId);
            if (list == null) {
                list = new ArrayList();
                byPage.put(pageId, list);
            }
            // Any earlier copy of the item, equal or with the same nonzero id, is removed before
            // the append. Re-adding therefore moves the item to the end and never leaves
            // duplicates.
            CompositeHolder.removeItem(list, launcherItem);
            list.add(launcherItem);
        }
        synchronized ((HashMap) this.tertiary) {
            int n = launcherItem.itemType;
            HashMap byType = (HashMap) this.tertiary;
            List list = (List) byType.get(n);
            if (list == null) {
                list = new ArrayList();
                byType.put(n, list);
            }
            CompositeHolder.removeItem(list, launcherItem);
            list.add(launcherItem);
        }
        // Only item types below 10000 go into the id map, so getItemById returns null for types of
        // 10000 and above.
        if (10000 > launcherItem.itemType) {
            synchronized ((HashMap) this.secondary) {
                ((HashMap) this.secondary).put(launcherItem.id, launcherItem);
            }
        }
    }

    /**
     * Removes the item from list, first by equals and then by nonzero id, and returns true if
     * either step removed something.
     */
    public static boolean removeItem(List list, LauncherItemEntity launcherItem) {
        boolean bl;
        boolean bl2 = false;
        block11:
        {
            // An empty list or a null item returns false without touching the list.
            if (list.isEmpty() || launcherItem == null) {
                return false;
            }
            bl2 = list.remove(launcherItem);
            bl = bl2;
            long id = launcherItem.id;
            // An id of 0 skips the id pass. Example: item id 7, not equal to any entry, but an
            // entry with id 7 present: the first pass gives false, the id pass gives true, and the
            // method returns true.
            if (id != 0L) {
                bl2 = CompositeHolder.removeById(list, id);
                if (bl = bl2 || bl) break block11;
            }
            // Reached when id is 0, or when neither pass removed anything. The value is then the
            // result of the equals pass alone.
            return bl;
        }
        bl = true;
        return bl;
    }

    /**
     * Removes every entry whose id equals id and returns true if at least one was removed. An id
     * of 0 or an empty list returns false at once.
     */
    public static boolean removeById(List list, long id) {
        boolean cnt = false;
        if (list.isEmpty()) return cnt;

        if (id == 0L) return cnt;

        // The loop walks a snapshot copy while removing from the real list. This avoids a
        // ConcurrentModificationException and still reaches every match.
        java.util.Iterator<LauncherItemEntity> it = new ArrayList(list).iterator();

        while (it.hasNext()) {
            LauncherItemEntity v = it.next();
            // Null entries are skipped.
            if (v != null && v.id == id) {
                boolean removed = list.remove(v);
                if (removed || cnt) {
                    cnt = true;
                }
            }
        }
        return cnt;
    }

    /**
     * Removes entries of profile id2 whose package name equals the String argument. When anything
     * is removed and both valueOf and set are non-null, valueOf is added to set, once per removing
     * entry.
     */
    public static void removeMatching(
            List list,
            String id,
            long id2,
            Long valueOf,
            HashSet set) {
        if (!list.isEmpty()) {
            java.util.Iterator it = new ArrayList(list).iterator();
            while (it.hasNext()) {
                LauncherItemEntity value = (LauncherItemEntity) it.next();
                boolean z2 = false;
                // Only item types 20000, 20001 and 30000, plus the types
                // CompatUtils.isCriticalErrorCode accepts, are compared by package.
                if (value != null && value.profileId == id2) {
                    if (value.itemType == 20000 || value.itemType == 20001 || CompatUtils.isCriticalErrorCode(value.itemType)
                            || value.itemType == 30000) {
                        // Any exception while comparing counts as no match. A null String argument
                        // also ends up here, through its NullPointerException.
                        try {
                            z2 = id.equals(value.getPackageName());
                        } catch (Exception e) {
                            z2 = false;
                        }
                    }
                }

                if (z2) {
                    // Matching items of type 20000 or 20001 inside a container of type 5001 are
                    // kept. Every other match is removed.
                    if (value.containerType != 5001 || (value.itemType != 20000 && value.itemType != 20001)) {
                        boolean z3 = list.remove(value);
                        boolean z;
                        // As in removeItem, a nonzero id also removes other entries that share
                        // that id.
                        if (value.id != 0) {
                            boolean removeById = CompositeHolder.removeById(list, value.id);
                            z = removeById || z3;

                        } else {
                            z = z3;
                        }
                        if (z) {
                            if (valueOf != null && set != null) {
                                set.add(valueOf);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Empties all three index maps, taking each lock in the same order as addItem.
     */
    public void clearAll() {
        synchronized ((HashMap) this.primary) {
            ((HashMap) this.primary).clear();
        }
        synchronized ((HashMap) this.tertiary) {
            ((HashMap) this.tertiary).clear();
        }
        synchronized ((HashMap) this.secondary) {
            ((HashMap) this.secondary).clear();
        }
    }

    /**
     * Always returns a new list, empty when the type is absent. Callers can change it without
     * affecting the index.
     */
    public ArrayList getItemsOfType(int itemType) {
        ArrayList list;
        synchronized ((HashMap) this.tertiary) {
            List list2 = (List) ((HashMap) this.tertiary).get(itemType);
            list = list2 == null ? new ArrayList() : new ArrayList(list2);
        }
        return list;
    }

    /**
     * Returns null for an unknown id and for any item of type 10000 or higher, since addItem never
     * puts those into this map.
     */
    public LauncherItemEntity getItemById(long id) {
        synchronized ((HashMap) this.secondary) {
            return (LauncherItemEntity) ((HashMap) this.secondary).get(id);
        }
    }

    /**
     * Unlike getItemsByKey's sibling getItemsOfType, this returns null rather than an empty list
     * when the page has no entry. Otherwise it returns a copy.
     */
    public ArrayList getItemsByKey(long pageId) {
        synchronized ((HashMap) this.primary) {
            List list = (List) ((HashMap) this.primary).get(pageId);
            return list == null ? null : new ArrayList(list);
        }
    }

    /**
     * Takes the type-1000 items, drops those that PagePredicate(0, pageId) matches, and sorts the
     * rest with Comparator2(19). The index is not touched, because getItemsOfType already returns
     * a copy.
     */
    public ArrayList getSortedItems(long pageId) {
        ArrayList arr = new ArrayList(getItemsOfType(1000));
        // removeIf drops the elements for which the predicate returns true.
        arr.removeIf(new PagePredicate(0, pageId));
        arr.sort(new Comparator2(19));
        return arr;
    }

    /**
     * Kind 0 deletes the page held in secondary only when the lookup result is empty. Any other
     * kind turns the results into child items of the entity in secondary and inserts them as one
     * batch.
     */
    public void onResults(List results) {
        switch (this.kind) {
            case 0:
                // A non-empty result means the page still holds items. The issue is reported and
                // nothing is deleted.
                if (!results.isEmpty()) {
                    ViewHelper.reportIssue("Err: Deleted a non-blank page");
                } else {
                    HomeMetadataRepository launcherModel = (HomeMetadataRepository) this.primary;
                    final int sortId = ((LauncherItemEntity) this.secondary).itemType;
                    final CallbackAdapter callbackAdapter = new CallbackAdapter(21, this);
                    // The empty page (secondary) is deleted; the callback then marks it removed.
                    HomeMetadataRepository.deleteItem((LauncherItemEntity) this.secondary, callbackAdapter);
                }
                return;
            default:
                Flag wrapper = (Flag) this.tertiary;
                ArrayList<LauncherItemEntity> arrayList = new ArrayList();
                // Every result becomes an item of type 10000 that takes its container id and
                // container type from the parent in secondary.
                for (LauncherAppItem deepShortcut : (List<LauncherAppItem>) results) {
                    LauncherItemEntity launcherItem = ViewFinder2.createAppMetadata(10000, deepShortcut);
                    LauncherItemEntity parent = (LauncherItemEntity) this.secondary;
                    launcherItem.containerId = parent.id;
                    launcherItem.containerType = parent.itemType;
                    // The Flag in tertiary works as a running rank counter shared across calls.
                    // Example: with the counter at 3, two results get ranks 3 and 4, and the
                    // counter ends at 5.
                    wrapper.value = (launcherItem.rank = (Integer) wrapper.value) + 1;
                    arrayList.add(launcherItem);
                }
                ((HomeMetadataRepository)
                    ((MultiModeHandler) ((MultiModeHandler) this.primary).secondary).secondary).insertItems(
                        arrayList,
                        new TaggedCallbackHolder(9, this));
                // The batch is inserted through the repository reached from primary's secondary's
                // secondary. TaggedCallbackHolder(9, this) receives the result.
                return;
        }
    }

    /**
     * Kind 1 hands the icon to a controller task. Otherwise updating and pendingRefresh are cleared
     * under the controller's lock, and the refresh runs after the lock is released. Any number of
     * requests made while busy cause a single refresh.
     */
    @Override
    public void onResult(Object result) {
        switch (this.kind) {
            case 1:
                AppIconEntity icon = (AppIconEntity) result;
                // The controller holds two tasks built around this holder: HolderTask in holder
                // and IconTask with the icon in data. start() runs them.
                HoloGridController controller = new HoloGridController(25, false);
                controller.holder = new HolderTask(this);
                controller.data = new IconTask(this, icon);
                controller.start();
                return;
            default:
                boolean pendingRefresh;
                synchronized ((DraggableItemController) this.tertiary) {
                    DraggableItemController itemController = (DraggableItemController) this.tertiary;
                    itemController.updating = false;
                    pendingRefresh = itemController.pendingRefresh;
                    itemController.pendingRefresh = false;
                }
                if (pendingRefresh) {
                    ((HomeMetadataRepository) this.primary).update(
                            (LauncherItemEntity) this.secondary,
                            null);
                }
                return;
        }
    }

    /**
     * This failure callback and the next two (onRetry and showConfigureError) all show the same
     * configure_error message and change no state.
     */
    @Override
    public void onUnavailable() {
        ApkSigningBlockVerifier.dispatchIntEvent(
                R.string.configure_error);
    }

    @Override
    public void onRetry() {
        ApkSigningBlockVerifier.dispatchIntEvent(
                R.string.configure_error);
    }

    @Override
    public void showConfigureError() {
        ApkSigningBlockVerifier.dispatchIntEvent(
                R.string.configure_error);
    }

    /**
     * Shows the settings page registered for offerType inside frame. Primary maps types to
     * providers, tertiary is the EventBus the page attaches to, and secondary records each view's
     * page. An unknown type adds nothing.
     */
    public void addViewToLayout(
            FrameLayout frame,
            int offerType,
            int n2,
            View.OnClickListener clickSource,
            boolean bl) {
        OfferProvider provider = (OfferProvider) ((HashMap) this.primary).get(offerType);
        if (provider == null) {
            return;
        }
        BaseSettingsPage settingsOffer = provider.getOffer();
        settingsOffer.attachTo((EventBus) this.tertiary);
        View view = settingsOffer.createView(frame.getContext(), clickSource).getRoot();
        // Reuses applyBottomPadding, so n2 is the bottom inset in pixels, and negative values are
        // treated as 0.
        CompositeHolder.applyBottomPadding(view, n2);
        // A clickable view consumes touches, so taps on the page do not fall through to the views
        // underneath it.
        view.setClickable(true);
        view.setFocusable(true);
        ((HashMap) this.secondary).put(view, settingsOffer);
        // When bl is true the page starts fully transparent and FadeAnimations fades it in.
        // Otherwise it appears at full opacity at once.
        if (bl) {
            view.setAlpha(0.0f);
            FadeAnimations.fadeInWithDelay(view, 350, 0);
        } else {
            view.setAlpha(1.0f);
        }
        frame.addView(view);
    }

    /**
     * Primary must hold the root View.
     */
    @Override
    public View getRoot() {
        return (View) this.primary;
    }

    /**
     * Tertiary holds the EntitlementManager, primary the adapter and secondary the entitlement
     * under check. The manager decides the state from the fetched entries.
     */
    @Override
    public void onEntries(Map entries) {
        EntitlementManager manager = (EntitlementManager) this.tertiary;
        AppLibraryAdapter2 adapter = (AppLibraryAdapter2) this.primary;
        ThemeColorController entitlement = (ThemeColorController) this.secondary;
        EntitlementState entitlementState = manager.applyEntitlement(entries, adapter, entitlement);
        // A verified entitlement writes an empty value under the purchase token's negative cache
        // key, asynchronously. A RuntimeException from that write is swallowed.
        if (entitlementState.isVerified()) {
            String purchaseToken = (String) entitlement.output;
            try {
                String string = AdEventListener.negativeCacheKey(purchaseToken);
                CacheStore.getInstance().putAsync("", string);
            }
            catch (RuntimeException runtimeException) {
            }
            return;
        }

        // Any unverified state is cached with its detail, the tier parsed by AppUtils2.parseState,
        // and its error code.
        EntitlementManager.cacheRiskVerdict(manager, entitlement, entitlementState.detail, AppUtils2.parseState(entitlementState.tier), entitlementState.errorCode);
    }

    /**
     * Handles a failed verification, given as the purchase token string. The failure is first
     * cached with codes 0 and 0. Then the purchase may be retried from history or reported to the
     * adapter.
     */
    @Override
    public void onKey(String purchaseToken) {
        EntitlementManager manager = (EntitlementManager) this.tertiary;
        ThemeColorController baseEntitlement = (ThemeColorController) this.secondary;
        String productId = baseEntitlement.name;
        EntitlementManager.cacheRiskVerdict(manager, baseEntitlement, purchaseToken, 0, 0);
        AppLibraryAdapter2 adapter = (AppLibraryAdapter2) this.primary;
        List history = (List) baseEntitlement.container;
        // The retry runs only for "pro_lifetime" when the token matches one of
        // SUBSCRIPTION_STATE_CODES and history is not empty.
        if (!history.isEmpty() && EntitlementManager.matchesAnyCode(purchaseToken, EntitlementManager.SUBSCRIPTION_STATE_CODES) && "pro_lifetime".equals(productId)) {
            // Retry verification with the next purchase from the history
            ThemeColorController restored;
            if (history.isEmpty()) {
                restored = null;
            } else {
                PurchaseRecord record = (PurchaseRecord) history.get(0);
                // Each retry takes the first record and carries only the remaining ones forward.
                // Example: history [A, B] retries with A and keeps [B], so repeated failures end
                // once history runs out.
                ArrayList rest = history.size() <= 1 ? new ArrayList() : new ArrayList(history.subList(1, history.size()));
                restored = new ThemeColorController(record.productId, (String) baseEntitlement.host, record.token,
                        (String) baseEntitlement.schema, record.products, (AnalyticsSink) baseEntitlement.type,
                        (CompositeHolder) baseEntitlement.cache, rest, false);
            }
            // A rebuilt entitlement with an empty output is not retried and falls through to the
            // failure report.
            if (restored != null && !((String) restored.output).isEmpty()) {
                manager.verifyPurchase(restored, adapter);
                return;
            }
        }
        EntitlementManager.reportVerification(baseEntitlement, "verify_failed", "failed", purchaseToken, null, false);
        // Code 6 reports an unverified state with code -20 and saves nothing. Every other code is
        // saved to the store, applied as the premium state and announced before the adapter is
        // told.
        int n = EntitlementManager.classifyError(purchaseToken);
        if (n == 6) {
            EntitlementState entitlementState = EntitlementState.unverified(-20, "entitlement_backend");
            entitlementState.detail = purchaseToken;
            adapter.onPurchaseFinished(entitlementState);

        } else {
            ((EntitlementStore) manager.store.target).saveState(n, purchaseToken);
            EntitlementManager.applyPremiumState(n, "");

            EntitlementState entitlementState = EntitlementState.fromEntitlement(n, "", "", purchaseToken, "entitlement_backend", -20);
            entitlementState.payload = productId;
            manager.notifyStateChanged();
            adapter.onPurchaseFinished(entitlementState);
        }
    }

    /**
     * Given a ComponentName, only an exact provider match counts and the package string is
     * ignored. With a null ComponentName, the first provider from the package named by string
     * wins. Entries that are null or have no provider are skipped, and no match gives null.
     */
    public WidgetInfo findWidgetInfo(List list, ComponentName componentName, String string) {
        for (AppWidgetProviderInfo appWidgetProviderInfo : (List<AppWidgetProviderInfo>) list) {
            if (appWidgetProviderInfo == null || appWidgetProviderInfo.provider == null) continue;
            if (componentName != null && componentName.equals(appWidgetProviderInfo.provider)) {
                return this.toWidgetInfo(appWidgetProviderInfo);
            }
            // Example: a null component and string "p" match the first provider whose package is
            // "p". An empty string never matches.
            if (componentName != null || TextUtils.isEmpty(string) || !TextUtils.equals(string, appWidgetProviderInfo.provider.getPackageName())) continue;
            return this.toWidgetInfo(appWidgetProviderInfo);
        }
        return null;
    }

    /**
     * Kind 4 reads a rewound ByteBuffer from primary with the parsers in secondary. Kind 5 reads
     * the rewound stream from primary's InputStreamRewinder with the parsers in tertiary. Any
     * other kind uses the file-descriptor layout of kind 6.
     */
    public com.bumptech.glide.load.ImageHeaderParser.ImageType getImageType() throws IOException {
        switch (this.kind) {
            case 4:
                return com.bumptech.glide.load.ImageHeaderParserUtils.getType((List) this.secondary, ByteBufferUtils.rewind((ByteBuffer) this.primary));
            case 5: {
                List parsers = (List) this.tertiary;
                RecyclableBufferedInputStream inputStream = (RecyclableBufferedInputStream) ((InputStreamRewinder) this.primary).rewindAndGet();
                inputStream.reset();
                return com.bumptech.glide.load.ImageHeaderParserUtils.getType(parsers, inputStream, (ArrayPool) this.secondary);
            }
            default: {
                List parsers = (List) this.secondary;
                com.bumptech.glide.load.data.a rewinder = (com.bumptech.glide.load.data.a) this.tertiary;
                ArrayPool byteArrayPool = (ArrayPool) this.primary;
                int size = parsers.size();
                for (int i = 0; i < size; i++) {
                    com.bumptech.glide.load.ImageHeaderParser parser = (com.bumptech.glide.load.ImageHeaderParser) parsers.get(i);
                    RecyclableBufferedInputStream inputStream2 = null;
                    com.bumptech.glide.load.ImageHeaderParser.ImageType s;
                    try {
                        // Every parser gets a new buffered stream over the descriptor. Its pooled
                        // buffer is released in finally, even when the parser throws.
                        inputStream2 = new RecyclableBufferedInputStream(new FileInputStream(rewinder.a().getFileDescriptor()), byteArrayPool);
                        s = parser.getType(inputStream2);
                    } finally {
                        if (inputStream2 != null) {
                            inputStream2.release();
                        }
                        rewinder.a();
                    }
                    // The first parser that recognises the data wins. When every parser reports
                    // UNKNOWN, or the list is empty, the result is UNKNOWN.
                    if (s != com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN) {
                        return s;
                    }
                }
                return com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;
            }
        }
    }

    /**
     * Asks each header parser whether the data holds a JPEG MRF and returns true at the first yes.
     * The slot layout per kind is the same as in getImageType.
     */
    public boolean hasDecodableImage() throws IOException {
        switch (this.kind) {
            case 4: {
                List list4 = (List) this.secondary;
                ByteBuffer byteBuffer = ByteBufferUtils.rewind((ByteBuffer) this.primary);
                ArrayPool byteArrayPool = (ArrayPool) this.tertiary;
                // A null buffer yields false without consulting any parser.
                if (byteBuffer != null) {
                    int n4 = list4.size();
                    for (int i = 0; i < n4; ++i) {
                        boolean bl3;
                        try {
                            // The buffer position goes back to 0 after each parser, even when it
                            // throws, so every parser reads from the start.
                            bl3 = ((HeaderParser) list4.get(i)).hasJpegMrfInBuffer(byteBuffer, byteArrayPool);
                        } finally {
                            ((Buffer) byteBuffer).position(0);
                        }
                        if (bl3) {
                            return true;
                        }
                    }
                }
                return false;
            }
            case 5: {
                List list7 = (List) this.tertiary;
                RecyclableBufferedInputStream inputStream4 = (RecyclableBufferedInputStream) ((InputStreamRewinder) this.primary).rewindAndGet();
                inputStream4.reset();
                ArrayPool byteArrayPool2 = (ArrayPool) this.secondary;
                // The mark limit is 5242880 bytes (5 × 1024 × 1024). A parser that reads further
                // can make the reset after it fail.
                inputStream4.mark(5242880);
                int n = list7.size();
                for (int i = 0; i < n; ++i) {
                    boolean bl5;
                    try {
                        bl5 = ((HeaderParser) list7.get(i)).hasJpegMrf(inputStream4, byteArrayPool2);
                    } finally {
                        // The stream is reset after each parser, even when it throws, so the next
                        // parser starts at the mark.
                        inputStream4.reset();
                    }
                    if (bl5) {
                        return true;
                    }
                }
                return false;
            }
            default: {
                List list = (List) this.secondary;
                com.bumptech.glide.load.data.a rewinder = (com.bumptech.glide.load.data.a) this.tertiary;
                ArrayPool byteArrayPool = (ArrayPool) this.primary;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    HeaderParser parser = (HeaderParser) list.get(i);
                    RecyclableBufferedInputStream inputStream = null;
                    boolean found;
                    try {
                        // As in getImageType, each parser reads through its own buffered stream
                        // over the descriptor, which is released afterwards.
                        inputStream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.a().getFileDescriptor()), byteArrayPool);
                        found = parser.hasJpegMrf(inputStream, byteArrayPool);
                    } finally {
                        if (inputStream != null) {
                            inputStream.release();
                        }
                        rewinder.a();
                    }
                    if (found) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    /**
     * Places a newly bound widget with host id n on the home screen. Primary is the widget
     * manager, secondary the requested size and tertiary the HomeContainerView. On each failure
     * path the uncommitted widget is deleted and a message is shown.
     */
    @Override
    public void onWidgetSelected(int n) {
        final LauncherWidgetManager loader = (LauncherWidgetManager) this.primary;
        LauncherItemEntity launcherItem = ItemFactory.createWidgetItem(loader, n);
        final HomeContainerView hcv = (HomeContainerView) this.tertiary;
        // No item could be built for the widget id, so the widget is dropped and the configure
        // error is shown.
        if (launcherItem == null) {
            // 异常处理，删除 widget, 并提示
            HomeContainerView.deleteUncommittedWidget(hcv, loader, n);
            ApkSigningBlockVerifier.dispatchIntEvent(
                    R.string.configure_error);
            return;
        }
        final SizeSpec sizeSpec = (SizeSpec) this.secondary;
        int widgetWidth = sizeSpec.width;
        int widgetHeight = sizeSpec.height;
        // When both dimensions are positive they are applied as given. When both are zero or
        // negative, the item keeps its own span.
        if (widgetWidth > 0 && widgetHeight > 0) {
            ItemFactory.applyWidgetSpan(launcherItem, widgetWidth, widgetHeight);
        } else if (widgetWidth > 0 || widgetHeight > 0) {
            // A missing dimension falls back to the item's own span
            ItemFactory.applyWidgetSpan(launcherItem,
                    widgetWidth <= 0 ? Math.max(1, Math.round(launcherItem.spanH)) : widgetWidth,
                    widgetHeight <= 0 ? Math.max(1, Math.round(launcherItem.spanV)) : widgetHeight);
        }
        // The workspace's item factory turns the entity into a draggable item. A null result is
        // handled like a missing item above.
        final Deletable draggableItem = ((BaseLauncherActivity) hcv.itemFactory).getWorkspace().getLauncherItemFactory().createItem(launcherItem);
        if (draggableItem == null) {
            // 异常处理，删除 widget, 并提示
            HomeContainerView.deleteUncommittedWidget(hcv, loader, n);
            ApkSigningBlockVerifier.dispatchIntEvent(
                    R.string.configure_error);
            return;
        }
        ModeList items = new ModeList(4);
        items.add(draggableItem);
        // A failed add means the home screen has no room, so the widget is removed and the
        // no-space message is shown.
        boolean bl2 = hcv.tryAddToHome(items);
        if (!bl2) {
            HomeContainerView.deleteUncommittedWidget(hcv, loader, n);
            ApkSigningBlockVerifier.dispatchIntEvent(
                    R.string.app_drawer_add_to_home_no_space);
        }
    }

    /**
     * Applies the icon pack in secondary through the manager in primary. The change is announced
     * only when the pack's package equals the package string in tertiary.
     */
    public void onIconPackApplied() {
        IconPackManager settings = (IconPackManager) this.primary;
        IconPack2 iconPack = (IconPack2) this.secondary;
        settings.apply(iconPack.packageName);
        // TextUtils.equals treats two nulls as equal and a single null as different.
        if (TextUtils.equals((String) this.tertiary, iconPack.packageName)) {
            Context context = DnaLauncherApp.instance;
            SettingsStore.notifyChanged(context, context.getResources().getString(R.string.config_applied_icon_pack_pkg));
        }
    }

    /**
     * Calls the method that primary, secondary and tertiary describe on the socket: primary is the
     * required return type or null, secondary the name, and tertiary the parameter types. A
     * missing method or an access failure raises AssertionError. An InvocationTargetException
     * reaches the caller.
     */
    public Object invokeSocketMethod(SSLSocket sSLSocket, Object ... arrobject) throws InvocationTargetException {
        Method method = this.findMethod(sSLSocket.getClass());
        if (method == null) {
            throw new AssertionError((Object) ("Method " + (String) this.secondary + " not supported for object " + sSLSocket));
        }
        // The varargs array is passed through as the method's arguments.
        try {
            return method.invoke(sSLSocket, arrobject);
        } catch (IllegalAccessException illegalAccessException) {
            AssertionError assertionError = new AssertionError((Object) ("Unexpectedly could not call: " + method));
            assertionError.initCause(illegalAccessException);
            throw assertionError;
        }
    }

    /**
     * A missing method or an IllegalAccessException is silently ignored here. An exception thrown
     * by the target is unwrapped when it is a RuntimeException, and otherwise wrapped in an
     * AssertionError.
     */
    public void invokeSocketMethodVoid(SSLSocket sSLSocket, Object ... arrobject) {
        try {
            Method method = this.findMethod(sSLSocket.getClass());
            if (method == null) {
                return;
            }
            method.invoke(sSLSocket, arrobject);
            return;
        } catch (IllegalAccessException illegalAccessException) {
            return;
        } catch (InvocationTargetException invocationTargetException) {
            Throwable throwable = invocationTargetException.getTargetException();
            if (!(throwable instanceof RuntimeException)) {
                AssertionError assertionError = new AssertionError((Object) "Unexpected exception");
                assertionError.initCause(throwable);
                throw assertionError;
            }
            throw (RuntimeException) throwable;
        }
    }

    /**
     * Like invokeSocketMethod, but it unwraps the target's exception as invokeSocketMethodVoid
     * does. A missing method still raises AssertionError, and no result is skipped.
     */
    public Object invokeSocketMethodChecked(SSLSocket sSLSocket, Object ... arrobject) {
        try {
            Object object = this.invokeSocketMethod(sSLSocket, arrobject);
            return object;
        } catch (InvocationTargetException invocationTargetException) {
            Throwable throwable = invocationTargetException.getTargetException();
            if (!(throwable instanceof RuntimeException)) {
                AssertionError assertionError = new AssertionError((Object) "Unexpected exception");
                assertionError.initCause(throwable);
                throw assertionError;
            }
            throw (RuntimeException) throwable;
        }
    }

    /**
     * Resolves the method through findPublicMethod and rejects it when primary names a return type
     * the method's return type cannot be assigned to.
     */
    public Method findMethod(Class clazz) {
        Method method = CompositeHolder.findPublicMethod(clazz, (String) this.secondary, (Class[]) this.tertiary);
        if (method != null) {
            Class returnType = (Class) this.primary;
            // A null primary accepts any return type. Example: with primary byte[].class, a method
            // returning String yields null.
            if (returnType != null && !returnType.isAssignableFrom(method.getReturnType())) {
                return null;
            }
        }
        return method;
    }

    /**
     * Decodes with the given options from the source of this kind: kind 4 from a ByteBuffer, kind
     * 5 from the reset stream, and otherwise from the file descriptor.
     */
    public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        switch (this.kind) {
            case 4: {
                ByteBuffer byteBuffer = ByteBufferUtils.rewind((ByteBuffer) this.primary);
                return CategoryDialogUtils.decodeStream(new ByteBufferInputStream(byteBuffer), options, this);
            }
            case 5: {
                RecyclableBufferedInputStream inputStream2 = (RecyclableBufferedInputStream) ((InputStreamRewinder) this.primary).rewindAndGet();
                inputStream2.reset();
                return CategoryDialogUtils.decodeStream(inputStream2, options, this);
            }
            default: {
                FileDescriptor fileDescriptor = ((com.bumptech.glide.load.data.a) this.tertiary).a().getFileDescriptor();
                Bitmap bitmap = null;
                // Only on API 34 with a HARDWARE config, data the check below flags is decoded in
                // software first and then copied. Every other case decodes directly from the
                // descriptor.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE && options.inPreferredConfig == Bitmap.Config.HARDWARE) {
                    boolean needsSoftwareDecode;
                    try {
                        // An IOException from the check counts as false, so decoding falls back to
                        // the plain path.
                        needsSoftwareDecode = hasDecodableImage();
                        Log.isLoggable("GlideBitmapFactory", 2);
                    } catch (IOException e) {
                        Log.isLoggable("GlideBitmapFactory", 2);
                        needsSoftwareDecode = false;
                    }
                    if (needsSoftwareDecode) {
                        // Decode as ARGB_8888 first, then convert; the requested config is restored afterwards
                        Checks.checkArgument("", options.inPreferredConfig == Bitmap.Config.HARDWARE);
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        Bitmap decoded = null;
                        try {
                            // A null decode skips the copy, and the method returns null.
                            decoded = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                            if (decoded != null) {
                                bitmap = CategoryDialogUtils.copyBitmap(decoded);
                            }
                        } catch (Throwable e) {
                            if (decoded != null) {
                                decoded.recycle();
                            }
                            // The HARDWARE config is restored and the software bitmap is recycled
                            // before the error propagates, so callers get their options back
                            // unchanged.
                            options.inPreferredConfig = Bitmap.Config.HARDWARE;
                            throw e;
                        }
                        if (decoded != null) {
                            decoded.recycle();
                        }
                        options.inPreferredConfig = Bitmap.Config.HARDWARE;
                        return bitmap;
                    }
                }
                // Plain descriptor decode. BitmapFactory returns null when the data cannot be
                // decoded.
                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                return bitmap;
            }
        }
    }

    /**
     * The order differs from the four-argument constructor: object goes to tertiary, object2 to
     * primary and object3 to secondary.
     */
    public CompositeHolder(int i, Object object, Object object2, Object object3, boolean bl) {
        this.kind = i;
        this.tertiary = object;
        this.primary = object2;
        this.secondary = object3;
    }

    /**
     * Stores the objects in argument order (primary, secondary, tertiary) under the given kind.
     */
    public CompositeHolder(Object obj1, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.primary = obj1;
        this.secondary = obj2;
        this.tertiary = obj3;
    }

    /** Kind 27: an alphabet bar's letter listener (primary) and touch-point updater (secondary). */
    public CompositeHolder(TaskHolder listener, SwitchDelegate touchUpdater) {
        this.kind = 27;
        this.primary = listener;
        this.secondary = touchUpdater;
    }

    /**
     * Kind 16 holds the listener in secondary and the view in tertiary.
     */
    public CompositeHolder(StateListener2 listener, View view) {
        this.kind = 16;
        int sdkInt = Build.VERSION.SDK_INT;
        // API 34 and up gets BackCallbackFactory, API 33 gets BackCallbackBase, and below 33
        // primary stays null.
        this.primary = sdkInt >= 34 ? new BackCallbackFactory() : sdkInt >= 33 ? new BackCallbackBase() : null;
        this.secondary = listener;
        this.tertiary = view;
    }

    /**
     * Kind 12 stores immutable copies of both lists, so a null list becomes the shared empty list.
     */
    public CompositeHolder(List list, List list2, HostDelegate delegate) {
        this.kind = 12;
        this.primary = CompositeHolder.unmodifiableCopy(list);
        this.secondary = CompositeHolder.unmodifiableCopy(list2);
        this.tertiary = delegate;
    }

    /**
     * Kind 23 is a popup menu: primary holds the MenuBuilder and secondary the MenuPopupHelper
     * anchored to view.
     */
    public CompositeHolder(ContextThemeWrapper contextThemeWrapper, View view) {
        this.kind = 23;
        final MenuBuilder menuBuilder = new MenuBuilder(contextThemeWrapper);

        this.primary = menuBuilder;
        // Menu callbacks go to TaggedCallbackHolder(13, this), which gets a reference to this
        // holder.
        menuBuilder.setCallback(new TaggedCallbackHolder(13, this));
        final MenuPopupHelper menuPopupHelper = new MenuPopupHelper(contextThemeWrapper, menuBuilder, view, false, R.attr.popupMenuStyle, 0);

        this.secondary = menuPopupHelper;
        // 8388613 is Gravity.END, so the popup aligns to the anchor's end edge.
        menuPopupHelper.setGravity(8388613);
        menuPopupHelper.setOnDismissListener(new EmptyDismissListener());
    }

    public CompositeHolder(Context context) {
        this.kind = 11;
        // Only the application context is kept, so the context passed in, such as an Activity, is
        // not retained by the AppWidgetManager or the WidgetHost.
        final Context appContext = context.getApplicationContext();
        this.primary = appContext;
        this.secondary = AppWidgetManager.getInstance(appContext);
        this.tertiary = new WidgetHost(appContext, 777);
    }

    /**
     * Kind 6 holds the pool in primary, the parser list in secondary and the descriptor wrapper in
     * tertiary, which is the layout the default branches above read.
     */
    public CompositeHolder(ParcelFileDescriptor parcelFileDescriptor, ArrayList arrayList, ArrayPool byteArrayPool) {
        this.kind = 6;
        // A null pool or list throws at once with this message, before any slot is set.
        Checks.checkNotNull(byteArrayPool, "Argument must not be null");
        this.primary = byteArrayPool;
        Checks.checkNotNull(arrayList, "Argument must not be null");
        this.secondary = arrayList;
        this.tertiary = new com.bumptech.glide.load.data.a(parcelFileDescriptor);
    }

    /**
     * Kind 5 uses a different slot order from kind 6: the pool goes in secondary and the parsers
     * in tertiary.
     */
    public CompositeHolder(InputStream source, ArrayList arrayList, ArrayPool byteArrayPool) {
        this.kind = 5;
        Checks.checkNotNull(byteArrayPool, "Argument must not be null");
        this.secondary = byteArrayPool;
        Checks.checkNotNull(arrayList, "Argument must not be null");
        this.tertiary = arrayList;
        // The stream source is read through the served InputStreamRewinder (a mark/reset buffer).
        this.primary = new InputStreamRewinder(source, byteArrayPool);
    }

    /**
     * Kind 3 for onIconPackApplied. The host argument is not stored.
     */
    public CompositeHolder(IconPackHost host, IconPackManager settings, IconPack2 iconPack, String appliedPackage) {
        this.kind = 3;
        this.primary = settings;
        this.secondary = iconPack;
        this.tertiary = appliedPackage;
    }

    /**
     * Every entry of CompatUtils.settingItems is read. A later duplicate key overwrites an earlier one.
     */
    public CompositeHolder(EventBus eventBus) {
        this.kind = 7;
        this.tertiary = eventBus;
        this.primary = new HashMap();
        // Secondary starts empty and collects view-to-page pairs as addViewToLayout adds pages.
        this.secondary = new HashMap();
        RequestContext2[] entries = CompatUtils.settingItems;
        for (int i = 0; i < entries.length; ++i) {
            RequestContext2 entry = entries[i];
            // A settings entry holds its page id in previousAttempts and its page provider in
            // callOptions.
            ((HashMap) this.primary).put(entry.previousAttempts, (OfferProvider) entry.callOptions);
        }
    }

    /**
     * Kind 15 keeps the matcher in primary and a MatchGroups built over this holder in secondary.
     * The CharSequence is not stored. Tertiary stays null until getFacade fills it.
     */
    public CompositeHolder(Matcher matcher, CharSequence charSequence) {
        this.kind = 15;
        this.primary = matcher;
        this.secondary = new MatchGroups(this);
    }

    /**
     * Kind 20 fills only secondary and tertiary. Primary stays null.
     */
    public CompositeHolder(AesCmacKeyFormat keyFormat, MenuItemHolder menuItemHolder) {
        this.kind = 20;
        this.secondary = keyFormat;
        this.tertiary = menuItemHolder;
    }

}
