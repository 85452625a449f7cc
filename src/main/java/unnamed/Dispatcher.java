package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import com.google.crypto.tink.aead.AesEaxKey;
import com.google.crypto.tink.aead.AesEaxParameters;
import com.google.crypto.tink.aead.AesGcmKey;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.internal.OutputPrefixUtil;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.util.Bytes;
import com.google.crypto.tink.util.SecretBytes;
import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;

import io.grpc.ClientCall;
import io.grpc.Deadline;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Status;
import io.grpc.internal.ClientStreamListener;
import io.grpc.internal.InsightBuilder;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Only onEvent and onResults switch on kind; every other method trusts the slot contents without
 * looking at kind.
 */
public final class Dispatcher implements Callback2, ResultsCallback, ActionListener2, ClientStreamListener, SetConsumer, ResultCallback, Callback5 {

    /**
     * Written once under lock and read without it in getInstance; volatile makes a fully
     * constructed instance visible to threads that skip the lock.
     */
    public static volatile Dispatcher instance;
    /**
     * Monitor for the creation step in getInstance only; no other method takes it.
     */
    public static final Object lock = new Object();
    /**
     * Set once by each constructor, for example 0 for startup, 13 for the entry list, 15 for
     * layout measuring, 17 for biometrics, 22 for a gRPC listener and 27 for the latch; the
     * generic constructors take it from the caller.
     */
    public final int kind;
    /**
     * Meaning depends on the kind: the component cache for startup, the Tink parameters or key
     * size for the builders, the observer for a gRPC listener, the latch for setResult.
     */
    public Object first;
    /**
     * For startup the set of discovered initializer classes, for the builders the key bytes or tag
     * size, for the latch the stored result.
     */
    public Object second;
    /**
     * Usually the object the callbacks act on: the application context for startup, the client
     * call for gRPC, the root container for layout, the ID requirement or variant for the Tink
     * builders.
     */
    public Object third;
    /** Kind 12: the placement's task, run once the new page is in (or could not be added). */
    public Object fourth;

    /**
     * Kind 13 keeps the entry list and the set, and builds third from the entries' meta.count
     * values in list order. The list may hold only ListEntry objects, or the cast throws.
     */
    public Dispatcher(ArrayList first, HashSet second) {
        this.kind = 13;
        this.first = first;
        this.second = second;
        this.third = new ArrayList();
        Iterator iterator = first.iterator();
        while (iterator.hasNext()) {
            ListEntry entry = (ListEntry) iterator.next();
            EntryMeta meta = entry.meta;
            if (meta != null) {
                int size = meta.count;
                // Example: counts 3, 0, an entry with no meta, then 5 give third = [3, 5], so
                // third can be shorter than first.
                if (size > 0) ((ArrayList) this.third).add(Integer.valueOf(size));
            }
        }
    }

    /** Runs an init step of owner's off the main thread (DispatchRunnable 22's background start). */
    public void post(AppController owner, Runnable step) {
        ThreadUtils.execute(step);
    }

    /**
     * Builds the biometric kind (17) around a BiometricInjector made from the context with
     * argument 0; that constructor picks the managers by API level.
     */
    public static Dispatcher createFromContext(Context context) {
        return new Dispatcher(new BiometricInjector(context, 0));
    }

    /**
     * Double-checked locking: the unlocked check avoids the monitor once the instance exists, and
     * the second check inside the lock stops two racing first callers from both building one. Only
     * the first call's context is used; later arguments are ignored.
     */
    public static Dispatcher getInstance(Context context) {
        if (instance == null) {
            Object obj = lock;
            synchronized (obj) {
                if (instance == null) {
                    instance = new Dispatcher(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns the cached component for cls, or builds it after building its uncached dependencies
     * depth first. hashSet holds classes whose build is in progress. Example: A depends on B and B
     * on A; resolving A adds A, resolving B adds B, B asks for A, A is already in the set, so the
     * cycle exception is thrown, then wrapped in StartupException by the catch around B and again
     * by the one around A.
     */
    public Object resolveComponent(Class cls, HashSet hashSet) {
        Object orDefault;
        HashMap hashMap = (HashMap) this.first;
        boolean tracing = androidx.tracing.Trace.isEnabled();
        try {
            if (tracing) {
                androidx.tracing.Trace.beginSection(cls.getSimpleName());
            }
            // A class met again while its own build is still in progress means its dependency
            // chain leads back to it.
            if (hashSet.contains(cls)) {
                throw new IllegalStateException("Cannot initialize " + cls.getName() + ". Cycle detected.");
            }
            // The cache is checked after the cycle test; a component built once is returned from
            // the cache on every later request instead of being created again.
            if (hashMap.containsKey(cls)) {
                orDefault = hashMap.get(cls);
            } else {
                hashSet.add(cls);
                try {
                    // Each component needs a public no-argument constructor. Any failure while
                    // building it, including a failed dependency, is rethrown wrapped in StartupException.
                    Initializer startupComponent = (Initializer) cls.getDeclaredConstructor().newInstance();
                    List dependencies = startupComponent.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class cls2 : (List<Class>) dependencies) {
                            // Dependency results are not kept in this frame; each built dependency
                            // lands in the cache, where later lookups find it.
                            if (!hashMap.containsKey(cls2)) resolveComponent(cls2, hashSet);
                        }
                    }
                    // Every component receives the application context stored by the startup
                    // constructor.
                    orDefault = startupComponent.create((Context) this.third);
                    // On success the class leaves the in-progress set before it is cached; if
                    // create or a dependency throws, the class is neither removed nor cached.
                    hashSet.remove(cls);
                    hashMap.put(cls, orDefault);
                } catch (Throwable th) {
                    // Checked and unchecked failures alike, including a StartupException already
                    // thrown for a dependency, are wrapped once more here.
                    throw new StartupException(th);
                }
            }
            return orDefault;
        } finally {
            Trace.endSection();
        }
    }

    /**
     * The strategy is written into the holder only for this measure and reset to 0 afterwards. The
     * return value is the holder's needsSolverPass flag after measuring.
     */
    public boolean applyChildLayout(int strategy, Measurer measurer, ConstraintWidget constraintWidget) {
        Object obj;
        MeasureHolder measureHolder = (MeasureHolder) this.second;
        int[] behaviours = constraintWidget.dimensionBehaviors;
        int[] resolvedDefaults = constraintWidget.matchConstraintDefaults;
        // The holder is one object reused for every child, so each input field is overwritten
        // before each measure, and needsSolverPass is reset so a flag from an earlier child does
        // not carry over.
        measureHolder.horizontalBehavior = behaviours[0];
        measureHolder.verticalBehavior = behaviours[1];
        measureHolder.horizontalDimension = constraintWidget.getWidth();
        measureHolder.verticalDimension = constraintWidget.getHeight();
        measureHolder.needsSolverPass = false;
        measureHolder.strategy = strategy;
        // Behaviour 3 is match-constraint; a resolved ratio (4) is measured as fixed (1).
        boolean horizontalMatch = measureHolder.horizontalBehavior == 3;
        // An axis counts as a ratio only with behaviour 3 and a positive dimensionRatio; with
        // ratio 0 the behaviour stays 3 even when the default is 4.
        boolean verticalMatch = measureHolder.verticalBehavior == 3;
        boolean horizontalRatio = horizontalMatch && constraintWidget.dimensionRatio > 0.0f;
        boolean verticalRatio = verticalMatch && constraintWidget.dimensionRatio > 0.0f;
        if (horizontalRatio && resolvedDefaults[0] == 4) {
            measureHolder.horizontalBehavior = 1;
        }
        if (verticalRatio && resolvedDefaults[1] == 4) {
            measureHolder.verticalBehavior = 1;
        }
        // measure receives the widget and the holder; its results are read back from the holder's
        // measured fields below.
        measurer.measure(constraintWidget, measureHolder);
        constraintWidget.setWidth(measureHolder.measuredWidth);
        constraintWidget.setHeight(measureHolder.measuredHeight);
        constraintWidget.hasBaseline = measureHolder.measuredHasBaseline;
        // Example: a measured baseline of 0 leaves baselineDistance 0 and hasBaseline false even
        // when measuredHasBaseline was true.
        int baseline = measureHolder.measuredBaseline;
        constraintWidget.baselineDistance = baseline;
        // hasBaseline, set from measuredHasBaseline, is then replaced: it ends up true only when
        // the measured baseline is positive.
        constraintWidget.hasBaseline = baseline > 0;
        measureHolder.strategy = 0;
        obj = measureHolder.needsSolverPass;
        return (Boolean) obj;
    }

    /**
     * Stores the name read by buildProperties; a null is reported to ErrorReporter and leaves the
     * previous value in place.
     */
    public void setBackendName(String str) {
        if (str == null) {
            ErrorReporter.reportNull("Null backendName");
            return;
        }
        this.first = str;
    }

    /**
     * The size is in bytes: only 16 and 32 are stored, and the message converts to bits, so 24 is
     * reported as "Invalid key size 192". buildAesCmacParameters later reads it from first.
     */
    public void setKeySize(int i) throws InvalidAlgorithmParameterException {
        if (i == 16 || i == 32) {
            this.first = Integer.valueOf(i);
        } else {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 128-bit and 256-bit AES keys are supported", Integer.valueOf(i * 8)));
        }
    }

    /**
     * Accepts 10 to 16 bytes inclusive, so 9 and 17 throw; the value goes to second, where
     * buildAesCmacParameters reads the tag size.
     */
    public void setTagSize(int tagSize) throws GeneralSecurityException {
        if (tagSize < 10 || 16 < tagSize) {
            throw new GeneralSecurityException(ConcatHelpers.concatIntString(tagSize, "Invalid tag size for AesCmacParameters: "));
        }
        this.second = Integer.valueOf(tagSize);
    }

    /**
     * The argument's minimum width and height are cleared while its width and height are set, then
     * restored with negatives clamped to 0, so a saved minWidth of -5 comes back as 0 and one of
     * 40 stays 40. Afterwards the root container held in third gets level as its pass and is laid
     * out.
     */
    public void applyMargins(ConstraintWidgetContainer constraintWidgetContainer, int level, int width, int height) {
        // getClass() only forces a NullPointerException for a null container before any state is
        // read or changed.
        constraintWidgetContainer.getClass();
        int minWidth = constraintWidgetContainer.minWidth;
        int minHeight = constraintWidgetContainer.minHeight;
        constraintWidgetContainer.minWidth = 0;
        constraintWidgetContainer.minHeight = 0;
        constraintWidgetContainer.setWidth(width);
        constraintWidgetContainer.setHeight(height);
        if (minWidth < 0) {
            constraintWidgetContainer.minWidth = 0;
        } else {
            constraintWidgetContainer.minWidth = minWidth;
        }
        if (minHeight < 0) {
            constraintWidgetContainer.minHeight = 0;
        } else {
            constraintWidgetContainer.minHeight = minHeight;
        }
        ConstraintWidgetContainer constraintWidgetContainer2 = (ConstraintWidgetContainer) this.third;
        constraintWidgetContainer2.pass = level;
        constraintWidgetContainer2.layout();
    }

    /**
     * Rebuilds the shared list in first: it is cleared so repeated calls do not pile up children,
     * then takes each direct child with match-constraint (3) on either axis. Example: children
     * with behaviours (1,3), (1,1) and (3,3) leave two entries. The measure graph is then marked
     * dirty.
     */
    public void collectMatchingChildren(ConstraintWidgetContainer constraintWidgetContainer) {
        ArrayList arrayList = (ArrayList) this.first;
        arrayList.clear();
        int size = constraintWidgetContainer.children.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget constraintWidget = constraintWidgetContainer.children.get(i);
            int[] behaviours = constraintWidget.dimensionBehaviors;
            if (behaviours[0] == 3 || behaviours[1] == 3) {
                arrayList.add(constraintWidget);
            }
        }
        constraintWidgetContainer.measureGraph.dirty = true;
    }

    /**
     * The producer is handled on the call's callExecutor inside a HeadersOrMessagesRead task; this
     * method only schedules it.
     */
    @Override
    public void messagesAvailable(ClientStreamListener.MessageProducer producer) {
        ClientCallImpl call = (ClientCallImpl) this.third;
        PerfMark.c();
        try {
            PerfMark.a();
            PerfMark.b();
            call.callExecutor.execute(new HeadersOrMessagesRead(this, producer));
        } catch (Throwable th) {
            try {
                PerfMark.a.getClass();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        // On the normal path the same closing statement runs once after scheduling.
        PerfMark.a.getClass();
    }

    /**
     * Every action first dispatches a WindowContainerChange to the home window manager, then acts
     * on the popup choice by ordinal: 0 opens app details, 1 adds the app to home, 2 starts the
     * icon and label edit, 3 uninstalls, any other does nothing more. first is the
     * PopupActionType, second the entry, and the HostController in third supplies a contextHolder
     * used both as WindowHost and as Context.
     */
    @Override
    public void performAppDrawerAction() {
        HostController holder = (HostController) this.third;
        WindowHost host = (WindowHost) holder.contextHolder;
        LocalWindowManager homeViewModel = (LocalWindowManager) ((BaseLauncherActivity) host).getLauncherModel().windowManager;
        homeViewModel.dispatchOperation(new WindowContainerChange(0, 10004, -1, null));
        PopupActionType popupActionType = (PopupActionType) this.first;
        LauncherItemEntity launcherItemEntity = (LauncherItemEntity) this.second;
        Context context2 = (Context) holder.contextHolder;
        switch (popupActionType.ordinal()) {
            case 0: {
                // The package comes from the flattened component name when it parses, for example
                // "com.example/.Main" gives "com.example"; otherwise the entity's own package name
                // is used. An empty result is logged and nothing opens.
                ComponentName n = ComponentName.unflattenFromString(launcherItemEntity.componentName);
                String str;
                if (n != null) {
                    str = n.getPackageName();
                } else {
                    str = launcherItemEntity.getPackageName();
                }
                if (TextUtils.isEmpty(str)) {
                    ViewHelper.logEvent("appDrawerAppInfo", "packageName is empty, component=" + launcherItemEntity.componentName, false);
                    return;
                }
                AppUtils.openAppDetails(context2, str);
                return;
            }
            // Case 1 breaks out of the switch and is the only path that reaches addToHome below.
            case 1:
                break;
            case 2:
                IconEditHelper.requestIconLabelEdit(host, launcherItemEntity);
                return;
            case 3: {
                // Same package resolution as the app-info case; with no package the uninstall is
                // logged and skipped.
                ComponentName uninstallComponentName = ComponentName.unflattenFromString(launcherItemEntity.componentName);
                String packageName;
                if (uninstallComponentName != null) {
                    packageName = uninstallComponentName.getPackageName();
                } else {
                    packageName = launcherItemEntity.getPackageName();
                }
                String uninstallPackageName = packageName;
                if (TextUtils.isEmpty(uninstallPackageName)) {
                    ViewHelper.logEvent("appDrawerUninstall", "packageName is empty, component=" + launcherItemEntity.componentName, false);
                    return;
                }
                AppUtils.uninstallApp(context2, uninstallPackageName);
                return;
            }
            default:
                return;
        }

        // Reached only from case 1, since every other case returns inside the switch.
        addToHome(host, context2, launcherItemEntity);
    }

    /** The drawer popups' add-to-home (this one and StateHolder's kind 11 app menu). */
    public static void addToHome(WindowHost host, Context context2, LauncherItemEntity launcherItemEntity) {
        // This version's add-to-home: a home entry for the drawer's app, handed to the current page,
        // which places it in the first free cells (LauncherWidgetBase.addItemsToWorkspace, as the
        // pinned-shortcut path does). A page style that takes no items, or an app that no longer
        // resolves, gets the no-space toast.
        ComponentName homeComponent = ComponentName.unflattenFromString(launcherItemEntity.componentName);
        // A component name that does not parse gives no LauncherActivityInfo and takes the
        // no-space toast path.
        android.content.pm.LauncherActivityInfo homeInfo = homeComponent == null ? null : AppUtils.findLauncherActivity(homeComponent, launcherItemEntity.userId);
        LauncherFragment workspace = ((BaseLauncherActivity) host).getWorkspace();
        if (homeInfo == null || !(workspace instanceof LauncherWidgetBase)) {
            com.lanravik.core.utils.Logger.toast(R.string.app_drawer_add_to_home_no_space);
            return;
        }
        // createItem may return null, which also ends in the no-space toast.
        Deletable dockAppItem = workspace.getLauncherItemFactory().createItem(ItemFactory.createFromLauncherActivity(-1L, -1, homeInfo));
        if (dockAppItem == null) {
            com.lanravik.core.utils.Logger.toast(R.string.app_drawer_add_to_home_no_space);
            return;
        }
        ArrayList dockAppItems = new ArrayList();
        dockAppItems.add(dockAppItem);
        // On true a success toast names the entry's title; on false the created item is released
        // before the no-space toast.
        if (((LauncherWidgetBase) workspace).addItemsToWorkspace(dockAppItems)) {
            com.lanravik.core.utils.Logger.toastText(context2.getString(R.string.app_drawer_add_to_home_success, launcherItemEntity.getTitle()));
            return;
        }
        dockAppItem.release();
        com.lanravik.core.utils.Logger.toast(R.string.app_drawer_add_to_home_no_space);
    }

    /**
     * Merges one producer's partial set into the shared LinkedHashSet in first; second is an
     * AtomicInteger of reports still expected. The call that brings it to zero copies the merged
     * set and passes the copy to the SetConsumer in third. Example: a counter of 3 means the third
     * call delivers; duplicates across producers collapse because it is a set.
     */
    @Override
    public void accept(LinkedHashSet linkedHashSet) {
        synchronized (first) {
            ((LinkedHashSet) first).addAll(linkedHashSet);
        }
        // Only the exact step to 0 delivers; calls beyond it drive the counter negative and
        // deliver nothing again.
        if (((AtomicInteger) second).decrementAndGet() == 0) {
            LinkedHashSet linkedHashSet2 = new LinkedHashSet();
            // The copy is taken under the same lock as the merges, so no addAll can change the set
            // mid-copy, and the consumer gets a set no other thread writes to.
            synchronized (first) {
                linkedHashSet2.addAll((LinkedHashSet) first);
            }
            if (!linkedHashSet2.isEmpty()) {
                // A settings change is recorded only when the merged set holds something; the
                // consumer is called either way.
                AppHelpers.maybeRecordSettingsChange("category_assignment");
            }
            ((SetConsumer) third).accept(linkedHashSet2);
        }
    }

    /**
     * Same scheduling as messagesAvailable, with the headers carried by HeadersOrMessagesRead
     * instead of a producer.
     */
    @Override
    public void headersRead(Metadata headers) {
        ClientCallImpl call = (ClientCallImpl) this.third;
        PerfMark.c();
        try {
            PerfMark.a();
            PerfMark.b();
            call.callExecutor.execute(new HeadersOrMessagesRead(this, headers));
        } catch (Throwable th) {
            try {
                PerfMark.a.getClass();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        PerfMark.a.getClass();
    }

    /**
     * Writes an access expiry for the customize-style editor and marks the editor state in third
     * as rewarded, which onComplete later consumes. The window defaults to 86400000 ms (24 hours)
     * and may be replaced from remote config. Example: with no usable config and a clock of 1000
     * ms, "edit_customize_style_access_expires_at_ms" is written as 86401000.
     */
    public void updateCustomizeStyleExpiry() {
        ((StyleEditorState) this.third).getClass();
        // A failed lookup is swallowed and leaves preferences null; then no expiry is written, but
        // rewarded is still set below. preferences is only tested for null.
        LauncherPreferences preferences = null;
        try {
            preferences = (LauncherPreferences) AppComponents.components.serviceContainer.get(LauncherPreferences.class);
        } catch (Exception ignore) {}
        if (preferences != null) {
            long msc = 86400000L;
            // A RuntimeException anywhere in the config read keeps the 24-hour default.
            try {
                DnaAdsConfig config = RemoteConfigSource.instance.get();
                // The window changes only when config and its rewarded section are both enabled; a
                // scene missing from the live config is taken from defaultConfig.
                if (config.enabled && config.rewarded.enabled) {
                    GridLayoutState frequencyCapRule = config.getScene("edit_customize_style");
                    if (frequencyCapRule == null) frequencyCapRule = DnaAdsConfig.defaultConfig.getScene("edit_customize_style");
                    // The scene's columnCount is passed as the minutes value to
                    // DnaAdsConfig.minutesToMillis, with the 24-hour default as fallback.
                    if (frequencyCapRule != null) msc = DnaAdsConfig.minutesToMillis(frequencyCapRule.columnCount, 86400000L);
                }
            } catch (RuntimeException ignore) {}

            long expiresAt = System.currentTimeMillis() + msc;
            // Math.max clamps a negative sum to 0 before it is stored.
            CacheStore.getInstance().putAsync(Math.max(0L, expiresAt), "edit_customize_style_access_expires_at_ms");
        }
        ((StyleEditorState) this.third).rewarded = true;
    }

    /**
     * Kind 6 posts a MultiTaskRunnable with code 9 and every other kind a SwitchTaskRunnable with
     * code 3, each carrying this, through ThreadUtils.post.
     */
    @Override
    public void onEvent() {
        switch (this.kind) {
            case 6:
                ThreadUtils.post(new MultiTaskRunnable(9, this));
                break;
            default:
                ThreadUtils.post(new SwitchTaskRunnable(3, this));
                break;
        }
    }

    /**
     * Merges an in-app purchase query (result in first, purchases in second) with the subscription
     * query answered here, picks one entitlement resolution, logs statistics and forwards the
     * result through the PurchaseProcessor of the BillingSubsQuery in third. Only sources whose
     * response code is 0 feed the selection, but all returned purchases feed the statistics.
     */
    public void h(BillingResult subsResult, List list) {
        BillingSubsQuery query = (BillingSubsQuery) this.third;
        Consumer2 callback = query.purchaseCallback;
        PurchaseProcessor processor = query.billingClient;
        ArrayList subscriptions = processor.toPurchaseRecords("subs", list);
        BillingResult inAppResult = (BillingResult) this.first;
        int inAppCode = inAppResult.responseCode;
        ArrayList inAppPurchases = (ArrayList) this.second;
        int subsCode = subsResult.responseCode;
        ProductProvider config = query.listener;

        // The collector's host list, groups list, best and combined fields are read below as safe
        // purchases, recovery candidates, the selected purchase and a pending purchase.
        SearchResultCollector mergeState = new SearchResultCollector(config, true);
        ArrayList safePurchases = (ArrayList) mergeState.host;
        ArrayList recoveryCandidates = (ArrayList) mergeState.groups;
        // A source with a non-zero code contributes nothing to the selection; example: in-app code
        // 0 with subs code 3 selects from in-app purchases only.
        if (inAppCode == 0) mergeState.collectMatches(inAppPurchases);
        if (subsCode == 0) mergeState.collectMatches(subscriptions);

        boolean noCandidates = recoveryCandidates.isEmpty();
        PurchaseRecord selected = (PurchaseRecord) mergeState.best;
        String failureReason = "";
        TaggedHolder resolution;
        // Resolution order: recovery candidates, then a best purchase, then a pending purchase
        // marked "purchase_pending", then the first non-zero response code, and last a verified
        // state built with false, product "" and time -1.
        if (!noCandidates) {
            List otherPurchases = AppUtils3.findRelatedPurchases(selected, safePurchases, config);
            PurchaseRecord f = (PurchaseRecord) mergeState.best;
            EntitlementState selectedState = EntitlementState.createVerified(true, f.productId, f.purchaseTime, "billing_query");
            PurchaseRecord f1 = (PurchaseRecord) mergeState.best;
            resolution = new TaggedHolder(selectedState, recoveryCandidates, f1, otherPurchases);
        } else if (selected != null) {
            List otherPurchases = AppUtils3.findRelatedPurchases(selected, safePurchases, config);
            PurchaseRecord f = (PurchaseRecord) mergeState.best;
            EntitlementState selectedState = EntitlementState.createVerified(true, f.productId, f.purchaseTime, "billing_query");
            PurchaseRecord f1 = (PurchaseRecord) mergeState.best;
            resolution = new TaggedHolder(selectedState, null, f1, otherPurchases);
        } else {
            PurchaseRecord pending = (PurchaseRecord) mergeState.combined;
            if (pending != null) {
                EntitlementState selectedState = EntitlementState.unverified(0, "billing_query");
                selectedState.payload = pending.productId;
                selectedState.status = "purchase_pending";
                resolution = new TaggedHolder(selectedState, null, (PurchaseRecord) mergeState.combined, (List) null);
            } else {
                // The in-app code wins when it is non-zero; example: in-app 0 and subs 3 give 3,
                // in-app 2 and subs 3 give 2.
                int effectiveCode = inAppCode;
                if (effectiveCode == 0) {
                    effectiveCode = subsCode;
                }
                if (effectiveCode != 0) {
                    EntitlementState selectedState = EntitlementState.unverified(effectiveCode, "billing_query");
                    resolution = new TaggedHolder(selectedState, null, (PurchaseRecord) null, (List) null);
                } else {
                    // Both queries returned code 0 and nothing usable was found.
                    EntitlementState selectedState = EntitlementState.createVerified(false, "", -1L, "billing_query");
                    resolution = new TaggedHolder(selectedState, null, (PurchaseRecord) null, (List) null);
                }
            }
        }

        PurchaseRecord selectedPurchase = (PurchaseRecord) resolution.second;
        // Elapsed time is the current elapsedRealtime minus query.timeoutMillis, so that field
        // must hold an elapsedRealtime start value for the result to be a duration.
        long elapsedMs = SystemClock.elapsedRealtime() - query.timeoutMillis;

        // Statistics use both lists regardless of response codes, so a failed source's list is
        // still counted.
        ArrayList allPurchases = new ArrayList();
        allPurchases.addAll(inAppPurchases);
        allPurchases.addAll(subscriptions);
        ArrayList visibleCandidates = new ArrayList();

        int candidateCount = 0;
        int filteredEntitlementCount = 0;
        int pendingCount = 0;

        for (PurchaseRecord r : (ArrayList<PurchaseRecord>) allPurchases) {
            // Purchases with unknown product ids are counted as filtered and left out of every
            // other figure.
            boolean isDistractor = !AppUtils3.isKnownProductId(r.productId, config);
            if (isDistractor) {
                filteredEntitlementCount++;
                continue;
            }

            candidateCount++;
            // purchaseState 2 is counted as pending.
            if (r.purchaseState == 2) pendingCount++;

            // At most four candidates are kept for reporting, each with its token hashed; example:
            // six known purchases give candidateCount 6 and four visible entries.
            if (visibleCandidates.size() < 4) {
                visibleCandidates.add(new ProCandidate(r.productId, r.productType, r.purchaseState, r.acknowledged, r.purchaseTime, r.orderId, TokenHasher.hashToken(r.token)));
            }
        }

        BillingQueryStats queryStats = new BillingQueryStats(inAppCode, subsCode, inAppPurchases.size(), subscriptions.size(), candidateCount, filteredEntitlementCount, pendingCount, elapsedMs);

        String selectionReason = "";
        // A reason is given only when a purchase was selected and at least one known product was
        // seen.
        if (selectedPurchase != null && candidateCount > 0) {
            if (candidateCount == 1) {
                selectionReason = "selected_only_visible_pro_candidate";
            } else {
                // With several candidates, "prefer_lifetime_over_subscription" needs the selected
                // product to be the lifetime id and some purchase in state 1 with the subscription
                // id; anything else gets "selected_newest_purchase".
                boolean hasCurrentLifetime = config != null && Objects.equals(selectedPurchase.productId, config.getLifetimeProductId());
                boolean hasVisibleSubscription = false;
                for (PurchaseRecord r : (ArrayList<PurchaseRecord>) allPurchases) {
                    if (r.purchaseState == 1 && config != null && Objects.equals(r.productId, config.getSubscriptionProductId())) {
                        hasVisibleSubscription = true;
                        break;
                    }
                }
                selectionReason = (hasCurrentLifetime && hasVisibleSubscription) ? "prefer_lifetime_over_subscription" : "selected_newest_purchase";
            }
        }

        CompositeHolder queryResults = new CompositeHolder(queryStats, visibleCandidates, selectionReason);
        AnalyticsSink analytics = query.fallbackHandler;
        if (analytics != null) {
            String status;
            String state;
            // Both codes 0 with no known product gives "billing_query_empty"/"not_found", with
            // some gives "billing_purchase_found"/"running"; any non-zero code gives
            // "billing_query_failed"/"unavailable" with a reason built from both codes.
            if (inAppCode == 0 && subsCode == 0) {
                if (queryStats.candidateCount <= 0) {
                    status = "billing_query_empty";
                    state = "not_found";
                } else {
                    status = "billing_purchase_found";
                    state = "running";
                }
            } else {
                failureReason = ConcatHelpers.concatIntPair(inAppCode, subsCode, "billing_query_response_", "_");
                status = "billing_query_failed";
                state = "unavailable";
            }
            PurchaseProcessor.logBillingQuery(analytics, status, state, queryResults, failureReason);
        }

        // A non-empty list in resolution.first sends the whole resolution to handlePurchaseList;
        // otherwise its state, purchase and related purchases go to dispatchVerifiedPurchase, both
        // with the same callback and query flags.
        if (!((List) resolution.first).isEmpty()) {
            processor.handlePurchaseList(resolution, callback, query.verifyOnly, query.fallbackHandler, queryResults, query.enabled);
            return;
        }
        processor.dispatchVerifiedPurchase((EntitlementState) resolution.third, (PurchaseRecord) resolution.second, (List) resolution.fourth, callback, query.verifyOnly, query.fallbackHandler, queryResults, query.enabled);
    }

    /**
     * Both outcomes are posted to the handler of the EventTracker in third, so the follow-up runs
     * on that handler's thread rather than the caller's; onFailure also carries the exception.
     */
    public void onSuccess(CacheKey3 cacheKey3) {
        EventTracker timer = (EventTracker) this.third;
        timer.handler.post(new TaskRunnable12(8, this));
    }

    public void onFailure(Exception e) {
        EventTracker timer = (EventTracker) this.third;
        timer.handler.post(new DispatchRunnable(8, this, e));
    }

    /**
     * Consumes the one-shot rewarded flag set by updateCustomizeStyleExpiry: when set it is
     * cleared and the first access flag of the controller in second is raised. updateState runs in
     * every case, so the controller refreshes even without a reward.
     */
    public void onComplete() {
        StyleEditController multiTypeHolder = (StyleEditController) this.second;
        StyleEditorState styleEditorState = (StyleEditorState) this.third;
        if (styleEditorState.rewarded) {
            styleEditorState.rewarded = false;
            ((boolean[]) multiTypeHolder.accessFlag)[0] = true;
        }
        multiTypeHolder.updateState();
    }

    /**
     * first must be the Activity the billing screen is opened from.
     */
    public void launchActivity() {
        // The style-edit paywall's upgrade path, as its twin ResourceHolder.onDismiss.
        BillingNavigator.openBillingManager((Activity) this.first);
    }

    /**
     * Ready events are forwarded only for method types other than UNARY and SERVER_STREAMING,
     * through a StreamOnReady task on the call's executor.
     */
    @Override
    public void onReady() {
        ClientCallImpl call = (ClientCallImpl) this.third;
        MethodDescriptor.MethodType methodType = call.method.getType();
        // getClass() only forces a NullPointerException when the call has no method type.
        methodType.getClass();
        if (methodType != MethodDescriptor.MethodType.UNARY && methodType != MethodDescriptor.MethodType.SERVER_STREAMING) {
            PerfMark.c();
            try {
                PerfMark.a();
                PerfMark.b();
                call.callExecutor.execute(new StreamOnReady(this));
            } catch (Throwable th) {
                try {
                    PerfMark.a.getClass();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
            PerfMark.a.getClass();
        }
    }

    /**
     * Slots: first the AesCmacParameters, second the key bytes, third the optional ID requirement.
     * Checks run in order: both present, key length equal to the parameters' key size, ID presence
     * matching hasIdRequirement, known variant.
     */
    public AesCmacKey buildAesCmacKey() throws GeneralSecurityException {
        if (this.first == null || this.second == null) {
            AppLogger.fail("Cannot build without parameters and/or key material");
            return null;
        }
        // Example: parameters for a 32-byte key with 16 bytes of key material skip straight to
        // "Key size mismatch".
        if (((AesCmacParameters) this.first).getKeySizeBytes() == ((SecretBytes) this.second).size()) {
            // The ID requirement must match the parameters: it is required exactly when hasIdRequirement()
            // is true.
            if (((AesCmacParameters) this.first).hasIdRequirement() && this.third == null) {
                AppLogger.fail("Cannot create key without ID requirement with parameters with ID requirement");
                return null;
            }
            if (!((AesCmacParameters) this.first).hasIdRequirement() && this.third != null) {
                AppLogger.fail("Cannot create key with ID requirement with parameters without ID requirement");
                return null;
            }
            AesCmacParameters.Variant variant = ((AesCmacParameters) this.first).getVariant();
            Bytes outputPrefixType;
            // NO_PREFIX uses the empty prefix with no ID. The other variants build their prefix
            // from the ID, as a legacy or a Tink prefix.
            if (variant == AesCmacParameters.Variant.NO_PREFIX) {
                outputPrefixType = OutputPrefixUtil.EMPTY_PREFIX;
            } else if (variant == AesCmacParameters.Variant.LEGACY || variant == AesCmacParameters.Variant.CRUNCHY) {
                // LEGACY and CRUNCHY share the legacy prefix form.
                outputPrefixType = OutputPrefixUtil.getLegacyOutputPrefix((Integer) this.third);
            } else if (variant == AesCmacParameters.Variant.TINK) {
                outputPrefixType = OutputPrefixUtil.getTinkOutputPrefix((Integer) this.third);
            } else {
                // A variant outside NO_PREFIX, LEGACY, CRUNCHY and TINK is reported with its value
                // and yields null.
                ExceptionHelper.failUnknown(((AesCmacParameters) this.first).getVariant(), "Unknown AesCmacParametersParameters.Variant: ");
                return null;
            }
            // The library builder derives the same output prefix.
            return AesCmacKey.builder().setParameters((AesCmacParameters) this.first).setAesKeyBytes((SecretBytes) this.second).setIdRequirement((Integer) this.third).build();
        }
        AppLogger.fail("Key size mismatch");
        return null;
    }

    /**
     * finishCall runs directly on the calling thread; it then schedules the StreamClosed task on
     * the call executor.
     */
    @Override
    public void closed(Status status, ClientStreamListener.RpcProgress progress, Metadata trailers) {
        PerfMark.c();
        try {
            PerfMark.a();
            finishCall(status, trailers);
        } catch (Throwable th) {
            try {
                PerfMark.a.getClass();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        PerfMark.a.getClass();
    }

    /**
     * Builds parameters from the setters' slots: first the key size from setKeySize, second the
     * tag size from setTagSize, third the variant. They are checked in that order, so with all
     * three missing only "key size not set" is reported.
     */
    public AesCmacParameters buildAesCmacParameters() throws GeneralSecurityException {
        if (this.first == null) {
            AppLogger.fail("key size not set");
            return null;
        }
        if ((Integer) this.second == null) {
            AppLogger.fail("tag size not set");
            return null;
        }
        if (((AesCmacParameters.Variant) this.third) == null) {
            AppLogger.fail("variant not set");
            return null;
        }
        return AesCmacParameters.builder().setKeySizeBytes((Integer) this.first).setTagSizeBytes((Integer) this.second).setVariant((AesCmacParameters.Variant) this.third).build();
    }

    /**
     * Same checks and variant mapping as buildAesCmacKey, applied to AesEaxParameters.
     */
    public AesEaxKey buildAesEaxKey() throws GeneralSecurityException {
        // Slots as in buildAesCmacKey, with AesEaxParameters in first.
        if (this.first == null || this.second == null) {
            AppLogger.fail("Cannot build without parameters and/or key material");
            return null;
        }
        // Lengths are compared in bytes, so 16 bytes of material for 32-byte parameters reaches
        // "Key size mismatch".
        if (((AesEaxParameters) this.first).getKeySizeBytes() == ((SecretBytes) this.second).size()) {
            if (((AesEaxParameters) this.first).hasIdRequirement() && (Integer) this.third == null) {
                AppLogger.fail("Cannot create key without ID requirement with parameters with ID requirement");
                return null;
            }
            if (!((AesEaxParameters) this.first).hasIdRequirement() && (Integer) this.third != null) {
                AppLogger.fail("Cannot create key with ID requirement with parameters without ID requirement");
                return null;
            }
            AesEaxParameters.Variant variant = ((AesEaxParameters) this.first).getVariant();
            Bytes outputPrefixType;
            if (variant == AesEaxParameters.Variant.NO_PREFIX) {
                outputPrefixType = OutputPrefixUtil.EMPTY_PREFIX;
            } else if (variant == AesEaxParameters.Variant.CRUNCHY) {
                outputPrefixType = OutputPrefixUtil.getLegacyOutputPrefix((Integer) this.third);
            } else if (variant == AesEaxParameters.Variant.TINK) {
                outputPrefixType = OutputPrefixUtil.getTinkOutputPrefix((Integer) this.third);
            } else {
                ExceptionHelper.failUnknown(((AesEaxParameters) this.first).getVariant(), "Unknown AesEaxParameters.Variant: ");
                return null;
            }
            // The library builder derives the same output prefix.
            return AesEaxKey.builder().setParameters((AesEaxParameters) this.first).setKeyBytes((SecretBytes) this.second).setIdRequirement((Integer) this.third).build();
        }
        AppLogger.fail("Key size mismatch");
        return null;
    }

    /**
     * Same checks and variant mapping as buildAesCmacKey, applied to AesGcmParameters.
     */
    public AesGcmKey buildAesGcmKey() throws GeneralSecurityException {
        // Slots as in buildAesCmacKey, with AesGcmParameters in first and the ID requirement in
        // third.
        if (this.first == null || this.second == null) {
            AppLogger.fail("Cannot build without parameters and/or key material");
            return null;
        }
        if (((AesGcmParameters) this.first).getKeySizeBytes() == ((SecretBytes) this.second).size()) {
            if (((AesGcmParameters) this.first).hasIdRequirement() && (Integer) this.third == null) {
                AppLogger.fail("Cannot create key without ID requirement with parameters with ID requirement");
                return null;
            }
            if (!((AesGcmParameters) this.first).hasIdRequirement() && (Integer) this.third != null) {
                AppLogger.fail("Cannot create key with ID requirement with parameters without ID requirement");
                return null;
            }
            // As in the EAX builder, CRUNCHY alone takes the legacy prefix.
            AesGcmParameters.Variant variant = ((AesGcmParameters) this.first).getVariant();
            Bytes outputPrefixType;
            if (variant == AesGcmParameters.Variant.NO_PREFIX) {
                outputPrefixType = OutputPrefixUtil.EMPTY_PREFIX;
            } else if (variant == AesGcmParameters.Variant.CRUNCHY) {
                outputPrefixType = OutputPrefixUtil.getLegacyOutputPrefix((Integer) this.third);
            } else if (variant == AesGcmParameters.Variant.TINK) {
                outputPrefixType = OutputPrefixUtil.getTinkOutputPrefix((Integer) this.third);
            } else {
                ExceptionHelper.failUnknown(((AesGcmParameters) this.first).getVariant(), "Unknown AesGcmParameters.Variant: ");
                return null;
            }
            // The library builder derives the same output prefix.
            return AesGcmKey.builder().setParameters((AesGcmParameters) this.first).setKeyBytes((SecretBytes) this.second).setIdRequirement((Integer) this.third).build();
        }
        AppLogger.fail("Key size mismatch");
        return null;
    }

    /**
     * Same checks and variant mapping as buildAesCmacKey, applied to AesGcmSivParameters.
     */
    public AesGcmSivKey buildAesGcmSivKey() throws GeneralSecurityException {
        // Slots as in buildAesCmacKey, with AesGcmSivParameters in first.
        if (this.first == null || this.second == null) {
            AppLogger.fail("Cannot build without parameters and/or key material");
            return null;
        }
        if (((AesGcmSivParameters) this.first).getKeySizeBytes() == ((SecretBytes) this.second).size()) {
            if (((AesGcmSivParameters) this.first).hasIdRequirement() && (Integer) this.third == null) {
                AppLogger.fail("Cannot create key without ID requirement with parameters with ID requirement");
                return null;
            }
            if (!((AesGcmSivParameters) this.first).hasIdRequirement() && (Integer) this.third != null) {
                AppLogger.fail("Cannot create key with ID requirement with parameters without ID requirement");
                return null;
            }
            // NO_PREFIX, CRUNCHY and TINK are mapped; anything else is reported with its value and
            // yields null.
            AesGcmSivParameters.Variant variant = ((AesGcmSivParameters) this.first).getVariant();
            Bytes outputPrefixType;
            if (variant == AesGcmSivParameters.Variant.NO_PREFIX) {
                outputPrefixType = OutputPrefixUtil.EMPTY_PREFIX;
            } else if (variant == AesGcmSivParameters.Variant.CRUNCHY) {
                outputPrefixType = OutputPrefixUtil.getLegacyOutputPrefix((Integer) this.third);
            } else if (variant == AesGcmSivParameters.Variant.TINK) {
                outputPrefixType = OutputPrefixUtil.getTinkOutputPrefix((Integer) this.third);
            } else {
                ExceptionHelper.failUnknown(((AesGcmSivParameters) this.first).getVariant(), "Unknown AesGcmSivParameters.Variant: ");
                return null;
            }
            // The library builder derives the same output prefix.
            return AesGcmSivKey.builder().setParameters((AesGcmSivParameters) this.first).setKeyBytes((SecretBytes) this.second).setIdRequirement((Integer) this.third).build();
        }
        AppLogger.fail("Key size mismatch");
        return null;
    }

    /**
     * Hands a MultiTaskRunnable with code 24 to ThreadUtils.execute, the same entry point post
     * uses for init steps.
     */
    public void runDeferred() {
        ThreadUtils.execute(new MultiTaskRunnable(24, this));
    }

    /**
     * Builds a TransportContext from the backend name (first), the extras bytes (second) and the
     * priority (third). Only name and priority are checked, and each missing one is listed, so
     * with both null the report is "Missing required properties: backendName priority".
     */
    public TransportContext buildProperties() {
        String missingFields = "";
        if (((String) this.first) == null) {
            missingFields = " backendName";
        }
        if (((EventPriority) this.third) == null) {
            missingFields = missingFields + " priority";
        }
        if (!missingFields.isEmpty()) {
            ErrorReporter.reportMissing("Missing required properties:".concat(missingFields));
            return null;
        }
        return new TransportContext((String) this.first, (byte[]) this.second, (EventPriority) this.third);
    }

    /**
     * On API 30 and later the platform BiometricManager answers directly. Below that, an
     * authenticator set that AuthenticatorChecks.isSupportedCombination rejects returns -2 at once, and zero authenticators or no
     * KeyguardManager falls through to 12.
     */
    public int canAuthenticate2(int authenticators) {
        // injector is read only for its context, on the paths below API 30.
        BiometricInjector injector = (BiometricInjector) this.first;
        int sdk = Build.VERSION.SDK_INT;

        // second was created by the constructor for API 29 and later; a null there yields 1
        // instead of a platform answer.
        if (sdk >= 30) {
            BiometricManager biometricManager = (BiometricManager) this.second;
            if (biometricManager == null) {
                Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.");
                return 1;
            }
            return BiometricApi30Impl.canAuthenticate(biometricManager, authenticators);
        }
        // The combination is validated before any hardware or keyguard is consulted.
        if (!AuthenticatorChecks.isSupportedCombination(authenticators)) {
            return -2;
        }
        if (authenticators != 0) {
            Context context = injector.context;
            if (KeyguardUtils.getKeyguardManager(context) != null) {
                // When AuthenticatorChecks.isDeviceCredentialAllowed accepts the set, the answer depends only on whether the keyguard
                // reports a secure device: 0 if it does, else 11.
                if (AuthenticatorChecks.isDeviceCredentialAllowed(authenticators)) {
                    KeyguardManager keyguardManager = KeyguardUtils.getKeyguardManager(context);
                    boolean isDeviceSecure = keyguardManager == null ? false : KeyguardUtils.isDeviceSecure(keyguardManager);
                    if (isDeviceSecure) return 0;
                    return 11;
                }
                // On API 29 the platform check is asked without the authenticator set.
                if (sdk == 29) {
                    BiometricManager biometricManager = (BiometricManager) this.second;
                    if (biometricManager == null) {
                        Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.");
                        return 1;
                    }
                    return BiometricApi29Impl.canAuthenticate(biometricManager);
                }
                // Below API 28 the answer comes from the fingerprint helper alone.
                if (sdk != 28) {
                    return canAuthenticateFingerprint();
                }
                // On API 28 a device without the fingerprint feature, or a missing context or
                // package manager, ends at 12.
                boolean hasFingerprint = context != null
                        && context.getPackageManager() != null
                        && PackageUtils.hasSystemFeatureFingerprint(context.getPackageManager());
                if (hasFingerprint) {
                    KeyguardManager keyguardManager = KeyguardUtils.getKeyguardManager(injector.context);
                    boolean notSecure = keyguardManager == null ? true : !KeyguardUtils.isDeviceSecure(keyguardManager);
                    if (notSecure) {
                        // Delegate to FingerprintManager, for FingerprintManager specific states.
                        return canAuthenticateFingerprint();
                    }
                    // Example: on API 28 with a secure keyguard and a fingerprint check returning
                    // 11, the result is -1; only a fingerprint 0 passes through as 0.
                    if (canAuthenticateFingerprint() == 0) {
                        return 0;
                    }
                    return -1;
                }
            }
        }
        return 12;
    }

    /**
     * Kinds 8, 10 and 20 handle the app list; any other kind ignores it.
     */
    @Override
    public void onResults(List appInfoList) {
        switch (this.kind) {
            case 8: {
                AppLabelRepository repository = (AppLabelRepository) this.first;
                // Kind 8: the list travels inside an AppLibraryAdapter2 callback while the
                // repository task runs through DaoBase.execute; getClass() forces a
                // NullPointerException for a missing repository first.
                AppLibraryAdapter2 callback = new AppLibraryAdapter2(11, this, appInfoList);
                repository.getClass();
                DaoBase.execute(new LabelTask(12, repository, callback));
                return;
            }

            case 10: {
                // Kind 10 splits package names between the LinkedHashSets in first and second
                // using the preferences in third. The primary test runs first, so a package in
                // both groups lands only in first; null entries and packages in neither are
                // skipped, and duplicates collapse.
                AppGroupPreferences prefsManager = (AppGroupPreferences) this.third;
                if (appInfoList != null && !appInfoList.isEmpty()) {
                    Iterator appInfoIterator = appInfoList.iterator();
                    while (appInfoIterator.hasNext()) {
                        AppInfo appInfoWrapper = (LauncherAppItem) appInfoIterator.next();
                        if (appInfoWrapper == null) continue;
                        if (prefsManager.isInPrimary(appInfoWrapper.getPackageName())) {
                            ((LinkedHashSet) first).add(appInfoWrapper.getPackageName());
                            continue;
                        }
                        if (prefsManager.isInSecondary(appInfoWrapper.getPackageName())) {
                            ((LinkedHashSet) second).add(appInfoWrapper.getPackageName());
                        }
                    }
                }
                return;
            }

            // Kind 20 (the first commit's default; its builder is the category page's load,
            // Dispatcher(SwitchDelegate 26, titles by category id, categories, 20)).
            case 20: {
                // adaptedData is built from the whole list and the map in first, apart from the
                // filtered result below; both go to CategoryAppsResultTask.
                List adaptedData = ImageUtils.buildSortedAppList(appInfoList, (HashMap) first);
                CategoryAppListPage taskRecord = (CategoryAppListPage) ((SwitchDelegate) third).target;
                // The page's categoryId is the value each entry's category must equal.
                int profileId = taskRecord.categoryId;

                LinkedHashMap labelMap = new LinkedHashMap();
                List result;
                if (appInfoList != null && !appInfoList.isEmpty()) {
                    for (LauncherAppItem wrapper : (List<LauncherAppItem>) appInfoList) {
                        // Only entries that pass AppFilter, belong to the page's category and have
                        // an empty parentId are kept. Entries with an empty dedupe key are
                        // dropped.
                        if (AppFilter.instance.accepts(wrapper) && wrapper.category == profileId && TextUtils.isEmpty(wrapper.parentId)) {
                            String key = ImageUtils.getAppKey(wrapper);
                            if (TextUtils.isEmpty(key)) {
                                continue;
                            }
                            LauncherAppItem existing = (LauncherAppItem) labelMap.get(key);
                            // An entry replaces an earlier one with the same key only when it is
                            // preferred and the earlier one is not. Example: for one key, A (not
                            // preferred), then B (preferred), then C (preferred) keeps B.
                            if (existing != null && (!wrapper.preferred || existing.preferred)) {
                                continue;
                            }
                            // Replacing a key in a LinkedHashMap keeps its first position, but the
                            // NAME sort below sets the final order.
                            labelMap.put(key, wrapper);
                        }
                    }

                    result = new ArrayList();
                    for (LauncherAppItem entry : (Collection<LauncherAppItem>) labelMap.values()) {
                        // A null label becomes "", so every AdDisplayInfo has a title to sort by.
                        String title = entry.label;
                        if (title == null) {
                            title = "";
                        }
                        result.add(new AdDisplayInfo(entry, title));
                    }
                    ImageUtils.sortApps((ArrayList) result, SortOrder.NAME);
                } else {
                    // An empty or null input still posts an empty result list.
                    result = new ArrayList();
                }

                // Both lists are handed back through ThreadUtils.post with code 13.
                ThreadUtils.post(new CategoryAppsResultTask(this, adaptedData, result, 13));
                return;
            }

            default: {
                return;
            }
        }
    }

    /**
     * Returns 1 when no fingerprint helper was created, 12 when the isHardwareDetected check fails, and 11 when
     * it passes but the hasEnrolledFingerprints check does not.
     */
    public int canAuthenticateFingerprint() {
        // third is the FingerprintManagerHandle made by the biometric constructor only up to API
        // 29; on later versions it is null.
        FingerprintManagerHandle fingerprintCompat = (FingerprintManagerHandle) this.third;
        if (fingerprintCompat == null) {
            Log.e("BiometricManager", "Failure in canAuthenticate(). FingerprintManager was null.");
            return 1;
        }
        Context context2 = fingerprintCompat.context;
        // The fingerprint manager is looked up again for each check, and a null from either lookup
        // counts as that check failing.
        FingerprintManager fingerprintManager = FingerprintManagerApi23Impl.getFingerprintManagerOrNull(context2);
        if (fingerprintManager != null && FingerprintManagerApi23Impl.isHardwareDetected(fingerprintManager)) {
            FingerprintManager enrolledManager = FingerprintManagerApi23Impl.getFingerprintManagerOrNull(context2);
            if (enrolledManager != null && FingerprintManagerApi23Impl.hasEnrolledFingerprints(enrolledManager)) {
                return 0;
            }
            return 11;
        }
        return 12;
    }

    /**
     * A CANCELLED status is rewritten with the deadline text and fresh empty trailers only when a
     * deadline exists and has expired.
     */
    public void finishCall(Status status, Metadata trailers) {
        // third is the client call; the deadline comes from its call options.
        ClientCallImpl call = (ClientCallImpl) this.third;
        Deadline deadline = call.callOptions.getDeadline();
        // getClass() only forces a NullPointerException for a missing call context.
        call.context.getClass();

        if (deadline == null) {
            deadline = null;
        }

        // Example: an expired deadline turns CANCELLED into CANCELLED described as "ClientCall was
        // cancelled at or after deadline. " plus the stream's timeout insight; any other status,
        // or no deadline, passes unchanged with its own trailers.
        if (status.getCode() == Status.Code.CANCELLED && deadline != null && deadline.isExpired()) {
            InsightBuilder insight = new InsightBuilder();
            call.stream.appendTimeoutInsight(insight);
            status = Status.CANCELLED.withDescription("ClientCall was cancelled at or after deadline. " + insight);
            trailers = new Metadata();
        }
        PerfMark.b();
        // The status and trailers, possibly rewritten, go to a StreamClosed task on the call's
        // executor.
        call.callExecutor.execute(new StreamClosed(this, status, trailers));
    }

    /**
     * One-shot result store for the kind 27 latch of count 1. await with a zero timeout only tests
     * whether the latch is already open, and an interrupt is retried. The first call stores bool
     * in second and opens the latch; later calls change nothing. When third holds a LinkedList, a
     * DispatchRunnable with code 7 carrying the result is posted.
     */
    public synchronized void setResult(Boolean bool) {
        boolean await;
        while (true) {
            try {
                await = ((CountDownLatch) this.first).await(0L, TimeUnit.MILLISECONDS);
                break;
            } catch (InterruptedException ignore) {
                // This prevents the setResult call from being interrupted.
            }
        }
        // Because the method is synchronized, two racing callers cannot both see the latch closed,
        // so only one value is ever stored.
        if (!await) {
            this.second = bool;
            ((CountDownLatch) this.first).countDown();
            if (((LinkedList) this.third) != null) {
                ThreadUtils.post(new DispatchRunnable(7, this, bool));
            }
        }
    }

    /**
     * A bundle key counts when its string value equals the androidx_startup resource string; the
     * class it names is loaded and kept in the set in second if it implements Initializer, else
     * skipped. Each collected class is then built through resolveComponent with one in-progress
     * set shared by the whole pass. A null bundle does nothing; a class that cannot be loaded ends
     * in StartupException.
     */
    public void loadStartupInitializers(Bundle bundle) {
        HashSet startupComponentClasses = (HashSet) this.second;
        Context applicationContext = (Context) this.third;
        String metadataValue = applicationContext.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                HashSet dependencyClasses = new HashSet();
                for (String className : bundle.keySet()) {
                    if (metadataValue.equals(bundle.getString(className, null))) {
                        Class cls = Class.forName(className);
                        if (Initializer.class.isAssignableFrom(cls)) {
                            startupComponentClasses.add(cls);
                        }
                    }
                }
                // The set in second persists on the instance, so classes found by an earlier call
                // are resolved again here, though their cached components return at once.
                for (Class componentClass : (HashSet<Class>) startupComponentClasses) {
                    resolveComponent(componentClass, dependencyClasses);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    /**
     * Generic constructor: the slots are stored as given and the caller picks the kind.
     */
    public Dispatcher(int kind, Object first, Object second, Object third, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Argument order differs from the slots: the first argument goes to third, and the fourth
     * argument goes to fourth.
     */
    public Dispatcher(Object third, Object first, Object second, Object fourth, int kind, boolean flag) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
    }

    /**
     * Kind 12 (PageContainer.placeRestPages): the new page is in, so the items that found no page
     * are placed from the last valid page on; then the placement's task runs.
     */
    @Override
    public void onResult(DockGridLayout newPage) {
        PageContainer container = (PageContainer) this.third;
        ArrayList items = (ArrayList) this.first;
        // Placement starts at index countValidPages() - 1, so with three valid pages it starts at
        // index 2; second and the remaining items travel in the MacKeyParams with flag 1.
        CompatUtils.forEachVisibleChild(container, new MacKeyParams(container, container.countValidPages() - 1, this.second, items, 1));
        ((Runnable) this.fourth).run();
    }

    /** Kind 12: no page could be added; the placement's task runs and the items stay where they are. */
    @Override
    public void onCancel2() {
        ((Runnable) this.fourth).run();
    }

    /**
     * Stores the callback in third, the list in second and the map in first, the layout the kind
     * 20 branch of onResults reads.
     */
    public Dispatcher(ResultsCallback callback, List list, HashMap map, int kind) {
        this.kind = kind;
        this.third = callback;
        this.second = list;
        this.first = map;
    }

    /**
     * Argument order is third, first, second, as in the six-argument form without fourth.
     */
    public Dispatcher(Object third, Object first, Object second, int kind) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 27: a latch of count 1 that setResult opens once; second and third start null.
     */
    public Dispatcher() {
        this.kind = 27;
        this.first = new CountDownLatch(1);
    }

    /**
     * Kind 0, startup: third keeps the application context rather than the given one, first is the
     * component cache and second the set of initializer classes.
     */
    public Dispatcher(Context context) {
        this.kind = 0;
        this.third = context.getApplicationContext();
        this.second = new HashSet();
        this.first = new HashMap();
    }

    /**
     * Kind 15: first is the list collectMatchingChildren fills, second the MeasureHolder
     * applyChildLayout reuses, third the root container applyMargins lays out.
     */
    public Dispatcher(ConstraintWidgetContainer container) {
        this.kind = 15;
        this.first = new ArrayList();
        this.second = new MeasureHolder();
        this.third = container;
    }

    /**
     * Kind 11 keeps only the event source in third.
     */
    public Dispatcher(EventSource source) {
        this.kind = 11;
        this.third = source;
    }

    /**
     * Kind 17: second is the BiometricManager from API 29 on, third the fingerprint helper up to
     * API 29, so API 29 has both and API 30 and later only second.
     */
    public Dispatcher(BiometricInjector injector) {
        this.kind = 17;
        Context context = injector.context;
        this.first = injector;
        int sdk = Build.VERSION.SDK_INT;
        this.second = sdk >= 29 ? BiometricApi29Impl.create(context) : null;
        this.third = sdk <= 29 ? new FingerprintManagerHandle(context, 2) : null;
    }

    /**
     * Kind 22: the observer goes through LauncherUtils.checkNotNull with the label "observer"
     * before it is stored in first, and third holds the call every listener method uses.
     */
    public Dispatcher(ClientCallImpl call, ClientCall.Listener observer) {
        this.kind = 22;
        this.third = call;
        LauncherUtils.checkNotNull(observer, "observer");
        this.first = observer;
    }

    /**
     * Only the kind is set; every slot starts null.
     */
    public Dispatcher(int kind) {
        this.kind = kind;
    }

}
