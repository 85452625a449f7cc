/*
 * Holds three untyped slots (primary, secondary, tertiary) and a fixed kind code, and uses that
 * one shape for many unrelated jobs: loading launcher shortcuts, answering a billing purchase
 * query, running app drawer menu actions, building Tink AES keys and parameters, checking
 * biometric support, discovering and starting androidx.startup initializers, measuring
 * constraint-layout widgets and ranking search matches. Each constructor fixes what the slots
 * hold, and each method casts them to the types it expects, so a method only works on a holder
 * built for it. The callbacks onResult and onFinished branch on kind to pick the job. Builders
 * follow a set-then-build order: setKeySize, setTagSize or setBackendName fill slots that the
 * matching build method later checks for null. A single process-wide holder is created lazily
 * under a lock by getInstance.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Trace;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;

import com.lanravik.launcher.R;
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

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * The only instance fields are the three slots and kind, so the slot layout chosen by the
 * constructor is the whole contract. Calling a method meant for another layout fails with a
 * ClassCastException or works on the wrong objects.
 */
public final class StateHolder implements unnamed.WrapperInterface1, WrapperInterface2, unnamed.ListCallback, Callback2, unnamed.PurchaseQueryCallback, unnamed.ItemsCallback, PanelCallback, IconResultListener {
    /**
     * Published by getInstance and volatile, so a thread that sees it non-null outside the lock
     * also sees the constructed holder's slots.
     */
    public static volatile unnamed.StateHolder instance;

    /** A fraction held to 0..1. */
    public static float clamp(float value) {
        // Math.min caps at 1 first, then Math.max lifts to 0: 1.4f gives 1, -0.3f gives 0 and
        // 0.25f is unchanged. A NaN input passes through both calls as NaN.
        return Math.max(0f, Math.min(1f, value));
    }
    /**
     * Meaning depends on the constructor; for example, kind 0 keeps its map of initialized startup
     * components here and kind 9 keeps its shortcut list here.
     */
    public Object primary;
    /**
     * For kind 9 this carries the shortcut load status string, and for kind 21 it carries the
     * BiometricManager.
     */
    public Object secondary;
    /**
     * Often the owner or context, such as the application Context of kind 0 or the layout root of
     * kind 19.
     */
    public Object tertiary;
    /**
     * Set once by every constructor; onResult and onFinished switch on it, and the copy
     * constructor carries it over.
     */
    public final int kind;
    /**
     * Guards only the first creation in getInstance.
     */
    public static final Object lock = new Object();
    public static final float[][] wobbleTable = {
        {0.0F, 0.0F, 0.00f, 1.00f},
        {-40.0F, 18.0F, 0.06f, 0.90f},
        {38.0F, -22.0F, 0.08f, 0.95f},
        {-22.0F, -44.0F, 0.12f, 0.85f},
        {46.0F, 30.0F, 0.10f, 0.80f},
        {-58.0F, -10.0F, 0.16f, 0.90f},
        {12.0F, 52.0F, 0.14f, 0.85f},
        {60.0F, -48.0F, 0.20f, 0.80f},
        {-70.0F, 40.0F, 0.22f, 0.90f},
        {24.0F, -70.0F, 0.24f, 0.85f},
        {-30.0F, 74.0F, 0.26f, 0.80f},
        {76.0F, 10.0F, 0.28f, 0.90f},
        {-84.0F, -56.0F, 0.30f, 0.85f},
        {50.0F, 80.0F, 0.32f, 0.80f}
    };
    /**
     * Shared constant built with the plain four-slot constructor as kind 2, with a zero-length int
     * array as its word-start list, which is the slot layout matchRank reads.
     */
    public static final unnamed.StateHolder empty = new unnamed.StateHolder("", new int[0], "", 2);

    /**
     * Kind 17 keeps the entries and the set as given and gathers the positive badge counts in list
     * order. An entry with no badge, or with a count of zero or below, adds nothing. Example:
     * badge counts 3, none, 0 and 5 leave tertiary as [3, 5].
     */
    public StateHolder(List<unnamed.WorkspaceEntry> list, Set set) {
        kind = 17;
        primary = list;
        secondary = set;
        tertiary = new ArrayList<Integer>();
        for (unnamed.WorkspaceEntry entry : list) {
            unnamed.BadgeInfo badgeInfo = entry.badge;
            if (badgeInfo != null && badgeInfo.count > 0) {
                ((ArrayList)tertiary).add(badgeInfo.count);
            }
        }
    }

    /**
     * Returns a new list, which is empty when the input list or the component is null. A shortcut
     * is kept only if it is non-null and enabled, its activity equals the component, its package
     * equals the component's package, and the serial number of its user (looked up through Shared)
     * equals j.
     */
    public static ArrayList filterShortcuts(
            List list,
            ComponentName componentName,
            long j) {
        ArrayList arrayList = new ArrayList();
        // Created fresh for each call and handed to the IdFilterPredicate below, so whatever the
        // predicate records does not carry over between calls.
        java.util.HashSet hashSet = new java.util.HashSet();
        if (list != null && componentName != null) {
            for (ShortcutInfo shortcutInfo : (List<ShortcutInfo>) list) {
                if (shortcutInfo != null
                        && shortcutInfo.isEnabled()
                        && componentName.equals(shortcutInfo.getActivity())
                        && componentName.getPackageName().equals(shortcutInfo.getPackage())
                        && unnamed.Shared.INSTANCE.getSerialNumber(shortcutInfo.getUserHandle()) == j) {
                    arrayList.add(shortcutInfo);
                }
            }
            // Sorting happens before the removeIf pass, so the predicate sees the shortcuts in
            // this order: ShortcutSortKey(1), then the integer ShortcutRankKey(0), then
            // ShortcutSortKey(2) as the final tie-breaker.
            arrayList.sort(
                    Comparator.comparing(new unnamed.ShortcutSortKey(1))
                            .thenComparingInt(new unnamed.ShortcutRankKey(0))
                            .thenComparing(new unnamed.ShortcutSortKey(2)));
            arrayList.removeIf(new IdFilterPredicate(hashSet, 0));
        }
        return arrayList;
    }

    /**
     * Same clamp as clamp(float): 2f gives 1, -1f gives 0.
     */
    public static float clamp01(float f) {
        return Math.max(0.0f, Math.min(1.0f, f));
    }

    /**
     * Double-checked creation: the unlocked read skips the lock once the holder exists, and the
     * second check inside the lock stops two racing threads from both constructing one. The
     * context is read only on the first call; later callers get the holder built from the first
     * caller's application context.
     */
    public static unnamed.StateHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new unnamed.StateHolder(context);
                }
            }
        }
        return instance;
    }

    /**
     * Builds a kind 9 result whose primary slot is the shortcut list and whose secondary slot is
     * the status. The status ends as denied, profile_unavailable, empty or ready. It stays at the
     * constructor's unavailable when the component string does not parse, the package is disabled
     * for that user, or the query returns null.
     */
    public static unnamed.StateHolder loadShortcutsResult(unnamed.LauncherItemEntity mt) {
        unnamed.StateHolder result = new unnamed.StateHolder(9);
        ArrayList arrayList = (ArrayList) result.primary;
        try {
            // unflattenFromString returns null for a string it cannot parse. That case does not
            // fail here; it falls through to the unavailable status further down.
            ComponentName componentName =
                    ComponentName.unflattenFromString(mt.componentName);
            Context context = unnamed.CoreApplication.instance;
            LauncherApps launcherApps = context.getSystemService(LauncherApps.class);
            // A missing LauncherApps service or a failed ClampUtils.hasShortcutAccess check stops
            // before any query, with status denied and an empty list.
            if (launcherApps == null
                    || !unnamed.ClampUtils.hasShortcutAccess((LauncherApps) context.getSystemService("launcherapps"))) {
                result.secondary = "denied";
                return result;
            }
            UserHandle userHandle =
                    unnamed.Shared.INSTANCE.getUserHandle(mt.userId);
            UserManager userManager = context.getSystemService(UserManager.class);
            // The user handle must resolve, its profile must pass isProfileAvailable, and the user
            // must be unlocked. A locked profile therefore reports profile_unavailable.
            if (userHandle == null
                    || !unnamed.ClampUtils.isProfileAvailable(userHandle)
                    || userManager == null
                    || !userManager.isUserUnlocked(userHandle)) {
                result.secondary = "profile_unavailable";
                return result;
            }
            if (componentName != null
                    && launcherApps.isPackageEnabled(componentName.getPackageName(), userHandle)) {
                List shortcutsList =
                        unnamed.ClampUtils.queryShortcuts(componentName, 11, mt.userId);
                if (shortcutsList != null) {
                    // The filter receives mt.userId as the value compared with each shortcut's
                    // user serial number, and each kept shortcut is wrapped together with its
                    // ClampUtils label.
                    for (ShortcutInfo shortcutInfo : (ArrayList<ShortcutInfo>) filterShortcuts(shortcutsList, componentName, mt.userId)) {
                        arrayList.add(
                                new ShortcutWrapper(
                                        shortcutInfo, unnamed.ClampUtils.getShortcutLabel(shortcutInfo)));
                    }
                    // Set only after the loop, so a query whose shortcuts all fail the filter
                    // reports empty, not ready.
                    result.secondary = arrayList.isEmpty() ? "empty" : "ready";
                }
            }
            return result;
        } catch (RuntimeException unused) {
            // Any RuntimeException from the service calls empties the list but leaves secondary as
            // it was. An exception inside the loop therefore leaves the status unavailable with no
            // shortcuts.
            arrayList.clear();
            return result;
        }
    }

    /**
     * Kind 19 (built from a layout root). Refills primary with the children whose horizontal or
     * vertical behavior code is 3, the same code measureWidget treats as a match on that axis. The
     * old contents are cleared first, so the list reflects only this call.
     */
    public void collectMatches(unnamed.ConstraintWidgetContainer layoutState) {
        ArrayList arrayList = (ArrayList) primary;
        arrayList.clear();
        int size = layoutState.children.size();
        for (int i = 0; i < size; i++) {
            unnamed.ConstraintWidget item = layoutState.children.get(i);
            int[] behaviors = item.dimensionBehaviors;
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                arrayList.add(item);
            }
        }
        // The measure graph is flagged dirty on every call, even when no child matched.
        layoutState.measureGraph.dirty = true;
    }

    @Override
    public void onItemsReady(java.util.LinkedHashSet<String> linkedHashSet) {
        synchronized ((java.util.LinkedHashSet<String>) primary) {
            ((java.util.LinkedHashSet<String>) primary).addAll(linkedHashSet);
        }
        if (((java.util.concurrent.atomic.AtomicInteger) secondary).decrementAndGet() == 0) {
            // The union is copied under the lock, so the callback gets a snapshot that later
            // merges cannot change.
            java.util.LinkedHashSet<String> items = new java.util.LinkedHashSet<>();
            synchronized ((java.util.LinkedHashSet<String>) primary) {
                items.addAll((java.util.LinkedHashSet<String>) primary);
            }
            // A settings change is recorded only when the merged set is non-empty, but the
            // callback is invoked either way, possibly with an empty set.
            if (!items.isEmpty()) {
                unnamed.AppUiHelper.recordSettingsChangeIfEligible("category_assignment");
            }
            ((unnamed.ItemsCallback) tertiary).onItemsReady(items);
        }
    }

    @Override
    public void onQueryResult(unnamed.BillingSetupResult billingSetupResult, List purchases) {
        unnamed.PurchaseQueryListener purchaseQueryListener = (unnamed.PurchaseQueryListener) tertiary;
        unnamed.BillingController billingController = purchaseQueryListener.verifier;
        HashMap hashMap = unnamed.BillingController.recentTokenTimes;
        List purchaseRecords = billingController.toPurchaseRecords("subs", purchases);
        int i = ((unnamed.BillingSetupResult) primary).responseCode;
        List list = (List) secondary;
        int i2 = billingSetupResult.responseCode;
        unnamed.ProductIdProvider productIds = purchaseQueryListener.productLookup;
        unnamed.Consumer2 executor = purchaseQueryListener.executor;
        boolean restoreEnabled = purchaseQueryListener.restoreEnabled;
        unnamed.EventLogger eventLogger = purchaseQueryListener.logger;
        boolean verified = purchaseQueryListener.verified;
        long startMillis = purchaseQueryListener.timeoutMs;
        unnamed.SearchResultCollector collector = new unnamed.SearchResultCollector(productIds, true);
        ArrayList purchaseRecords2 = (ArrayList) collector.host;
        ArrayList purchaseRecords1 = (ArrayList) collector.groups;
        // Records from a query count towards the choice only when that query's response code is 0.
        if (i == 0) {
            collector.collectMatches(new ArrayList(list));
        }
        if (i2 == 0) {
            collector.collectMatches(new ArrayList(purchaseRecords));
        }
        unnamed.TaggedHolder holder;
        // Outcomes in priority order: collector groups present, then a best record, then a
        // combined record reported as purchase_pending, then the first failing response code, and
        // finally a not-found result with no product id and purchase time -1.
        if (!purchaseRecords1.isEmpty()) {
            List matchingPurchases = unnamed.AppUtils3.findRelatedPurchases((unnamed.PurchaseRecord) collector.best, purchaseRecords2, productIds);
            unnamed.PurchaseRecord purchaseRecord = (unnamed.PurchaseRecord) collector.best;
            holder = new unnamed.TaggedHolder(unnamed.BillingResult.fromPurchase(true, purchaseRecord.productId, purchaseRecord.purchaseTime, "billing_query"), purchaseRecords1, (unnamed.PurchaseRecord) collector.best, matchingPurchases);
        } else {
            if (collector.best != null) {
                List matchingPurchases2 = unnamed.AppUtils3.findRelatedPurchases((unnamed.PurchaseRecord) collector.best, purchaseRecords2, productIds);
                unnamed.PurchaseRecord purchaseRecord2 = (unnamed.PurchaseRecord) collector.best;
                holder = new unnamed.TaggedHolder(unnamed.BillingResult.fromPurchase(true, purchaseRecord2.productId, purchaseRecord2.purchaseTime, "billing_query"), null, (unnamed.PurchaseRecord) collector.best, matchingPurchases2);
            } else {
                unnamed.PurchaseRecord purchaseRecord3 = (unnamed.PurchaseRecord) collector.combined;
                if (purchaseRecord3 != null) {
                    // Built from response code 0 and then marked pending, so the pending state
                    // reaches listeners through the status field rather than as an error code.
                    unnamed.BillingResult billingResult = unnamed.BillingResult.fromResponseCode(0, "billing_query");
                    billingResult.productId = purchaseRecord3.productId;
                    billingResult.status = "purchase_pending";
                    holder = new unnamed.TaggedHolder(billingResult, null, (unnamed.PurchaseRecord) collector.combined, null);
                } else {
                    // the first failed response code decides the error
                    int code = i != 0 ? i : i2;
                    // Example: first query 0 and subs query 6 gives 6, while 3 and 6 gives 3. The
                    // not-found result follows only when both codes are 0 and nothing was found.
                    if (code != 0) {
                        unnamed.BillingResult billingResult2 = unnamed.BillingResult.fromResponseCode(code, "billing_query");
                        holder = new unnamed.TaggedHolder(billingResult2, null, null, null);
                    } else {
                        holder = new unnamed.TaggedHolder(unnamed.BillingResult.fromPurchase(false, "", -1L, "billing_query"), null, null, null);
                    }
                }
            }
        }
        // The record the holder carries; below, it decides whether a selection reason is given.
        unnamed.PurchaseRecord purchaseRecord4 = (unnamed.PurchaseRecord) holder.second;
        // Time elapsed since the listener's timeoutMs value on the elapsedRealtime clock, floored
        // at 0 so a value ahead of the clock cannot give a negative duration.
        long max = Math.max(0L, SystemClock.elapsedRealtime() - startMillis);
        ArrayList<unnamed.PurchaseRecord> arrayList = new ArrayList<>();
        // Both lists are merged whatever the response codes, so the statistics also count records
        // from a failed query's list.
        arrayList.addAll(list);
        arrayList.addAll(purchaseRecords);
        ArrayList arrayList2 = new ArrayList();
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        // Counts unknown product ids (i3), known ones (i4), and known ones in purchase state 2
        // (i5), and keeps at most four known records as samples. Example: five records with one
        // unknown id and two in state 2 give i3 = 1, i4 = 4, i5 = 2 and four samples.
        for (unnamed.PurchaseRecord purchaseRecord5 : arrayList) {
            if (!unnamed.AppUtils3.isKnownProductId(purchaseRecord5.productId, productIds)) {
                i3++;
                continue;
            }
            i4++;
            if (purchaseRecord5.purchaseState == 2) {
                i5++;
            }
            if (arrayList2.size() < 4) {
                arrayList2.add(new unnamed.PurchaseItem(purchaseRecord5));
            }
        }
        unnamed.BillingQueryStats stats = new unnamed.BillingQueryStats(i, i2, list.size(), purchaseRecords.size(), i4, i3, i5, max);
        String selection;
        // A reason is given only when a record was chosen and at least one known record exists.
        // With exactly one known record, it is the only candidate. With more, the reason is
        // prefer-lifetime when the chosen record is the subscription product and some record in
        // purchase state 1 is the lifetime product; otherwise it is newest.
        if (purchaseRecord4 != null && i4 > 0) {
            if (i4 != 1) {
                boolean selectedSubscription = productIds != null && Objects.equals(purchaseRecord4.productId, productIds.getSubscriptionProductId());
                boolean hasLifetime = false;
                for (unnamed.PurchaseRecord record : arrayList) {
                    if (record.purchaseState == 1 && productIds != null && Objects.equals(record.productId, productIds.getLifetimeProductId())) {
                        hasLifetime = true;
                        break;
                    }
                }
                selection = selectedSubscription && hasLifetime ? "prefer_lifetime_over_subscription" : "selected_newest_purchase";
            } else {
                selection = "selected_only_visible_pro_candidate";
            }
        } else {
            selection = "";
        }
        unnamed.RewardRequest rewardRequest = new unnamed.RewardRequest(stats, arrayList2, selection);
        if (eventLogger != null) {
            String str;
            String str2;
            String str3;
            // When both queries succeed, the log says found or empty depending on the candidate
            // count. Any failure logs billing_query_failed with a reason built from both codes.
            if (i == 0 && i2 == 0) {
                if (stats.candidateCount <= 0) {
                    str = "billing_query_empty";
                    str2 = "not_found";
                } else {
                    str = "billing_purchase_found";
                    str2 = "running";
                }
                str3 = "";
            } else {
                str3 = ConcatHelpers.concatIntPair(i, i2, "billing_query_response_", "_");
                str = "billing_query_failed";
                str2 = "unavailable";
            }
            unnamed.BillingController.trackBillingQuery(eventLogger, str, str2, rewardRequest, str3);
        }
        unnamed.SkinManager billingClient = unnamed.BillingHelper.client;
        // A non-empty first list on the holder sends it to acknowledgePurchases; otherwise its
        // result, record and related list go to sendPurchaseEvent. Both paths receive the same
        // executor, flags, logger and reward request.
        if (!(((List) holder.first).isEmpty())) {
            purchaseQueryListener.verifier.acknowledgePurchases(holder, executor, restoreEnabled, eventLogger, rewardRequest, verified);
        } else {
            purchaseQueryListener.verifier.sendPurchaseEvent(
                    (unnamed.BillingResult) holder.third,
                    (unnamed.PurchaseRecord) holder.second,
                    (List) holder.fourth,
                    executor,
                    restoreEnabled,
                    eventLogger,
                    rewardRequest,
                    verified);
        }
    }

    /**
     * The app drawer popup's window is removed before the action runs, so it goes even when the
     * action returns early. Ordinal 0 opens app info, 1 adds to the home screen, 2 edits the app and 3 uninstalls. Any
     * other ordinal does nothing.
     */
    @Override
    public void launchAction() {
        // For this callback, tertiary is the menu's ActionHost, primary the chosen AppMenuAction
        // and secondary the app entry.
        unnamed.ActionHost menu = (unnamed.ActionHost) tertiary;
        unnamed.BaseLauncherActivity launcher = (unnamed.BaseLauncherActivity) menu.componentContext;
        unnamed.OperationDispatcher dispatcher = (unnamed.OperationDispatcher) launcher.getLauncherModel().dispatcher;
        unnamed.CellPosition position = null;
        dispatcher.dispatchOperation(new unnamed.WindowContainerChange(0, 10004, -1, null));
        unnamed.AppMenuAction action = (unnamed.AppMenuAction) primary;
        unnamed.LauncherItemEntity app = (unnamed.LauncherItemEntity) secondary;
        Context context = (Context) menu.componentContext;
        switch (action.ordinal()) {
            case 0: {
                // The package comes from the flattened component when it parses, otherwise from
                // the entry itself; cases 0 and 3 share this lookup.
                ComponentName componentName = ComponentName.unflattenFromString(app.componentName);
                String packageName;
                if (componentName != null) {
                    packageName = componentName.getPackageName();
                } else {
                    packageName = app.getPackageName();
                }
                // An empty package is logged under appDrawerAppInfo and nothing is opened.
                if (TextUtils.isEmpty(packageName)) {
                    unnamed.Logger5.logMessage("appDrawerAppInfo", "packageName is empty, component=" + app.componentName, false);
                    return;
                }
                com.lanravik.core.utils.AppUtils.openAppDetails(context, packageName);
                return;
            }
            case 1:
                // This version's add-to-home, the drawer popup's (Dispatcher); the other
                // version's page-slot search is StateHolderAddToHomeCopy.
                unnamed.Dispatcher.addToHome((unnamed.WindowHost) launcher, context, app);
                return;
            case 2:
                unnamed.IconEditHelper.requestIconLabelEdit((unnamed.ComponentContext) launcher, app);
                return;
            case 3: {
                ComponentName componentName = ComponentName.unflattenFromString(app.componentName);
                String packageName;
                if (componentName != null) {
                    packageName = componentName.getPackageName();
                } else {
                    packageName = app.getPackageName();
                }
                // Without a package nothing is uninstalled; the empty case is logged under
                // appDrawerUninstall.
                if (TextUtils.isEmpty(packageName)) {
                    unnamed.Logger5.logMessage("appDrawerUninstall", "packageName is empty, component=" + app.componentName, false);
                    return;
                }
                com.lanravik.core.utils.AppUtils.uninstallApp(context, packageName);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Checks run in order: parameters and key material present, key size equal to the material
     * length, then the parameters' ID requirement matching whether tertiary holds an ID. Each
     * failed check goes to ErrorReporter.fail, and the null return is reached only if that call returns.
     */
    public AesCmacKey buildCmacKey() throws GeneralSecurityException {
        // Slots: primary holds the AesCmacParameters, secondary the SecretBytes key material, and
        // tertiary the optional Integer ID.
        AesCmacParameters params = (AesCmacParameters) primary;
        if (params != null) {
            com.google.crypto.tink.util.SecretBytes material = (com.google.crypto.tink.util.SecretBytes) secondary;
            if (material != null) {
                // Example: parameters for a 32-byte key with 16 bytes of material fail as a size
                // mismatch.
                if (params.getKeySizeBytes() == material.size()) {
                    if (params.hasIdRequirement() && (Integer) tertiary == null) {
                        unnamed.ErrorReporter.fail("Cannot create key without ID requirement with parameters with ID requirement");
                        return null;
                    }
                    if (!((AesCmacParameters) primary).hasIdRequirement() && (Integer) tertiary != null) {
                        unnamed.ErrorReporter.fail("Cannot create key with ID requirement with parameters without ID requirement");
                        return null;
                    }
                    AesCmacParameters.Variant variant = ((AesCmacParameters) primary).getVariant();
                    Bytes prefix;
                    // Variant to prefix: NO_PREFIX takes the empty prefix, LEGACY and CRUNCHY the
                    // legacy prefix of the ID, and TINK the Tink prefix. Any other variant is
                    // reported through ErrorReporter3, and null is returned.
                    if (variant == AesCmacParameters.Variant.NO_PREFIX) {
                        prefix = OutputPrefixUtil.EMPTY_PREFIX;
                    } else if (variant != AesCmacParameters.Variant.LEGACY && variant != AesCmacParameters.Variant.CRUNCHY) {
                        if (variant != AesCmacParameters.Variant.TINK) {
                            unnamed.ErrorReporter3.reportValue(((AesCmacParameters) primary).getVariant(), "Unknown AesCmacParametersParameters.Variant: ");
                            return null;
                        }
                        prefix = OutputPrefixUtil.getTinkOutputPrefix((Integer) tertiary);
                    } else {
                        prefix = OutputPrefixUtil.getLegacyOutputPrefix((Integer) tertiary);
                    }
                    // The library builder derives the same output prefix.
                    return AesCmacKey.builder().setParameters((AesCmacParameters) primary).setAesKeyBytes((com.google.crypto.tink.util.SecretBytes) secondary).setIdRequirement((Integer) tertiary).build();
                }
                unnamed.ErrorReporter.fail("Key size mismatch");
                return null;
            }
        }
        unnamed.ErrorReporter.fail("Cannot build without parameters and/or key material");
        return null;
    }

    /**
     * Reads the key size set by setKeySize (primary), the tag size set by setTagSize (secondary)
     * and a variant in tertiary. It reports the first one still null, in the order key size, tag
     * size, variant. The Tink builder's build may still throw GeneralSecurityException on the
     * values.
     */
    public AesCmacParameters buildCmacParams() throws GeneralSecurityException {
        Integer keySize = (Integer) primary;
        if (keySize != null) {
            if ((Integer) secondary != null) {
                if ((AesCmacParameters.Variant) tertiary != null) {
                    return AesCmacParameters.builder().setKeySizeBytes(keySize).setTagSizeBytes((Integer) secondary).setVariant((AesCmacParameters.Variant) tertiary).build();
                }
                unnamed.ErrorReporter.fail("variant not set");
                return null;
            }
            unnamed.ErrorReporter.fail("tag size not set");
            return null;
        }
        unnamed.ErrorReporter.fail("key size not set");
        return null;
    }

    /**
     * Same checks as buildCmacKey, for AesEaxParameters. Unlike the CMAC path there is no LEGACY
     * branch, so only NO_PREFIX, CRUNCHY and TINK pass and any other variant is reported.
     */
    public AesEaxKey buildEaxKey() throws GeneralSecurityException {
        AesEaxParameters params = (AesEaxParameters) primary;
        if (params != null) {
            com.google.crypto.tink.util.SecretBytes material = (com.google.crypto.tink.util.SecretBytes) secondary;
            if (material != null) {
                if (params.getKeySizeBytes() == material.size()) {
                    if (params.hasIdRequirement() && (Integer) tertiary == null) {
                        unnamed.ErrorReporter.fail("Cannot create key without ID requirement with parameters with ID requirement");
                        return null;
                    }
                    if (!((AesEaxParameters) primary).hasIdRequirement() && (Integer) tertiary != null) {
                        unnamed.ErrorReporter.fail("Cannot create key with ID requirement with parameters without ID requirement");
                        return null;
                    }
                    AesEaxParameters.Variant variant = ((AesEaxParameters) primary).getVariant();
                    Bytes prefix;
                    if (variant == AesEaxParameters.Variant.NO_PREFIX) {
                        prefix = OutputPrefixUtil.EMPTY_PREFIX;
                    } else if (variant == AesEaxParameters.Variant.CRUNCHY) {
                        prefix = OutputPrefixUtil.getLegacyOutputPrefix((Integer) tertiary);
                    } else {
                        if (variant != AesEaxParameters.Variant.TINK) {
                            unnamed.ErrorReporter3.reportValue(((AesEaxParameters) primary).getVariant(), "Unknown AesEaxParameters.Variant: ");
                            return null;
                        }
                        prefix = OutputPrefixUtil.getTinkOutputPrefix((Integer) tertiary);
                    }
                    return AesEaxKey.builder().setParameters((AesEaxParameters) primary).setKeyBytes((com.google.crypto.tink.util.SecretBytes) secondary).setIdRequirement((Integer) tertiary).build();
                }
                unnamed.ErrorReporter.fail("Key size mismatch");
                return null;
            }
        }
        unnamed.ErrorReporter.fail("Cannot build without parameters and/or key material");
        return null;
    }

    /** Callback2's finish event: the same as onFinished (Controller2.finish treats the two alike). */
    @Override
    public void onEvent() {
        onFinished();
    }

    /**
     * Kind 10 posts one runnable and every other kind posts another, both through ThreadUtils.post.
     */
    @Override
    public void onFinished() {
        switch (kind) {
            case 10:
                unnamed.ThreadUtils.post(new unnamed.DispatchRunnable8(8, this));
                return;
            default:
                unnamed.ThreadUtils.post(new unnamed.NotifyRunnable(0, this));
                return;
        }
    }

    /**
     * Same pattern for AES-GCM: parameters present, material of matching size, and a consistent ID
     * requirement, then NO_PREFIX, CRUNCHY or TINK. The key bytes go to setKeyBytes.
     */
    public AesGcmKey buildGcmKey() throws GeneralSecurityException {
        AesGcmParameters params = (AesGcmParameters) primary;
        if (params != null) {
            com.google.crypto.tink.util.SecretBytes material = (com.google.crypto.tink.util.SecretBytes) secondary;
            if (material != null) {
                if (params.getKeySizeBytes() == material.size()) {
                    if (params.hasIdRequirement() && (Integer) tertiary == null) {
                        unnamed.ErrorReporter.fail("Cannot create key without ID requirement with parameters with ID requirement");
                        return null;
                    }
                    if (!((AesGcmParameters) primary).hasIdRequirement() && (Integer) tertiary != null) {
                        unnamed.ErrorReporter.fail("Cannot create key with ID requirement with parameters without ID requirement");
                        return null;
                    }
                    AesGcmParameters.Variant variant = ((AesGcmParameters) primary).getVariant();
                    Bytes prefix;
                    if (variant == AesGcmParameters.Variant.NO_PREFIX) {
                        prefix = OutputPrefixUtil.EMPTY_PREFIX;
                    } else if (variant == AesGcmParameters.Variant.CRUNCHY) {
                        prefix = OutputPrefixUtil.getLegacyOutputPrefix((Integer) tertiary);
                    } else {
                        if (variant != AesGcmParameters.Variant.TINK) {
                            unnamed.ErrorReporter3.reportValue(((AesGcmParameters) primary).getVariant(), "Unknown AesGcmParameters.Variant: ");
                            return null;
                        }
                        prefix = OutputPrefixUtil.getTinkOutputPrefix((Integer) tertiary);
                    }
                    return AesGcmKey.builder().setParameters((AesGcmParameters) primary).setKeyBytes((com.google.crypto.tink.util.SecretBytes) secondary).setIdRequirement((Integer) tertiary).build();
                }
                unnamed.ErrorReporter.fail("Key size mismatch");
                return null;
            }
        }
        unnamed.ErrorReporter.fail("Cannot build without parameters and/or key material");
        return null;
    }

    /**
     * Same pattern for AES-GCM-SIV, with the same three accepted variants and the same order of
     * checks as the GCM builder.
     */
    public AesGcmSivKey buildGcmSivKey() throws GeneralSecurityException {
        AesGcmSivParameters params = (AesGcmSivParameters) primary;
        if (params != null) {
            com.google.crypto.tink.util.SecretBytes material = (com.google.crypto.tink.util.SecretBytes) secondary;
            if (material != null) {
                if (params.getKeySizeBytes() == material.size()) {
                    if (params.hasIdRequirement() && (Integer) tertiary == null) {
                        unnamed.ErrorReporter.fail("Cannot create key without ID requirement with parameters with ID requirement");
                        return null;
                    }
                    if (!((AesGcmSivParameters) primary).hasIdRequirement() && (Integer) tertiary != null) {
                        unnamed.ErrorReporter.fail("Cannot create key with ID requirement with parameters without ID requirement");
                        return null;
                    }
                    AesGcmSivParameters.Variant variant = ((AesGcmSivParameters) primary).getVariant();
                    Bytes prefix;
                    if (variant == AesGcmSivParameters.Variant.NO_PREFIX) {
                        prefix = OutputPrefixUtil.EMPTY_PREFIX;
                    } else if (variant == AesGcmSivParameters.Variant.CRUNCHY) {
                        prefix = OutputPrefixUtil.getLegacyOutputPrefix((Integer) tertiary);
                    } else {
                        if (variant != AesGcmSivParameters.Variant.TINK) {
                            unnamed.ErrorReporter3.reportValue(((AesGcmSivParameters) primary).getVariant(), "Unknown AesGcmSivParameters.Variant: ");
                            return null;
                        }
                        prefix = OutputPrefixUtil.getTinkOutputPrefix((Integer) tertiary);
                    }
                    return AesGcmSivKey.builder().setParameters((AesGcmSivParameters) primary).setKeyBytes((com.google.crypto.tink.util.SecretBytes) secondary).setIdRequirement((Integer) tertiary).build();
                }
                unnamed.ErrorReporter.fail("Key size mismatch");
                return null;
            }
        }
        unnamed.ErrorReporter.fail("Cannot build without parameters and/or key material");
        return null;
    }

    /**
     * Primary holds the backend name from setBackendName, secondary optional extras bytes, and
     * tertiary the EventPriority; only the name and priority are required. Missing names are
     * collected so one error lists them all. With neither set, the message reads Missing required
     * properties: backendName priority. The null return is reached only if
     * ErrorReporter.illegalState returns.
     */
    public unnamed.TransportContext buildTransportTarget() {
        String missing;
        if ((String) primary == null) {
            missing = " backendName";
        } else {
            missing = "";
        }
        if ((unnamed.EventPriority) tertiary == null) {
            missing = missing.concat(" priority");
        }
        if (missing.isEmpty()) {
            return new unnamed.TransportContext((String) primary, (byte[]) secondary, (unnamed.EventPriority) tertiary);
        }
        unnamed.ErrorReporter.illegalState("Missing required properties:".concat(missing));
        return null;
    }

    /**
     * Kind 21 holder: primary is the factory with its context, secondary a BiometricManager on API
     * 29 and above, and tertiary a fingerprint factory on API 29 and below. From API 30 the
     * platform answers; below that, the result is built by hand from keyguard and fingerprint
     * state, using the integer codes the helpers return.
     */
    public int canAuthenticate(int authenticators) {
        unnamed.MultiTypeFactory ref = (unnamed.MultiTypeFactory) primary;
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 30) {
            BiometricManager manager = (BiometricManager) secondary;
            if (manager == null) {
                Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.");
                return 1;
            }
            return unnamed.BiometricApi30.canAuthenticate(manager, authenticators);
        }
        // An unsupported authenticator combination is rejected with -2 before any device state is
        // read.
        if (!unnamed.AuthenticatorUtils.isSupportedCombination(authenticators)) {
            return -2;
        }
        // A zero mask ends at the final return of 12, as does a missing KeyguardManager.
        if (authenticators != 0) {
            Context context = ref.context;
            if (unnamed.KeyguardUtils.getKeyguardManager(context) != null) {
                // When device credentials are allowed, the answer depends only on whether the
                // device is secure: 0 if it is, 11 if not.
                if (unnamed.AuthenticatorUtils.isDeviceCredentialAllowed(authenticators)) {
                    KeyguardManager keyguard = unnamed.KeyguardUtils.getKeyguardManager(context);
                    if (keyguard == null ? false : unnamed.KeyguardUtils.isDeviceSecure(keyguard)) {
                        return 0;
                    }
                    return 11;
                }
                // API 29 asks the platform BiometricManager, logging and returning 1 if it could
                // not be created.
                if (sdk == 29) {
                    BiometricManager manager = (BiometricManager) secondary;
                    if (manager == null) {
                        Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.");
                        return 1;
                    }
                    return unnamed.BiometricApi29.canAuthenticate(manager);
                }
                // API 28 needs the fingerprint feature, otherwise the result is 12. On an
                // unsecured device the fingerprint check's own code is returned. On a secured one,
                // only success passes through and every other fingerprint code becomes -1.
                if (sdk == 28) {
                    if (context != null && context.getPackageManager() != null && unnamed.PackageFeatures.hasFingerprint(context.getPackageManager())) {
                        KeyguardManager keyguard = unnamed.KeyguardUtils.getKeyguardManager(ref.context);
                        if (keyguard == null ? true : !unnamed.KeyguardUtils.isDeviceSecure(keyguard)) {
                            return canAuthenticateWithFingerprint();
                        }
                        if (canAuthenticateWithFingerprint() == 0) {
                            return 0;
                        }
                        return -1;
                    }
                    return 12;
                }
                // Below API 28, the fingerprint check decides alone.
                return canAuthenticateWithFingerprint();
            }
        }
        return 12;
    }

    /**
     * Uses the fingerprint factory in tertiary, which exists only below API 30; without it, the
     * result is 1 after logging. Hardware present with fingerprint support reported gives 0,
     * hardware without that support gives 11, and no manager or no hardware gives 12.
     */
    public int canAuthenticateWithFingerprint() {
        unnamed.MultiTypeFactory ref = (unnamed.MultiTypeFactory) tertiary;
        if (ref == null) {
            Log.e("BiometricManager", "Failure in canAuthenticate(). FingerprintManager was null.");
            return 1;
        }
        Context context = ref.context;
        FingerprintManager manager = unnamed.FingerprintCompat.getFingerprintManager(context);
        if (manager != null && unnamed.FingerprintCompat.isHardwareDetected2(manager)) {
            FingerprintManager enrolledManager = unnamed.FingerprintCompat.getFingerprintManager(context);
            if (enrolledManager != null && unnamed.FingerprintCompat.authenticate2_isFingerprintSupported(enrolledManager)) {
                return 0;
            }
            return 11;
        }
        return 12;
    }

    /**
     * Only bundle entries whose value equals the androidx_startup string are considered. Of those,
     * only keys whose class implements androidx.startup.Initializer are kept, and the rest are
     * ignored. A key naming a class that cannot be loaded aborts the whole pass with
     * StartupException. A null bundle does nothing.
     */
    public void discoverAndInitialize(Bundle bundle) {
        // The discovered set lives as long as the holder, so classes found by earlier calls stay
        // in it.
        HashSet discovered = (HashSet) secondary;
        String startupValue = ((Context) tertiary).getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                // One cycle-tracking set is shared by every component started in this pass.
                HashSet initializing = new HashSet<>();
                for (String key : bundle.keySet()) {
                    // A key without a matching string value compares unequal and is skipped.
                    if (startupValue.equals(bundle.getString(key, null))) {
                        Class<androidx.startup.Initializer> componentClass = androidx.startup.Initializer.class;
                        // Class.forName runs before the Initializer check, so an unloadable class
                        // aborts the pass even if it would not have qualified.
                        Class candidate = Class.forName(key);
                        if (componentClass.isAssignableFrom(candidate)) {
                            discovered.add(candidate);
                        }
                    }
                }
                // Every class in the discovered set is started, including ones from earlier calls;
                // those already in the initialized map come back from the cache.
                for (Class component : (HashSet<Class>) discovered) {
                    initializeComponent(component, initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new androidx.startup.StartupException(e);
            }
        }
    }

    /**
     * Starts one component and its dependencies depth-first, memoized in the primary map. The
     * initializing set holds the chain currently being built, and meeting a class already in it
     * means a cycle. Example: A depends on B and B depends on A. Starting A adds A, starting B
     * adds B, and B's dependency A is found in the set. The IllegalStateException is then wrapped
     * in StartupException by B's catch, and again by A's.
     */
    public Object initializeComponent(Class component, HashSet initializing) {
        HashMap initialized = (HashMap) primary;
        boolean tracing = androidx.tracing.Trace.isEnabled();
        Object result;
        try {
            if (tracing) {
                unnamed.SafeTrace.beginSection(component.getSimpleName());
            }
            if (initializing.contains(component)) {
                String message = "Cannot initialize " + component.getName() + ". Cycle detected.";
                throw new IllegalStateException(message);
            }
            // A component already created returns its stored value without a new instance or a
            // create call.
            if (!initialized.containsKey(component)) {
                initializing.add(component);
                try {
                    // Needs a no-argument constructor reachable by reflection; reflection failures
                    // are caught below and rethrown as StartupException.
                    androidx.startup.Initializer startup = (androidx.startup.Initializer) component.getDeclaredConstructor().newInstance();
                    List dependencies = startup.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : (List<Class>) dependencies) {
                            if (!initialized.containsKey(dependency)) {
                                initializeComponent(dependency, initializing);
                            }
                        }
                    }
                    // Dependencies are created first, so they are already in the map when create
                    // runs. Only after create returns is the component taken off the chain and
                    // cached.
                    result = startup.create((Context) tertiary);
                    initializing.remove(component);
                    initialized.put(component, result);
                } catch (Throwable e) {
                    throw new androidx.startup.StartupException(e);
                }
            } else {
                result = initialized.get(component);
            }
        } finally {
            Trace.endSection();
        }
        return result;
    }

    /**
     * Copies the widget's behavior codes and current size into the shared MeasureHolder, lets the
     * measurer fill in the measured values, then writes them back to the widget. Returns the
     * measurer's needsSolverPass flag, which is reset to false before the call.
     */
    public boolean measureWidget(int strategy, unnamed.Measurer measurer, unnamed.ConstraintWidget item) {
        unnamed.MeasureHolder measure = (unnamed.MeasureHolder) secondary;
        int[] behaviors = item.dimensionBehaviors;
        int[] matchConstraints = item.matchConstraintDefaults;
        measure.horizontalBehavior = behaviors[0];
        measure.verticalBehavior = behaviors[1];
        measure.horizontalDimension = item.getWidth();
        measure.verticalDimension = item.getHeight();
        measure.needsSolverPass = false;
        measure.strategy = strategy;
        boolean horizontalMatch = measure.horizontalBehavior == 3;
        boolean verticalMatch = measure.verticalBehavior == 3;
        boolean horizontalRatio = horizontalMatch && item.dimensionRatio > 0.0F;
        boolean verticalRatio = verticalMatch && item.dimensionRatio > 0.0F;
        // A match axis with a positive dimension ratio and match default 4 is passed on as
        // behavior 1. Example: behaviors [3, 0], ratio 1.5 and defaults [4, 0] give the measurer
        // horizontal 1 and vertical 0.
        if (horizontalRatio && matchConstraints[0] == 4) {
            measure.horizontalBehavior = 1;
        }
        if (verticalRatio && matchConstraints[1] == 4) {
            measure.verticalBehavior = 1;
        }
        measurer.measure(item, measure);
        item.setWidth(measure.measuredWidth);
        item.setHeight(measure.measuredHeight);
        item.hasBaseline = measure.measuredHasBaseline;
        // The baseline flag ends up true only when the measured baseline is positive.
        item.hasBaseline = (item.baselineDistance = measure.measuredBaseline) > 0;
        // Strategy is cleared so the shared holder does not carry this call's strategy into its
        // next use.
        measure.strategy = 0;
        return measure.needsSolverPass;
    }

    /**
     * A null name is reported through ErrorReporter.nullArgument and leaves primary unchanged.
     */
    public void setBackendName(String backendName) {
        if (backendName != null) {
            this.primary = backendName;
            return;
        }
        unnamed.ErrorReporter.nullArgument("Null backendName");
    }

    /**
     * Deferred through ThreadUtils.runLater rather than run in place.
     */
    @Override
    public void onChanged() {
        unnamed.ThreadUtils.runLater(new unnamed.DispatchRunnable8(24, this));
    }

    /**
     * Accepts only 16 or 32 bytes. The error states the size in bits, so 24 reports Invalid key
     * size 192.
     */
    public void setKeySize(int size) throws InvalidAlgorithmParameterException {
        if (size != 16 && size != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                    Integer.valueOf(size * 8)));
        }
        primary = size;
    }

    /**
     * Accepts 10 to 16 inclusive, so 9 and 17 both throw. A valid size goes to secondary for
     * buildCmacParams.
     */
    public void setTagSize(int size) throws GeneralSecurityException {
        if (size < 10 || 16 < size) {
            throw new GeneralSecurityException(ConcatHelpers.concatIntString(size, "Invalid tag size for AesCmacParameters: "));
        }
        secondary = size;
    }

    /**
     * Kind 14 splits keys into pinned and hidden.
     * Other kinds group, filter, deduplicate and sort the list, then post the results.
     */
    @Override
    public void onResult(List list) {
        switch (kind) {
            case 0: {
                // AgendaLoader's load (loader, request number, context): only the newest request's
                // events are shown.
                AgendaLoader loader = (AgendaLoader) primary;
                if ((Integer) secondary == loader.requestCounter) {
                    loader.view.setItems(list, true);
                }
                return;
            }
            case 11: {
                // ListingResponseHandler's per-key load (handler, grid, cell): the first enabled
                // app of the key has its icon loaded in the background and put into the cell.
                final ListingResponseHandler handler = (ListingResponseHandler) primary;
                final BaseLauncherActivity host = handler.owner.host;
                if (list == null || list.isEmpty() || host == null) {
                    return;
                }
                ContextChecks.loadIcon(host, (LauncherAppItem) list.get(0), "TileGrid", false, false, null,
                        icon -> handler.putIcon((GridDrawable) secondary, (Integer) tertiary, (ShapedIconDrawable) icon));
                return;
            }
            case 12:
                {
                    // EffectSearchBar.requestDockUpdate builds kind 12 as (bar, repository, dock height)
                    // for its dock item (holo style, type 205): it becomes the bar's pending item, whose
                    // children refreshTargetIcon loads into the dock.
                    if (primary instanceof unnamed.EffectSearchBar) {
                        if (list != null && !list.isEmpty()) {
                            unnamed.EffectSearchBar bar = (unnamed.EffectSearchBar) primary;
                            bar.pendingItem = (unnamed.LauncherItemEntity) list.get(0);
                            unnamed.EffectSearchBar.refreshTargetIcon(bar);
                        }
                        return;
                    }
                    // Otherwise primary is a PendingLoader: the list is wrapped in a kind 10
                    // LoadTask with this holder and run through ThreadUtils.runInBackground
                    // together with the loader.
                    unnamed.PendingLoader repository = (unnamed.PendingLoader) primary;
                    unnamed.LoadTask task = new unnamed.LoadTask(10, this, list);
                    unnamed.ThreadUtils.runInBackground(new unnamed.RepositoryTask(1, task, repository));
                    return;
                }
            case 14:
                {
                    // IconThemePage.queryRecentIcons builds kind 14 as (page, load version, icons it
                    // had): the fetched icons fill the list up to ten and it is published for that load.
                    if (primary instanceof unnamed.IconThemePage) {
                        ((unnamed.IconThemePage) primary).publishRecentIcons((Integer) secondary, unnamed.IconThemePage.mergeIconLists((List) tertiary, list));
                        return;
                    }
                    // Classifier path: tertiary classifies, while primary and secondary are
                    // LinkedHashSets of pinned and hidden titles. Pinned is tested first, so a
                    // title that is both counts only as pinned. Null items are skipped, and a
                    // repeated title is stored once in first-seen order.
                    unnamed.ItemClassifier classifier = (unnamed.ItemClassifier) tertiary;
                    if (list != null && !list.isEmpty()) {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            unnamed.AppEntry item = (unnamed.AppEntry) iterator.next();
                            if (item == null) {
                                continue;
                            }
                            if (classifier.isPinned(item.title)) {
                                ((LinkedHashSet) this.primary).add(item.title);
                                continue;
                            }
                            if (classifier.isHidden(item.title)) {
                                ((LinkedHashSet) this.secondary).add(item.title);
                            }
                        }
                    }
                    return;
                }
            // Kind 24 (the first commit's default; other kinds now share this switch).
            case 24:
                {
                    // Groups are built from the whole list and the primary map before any of the
                    // filtering below.
                    ArrayList groups = ImageUtils.buildSortedAppList(list, (HashMap) this.primary);
                    // The target fragment's category id picks which entries belong on this page.
                    int userId = ((CategoryAppListFragment) ((DelegatingHandler) this.tertiary).target).categoryId;
                    LinkedHashMap map = new LinkedHashMap<>();
                    ArrayList entries;
                    if (list != null && !list.isEmpty()) {
                        for (LauncherAppItem entry : (List<LauncherAppItem>) list) {
                            // Only visible entries of this page's category without a parent key
                            // count, and entries with an empty key are dropped.
                            if (AppFilter.instance.accepts(entry) && entry.groupId == userId && TextUtils.isEmpty(entry.parentId)) {
                                String key = ImageUtils.getAppKey(entry);
                                if (TextUtils.isEmpty(key)) {
                                    continue;
                                }
                                LauncherAppItem existing = (LauncherAppItem) map.get(key);
                                // a preferred entry replaces one that is not
                                if (existing != null && (!entry.preferred || existing.preferred)) {
                                    continue;
                                }
                                map.put(key, entry);
                            }
                        }
                        entries = new ArrayList<>();
                        for (LauncherAppItem entry : (Collection<LauncherAppItem>) map.values()) {
                            String title = entry.label;
                            if (title == null) {
                                title = "";
                            }
                            entries.add(new AdDisplayInfo(entry, title));
                        }
                        ImageUtils.sortApps(entries, SortOrder.NAME);
                    } else {
                        entries = new ArrayList<>();
                    }
                    // Posted even for a null or empty list, carrying an empty entry list alongside
                    // the groups.
                    ThreadUtils.post(new TaskRunnable11(this, groups, entries, 10));
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Min sizes are set to 0 while the new width and height are applied, then restored with
     * negative values raised to 0. Example: minWidth -5 and minHeight 40 come back as 0 and 40.
     */
    public void solveWithSize(unnamed.ConstraintWidgetContainer layout, int pass, int width, int height) {
        int minWidth = layout.minWidth;
        int minHeight = layout.minHeight;
        layout.minWidth = 0;
        layout.minHeight = 0;
        layout.setWidth(width);
        layout.setHeight(height);
        if (minWidth < 0) {
            layout.minWidth = 0;
        } else {
            layout.minWidth = minWidth;
        }
        if (minHeight < 0) {
            layout.minHeight = 0;
        } else {
            layout.minHeight = minHeight;
        }
        // The pass number and the layout run on the root in tertiary, not on the container passed
        // in.
        unnamed.ConstraintWidgetContainer root = (unnamed.ConstraintWidgetContainer) this.tertiary;
        root.pass = pass;
        root.layout();
    }

    /** 0 for a prefix of the name, 1 for a prefix of a later word, 2 for a match in the full text, else -1. */
    public int matchRank(String query) {
        // Slots: primary holds the name, secondary the word start offsets, and tertiary the full
        // text.
        String fullText = (String) this.tertiary;
        String name = (String) this.primary;
        if (query != null && !query.isEmpty() && !name.isEmpty()) {
            if (name.startsWith(query)) {
                return 0;
            }
            int[] wordStarts = (int[]) this.secondary;
            // Starts at 1 because the first offset is the start of the name, already tested above.
            // Example: name photo editor with starts [0, 6] and query ed returns 1.
            for (int i = 1; i < wordStarts.length; i++) {
                if (name.startsWith(query, wordStarts[i])) {
                    return 1;
                }
            }
            // Trying every start offset has the same effect as a contains test on the full text.
            for (int i = 0; i < fullText.length(); i++) {
                if (fullText.startsWith(query, i)) {
                    return 2;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * ListCallback layout: tertiary holds the callback, secondary the list and primary the map.
     */
    public StateHolder(unnamed.ListCallback callback, List list, HashMap map, int kind) {
        this.kind = kind;
        tertiary = callback;
        secondary = list;
        primary = map;
    }

    /**
     * General layout: the slots are filled in argument order.
     */
    public StateHolder(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        primary = first;
        secondary = second;
        tertiary = third;
    }

    /** Kind 9 with a token: the edit dialog's preview (view) of a controller's icon load while its state is token. */
    public StateHolder(int token, int kind, Object controller, Object view, boolean marker) {
        this.kind = kind;
        tertiary = token;
        primary = controller;
        secondary = view;
    }

    @Override
    public void onIconLoaded(android.graphics.drawable.Drawable icon) {
        AdEditorController controller = (AdEditorController) primary;
        // Dropped once the dialog is done or a newer load replaced this one.
        if (icon == null || controller.dirty || controller.state != (Integer) tertiary) {
            return;
        }
        ((android.widget.ImageView) secondary).setImageDrawable(icon);
    }

    /**
     * The marker only selects this overload and is not stored. The arguments rotate: first goes to
     * tertiary, second to primary, third to secondary.
     */
    public StateHolder(Object first, Object second, Object third, boolean marker, int kind) {
        this.kind = kind;
        tertiary = first;
        primary = second;
        secondary = third;
    }

    /** A copy of another holder (HoloGridController 14 copies the shared defaults); arrays are copied. */
    public StateHolder(StateHolder other) {
        this.kind = other.kind;
        this.primary = other.primary instanceof float[] ? ((float[]) other.primary).clone() : other.primary;
        this.secondary = other.secondary instanceof float[] ? ((float[]) other.secondary).clone() : other.secondary;
        this.tertiary = other.tertiary instanceof float[] ? ((float[]) other.tertiary).clone() : other.tertiary;
    }

    /**
     * Kind 9 starts with an empty list, status unavailable and source system, the state
     * loadShortcutsResult begins from. Every other kind gets three float arrays of length 14.
     */
    public StateHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                primary = new ArrayList<>();
                secondary = "unavailable";
                tertiary = "system";
                return;
            default:
                primary = new float[14];
                secondary = new float[14];
                tertiary = new float[14];
                return;
        }
    }

    /**
     * Kind 0 startup layout: primary maps each initialized component class to its result,
     * secondary collects discovered classes, and tertiary keeps the application context rather
     * than the one passed in.
     */
    public StateHolder(Context context) {
        kind = 0;
        tertiary = context.getApplicationContext();
        secondary = new HashSet<>();
        primary = new HashMap<>();
    }

    /**
     * Kind 19 layout: the matched-children list, a reusable MeasureHolder, and the root that
     * solveWithSize lays out.
     */
    public StateHolder(unnamed.ConstraintWidgetContainer root) {
        kind = 19;
        primary = new ArrayList<>();
        secondary = new unnamed.MeasureHolder();
        tertiary = root;
    }

    /**
     * Kind 15 keeps only the host; primary and secondary stay null.
     */
    public StateHolder(unnamed.PendingTaskHost host) {
        kind = 15;
        tertiary = host;
    }

    /**
     * Kind 8 keeps the host and an empty insertion-ordered map; primary stays null.
     */
    public StateHolder(unnamed.ActionHost host) {
        kind = 8;
        tertiary = host;
        secondary = new LinkedHashMap<>();
    }

    public StateHolder(unnamed.MultiTypeFactory ref) {
        kind = 21;
        Context context = ref.context;
        primary = ref;
        int sdk = Build.VERSION.SDK_INT;
        secondary = sdk >= 29 ? unnamed.BiometricApi29.create(context) : null;
        // The two API checks overlap at 29, where both a BiometricManager and a fingerprint
        // factory exist. From 30 only the former exists, and at 28 and below only the latter.
        tertiary = sdk <= 29 ? new unnamed.MultiTypeFactory(context, 5, false) : null;
    }

    public StateHolder(int kind, boolean marker) {
        // Only kind is set; every slot stays null and the marker is ignored.
        this.kind = kind;
    }

    /**
     * Kind 1 (DispatchingListener 8, the search list's category panel): the app (secondary) moves
     * to the picked category and is stored as a resolved category is (AppLabelRepository).
     */
    @Override
    public void onValue(AppCategory category) {
        LauncherAppItem item = (LauncherAppItem) secondary;
        // The category id is written onto the item before the repository refresh, so the refresh
        // works with the new category.
        item.category = category.categoryId;
        ((AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true)).refreshAsync(item, null);
    }
}
