/*
 * Bundles many unrelated callback roles into one final class: the kind field, fixed at
 * construction, picks the role, and the untyped primary and secondary fields hold that role's
 * collaborators. Each method casts those fields to the types its role expects, so calling a method
 * on an instance built for a different role fails with a ClassCastException. In the authentication
 * role, onAuthResult stores the pending request in primary and then chooses between a biometric
 * prompt, the system credential screen or an immediate failure. authenticateBiometric and
 * notifyAuthFailed both clear that request before calling back. Other roles relay billing results,
 * grid-size preview changes, folder drops, category moves, action-mode events and database
 * connection opening to the objects held in the two fields.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import androidx.appcompat.view.menu.MenuBuilder;

import binding.ViewBinding;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.icu.text.AlphabeticIndex;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.lanravik.revenue.page.RevenueActivity;
import com.lanravik.ui.ex.label.TextViewCompat;
import com.microsoft.appcenter.analytics.Analytics;

import java.nio.channels.FileChannel;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

public final class AppLibraryAdapter2 implements ResultsCallback, ViewBinding, ConfirmListener, TextValueListener, ProviderLookup, PurchaseFinishListener, ProductDetailsListener, ProductQueryListener, CategorySelectedListener, ResultCallback3, ChoiceListener {
    public static final ListUtils letterCache = new ListUtils(26);
    /**
     * Created lazily by getInstance as a kind 0 instance whose primary and secondary are both
     * null.
     */
    public static AppLibraryAdapter2 instance;
    /**
     * Chooses the role; read by the switches in the String constructor, onResults, onSelected and
     * release, where any unmatched value falls to the default branch.
     */
    public final int kind;
    /**
     * Meaning depends on kind, for example the pending AuthRequest for kind 15, the
     * DatabaseInitializer for kind 19, or a lazily cached Boolean for hasNetworkPermission.
     */
    public Object primary;
    /**
     * Meaning depends on kind, for example the activity for kind 15, the inflated root view for
     * kind 12, or the key size read by buildKey.
     */
    public Object secondary;
    /** As a label adapter (kind 9): the app components it serves, set beside secondary. */
    public Object components;

    /**
     * Kind 1 starts with an empty node in secondary and the helper's default data in primary.
     */
    public AppLibraryAdapter2() {
        this.kind = 1;
        // EmptyNode.EMPTY: the empty node (INSTANCE_6, as the tree builders use it).
        this.secondary = EmptyNode.INSTANCE_6;
        this.primary = AppDataHelper.createDefault();
    }

    /**
     * Leaves primary and secondary null, which is the unset state that the permission caches and
     * buildKey test for.
     */
    public AppLibraryAdapter2(int i) {
        this.kind = i;
    }

    /**
     * General form: the first object goes to primary and the second to secondary.
     */
    public AppLibraryAdapter2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * The fields are assigned in the opposite order to the arguments: the first object goes to
     * secondary and the second to primary, and the boolean is not used. inflate relies on this, so
     * getRoot finds the layout in secondary.
     */
    public AppLibraryAdapter2(Object obj, Object obj2, boolean z5, int i) {
        this.kind = i;
        this.secondary = obj;
        this.primary = obj2;
    }

    /**
     * Kind 16 stores the shared policy registry in secondary and the default policy name in
     * primary, and both pass through checkNotNull first. Every other kind keeps the string in
     * secondary and a listener bound to this instance in primary.
     */
    public AppLibraryAdapter2(String str, int i) {
        this.kind = i;
        switch (i) {
            case 16:
                PolicyRegistry registry = PolicyRegistry.getInstance();
                Checks.checkNotNull(registry, "registry");
                this.secondary = registry;
                Checks.checkNotNull(str, "defaultPolicy");
                this.primary = str;
                break;
            default:
                new HashMap<>();
                this.secondary = str;
                this.primary = new OwnerEventListener(this);
                break;
        }
    }

    /**
     * Kind 5 keeps only the tracker, and secondary stays null.
     */
    public AppLibraryAdapter2(ScaleTracker scaleTracker) {
        this.kind = 5;
        this.primary = scaleTracker;
    }

    /**
     * Kind 6 keeps the string and wallpaper helper; the LauncherHelper argument is not stored.
     */
    public AppLibraryAdapter2(String str, WallpaperUtils wallpaperUtils, LauncherHelper launcherHelper) {
        this.kind = 6;
        this.primary = str;
        this.secondary = wallpaperUtils;
    }

    /**
     * Kind 15 is the authentication role; primary is filled later by onAuthResult with the pending
     * request.
     */
    public AppLibraryAdapter2(BaseActivity activity) {
        this.kind = 15;
        this.secondary = activity;
    }

    /**
     * Kind 19 is the database provider role; getClass on a null lookup throws a
     * NullPointerException before any field is set.
     */
    public AppLibraryAdapter2(DatabaseInitializer initializer, ProviderLookup providerLookup) {
        this.kind = 19;
        providerLookup.getClass();
        this.primary = initializer;
        this.secondary = providerLookup;
    }

    /**
     * Builds the set of package-and-user pairs found in a list that mixes platform activity
     * entries and launcher items. Entries of any other type are skipped, and so is any entry whose
     * package name or resolved user handle is null.
     */
    public static HashSet collectPackageUsers(AppLibraryAdapter2 adapter, List list) {
        HashSet hashSet = new HashSet();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (obj instanceof LauncherActivityInfo) {
                LauncherActivityInfo launcherActivityInfo = (LauncherActivityInfo) obj;
                String packageName = launcherActivityInfo.getComponentName().getPackageName();
                UserHandle user = launcherActivityInfo.getUser();
                if (packageName != null && user != null) {
                    hashSet.add(new Pair3(packageName, user));
                }
            } else if (obj instanceof LauncherAppItem) {
                LauncherAppItem appInfoBase = (LauncherAppItem) obj;
                String appPackageName = appInfoBase.pkg;
                // The launcher item stores its user in a form that the user cache turns into a
                // UserHandle; a null handle means the entry is dropped.
                UserHandle userHandle = UserCacheHolder.INSTANCE.getUserHandle(appInfoBase.user);
                if (appPackageName != null && userHandle != null) {
                    hashSet.add(new Pair3(appPackageName, userHandle));
                }
            }
        }
        return hashSet;
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized AppLibraryAdapter2 getInstance() {
        if (instance == null) {
            AppLibraryAdapter2 appLibraryAdapter2 = new AppLibraryAdapter2(0);
            appLibraryAdapter2.secondary = null;
            appLibraryAdapter2.primary = null;
            instance = appLibraryAdapter2;
        }
        return instance;
    }

    /**
     * Inflates the alphabet row without attaching it to parent, then wraps the root and its
     * sort-key label as a kind 12 instance. If the label is missing, the failure is reported with
     * the resource name and null is returned, so callers must handle null.
     */
    public static AppLibraryAdapter2 inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.app_library_alphabet, parent, false);
        TextViewCompat textViewCompat = (TextViewCompat) ThemeUtils2.findViewInChildren(view, R.id.sort_key);
        if (textViewCompat != null) {
            return new AppLibraryAdapter2((LinearLayout) view, textViewCompat, false, 12);
        }
        ErrorReporter.reportFailure("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.sort_key)));
        return null;
    }

    /**
     * Starts a restore from the stored Uri; the presenter is in primary and the Uri in secondary.
     */
    public final void applyUri() {
        ((BackupRestorePresenter) this.primary).startRestore(true, (Uri) this.secondary);
    }

    /**
     * Shows the system biometric prompt for the request held in primary; z5 selects the wider
     * authenticator set. A test bridge found by reflection may answer first: 1 succeeds without a
     * prompt, 2 fails, and any other value falls through to the real prompt.
     */
    public void authenticateBiometric(boolean z5) {
        Executor mainExecutor;
        BaseActivity activity = (BaseActivity) this.secondary;
        // Zero means that no override was given.
        int mockResult = 0;
        ApplicationInfo applicationInfo = activity.getApplicationInfo();
        // Debuggable builds may let a test bridge decide the outcome.
        if (applicationInfo != null && (applicationInfo.flags & 2) != 0) {
            AuthRequest request = (AuthRequest) this.primary;
            try {
                Object result = Class.forName("com.lanravik.launcher.test.DebugAuthMockBridge")
                        .getMethod("consumeBiometricResult", Context.class, String.class, Boolean.TYPE, CharSequence.class, CharSequence.class, CharSequence.class)
                        .invoke(null, activity, "adapter", Boolean.valueOf(z5),
                                request == null ? "" : request.title,
                                request == null ? "" : request.subtitle,
                                request == null ? "" : request.description);
                if (result instanceof Integer) {
                    mockResult = (Integer) result;
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
            }
        }
        // Mirrors notifyAuthFailed: the request is cleared before onSuccess so that it cannot be
        // answered twice.
        if (mockResult == 1) {
            AuthRequest request2 = (AuthRequest) this.primary;
            this.primary = null;
            if (request2 != null) {
                AuthCallback callback = request2.callback;
                if (callback != null) {
                    callback.onSuccess();
                    return;
                }
                return;
            }
            return;
        }
        if (mockResult == 2) {
            notifyAuthFailed();
            return;
        }
        // API 28 and later has a platform main executor; older versions wrap a Handler on the
        // activity's main looper instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mainExecutor = ExecutorProvider.getMainExecutor(activity);
        } else {
            Handler handler = new Handler(activity.getMainLooper());
            mainExecutor = new HandlerExecutor(handler.getLooper());
        }
        // The callback keeps this instance and z5 so that prompt results come back to this
        // adapter.
        androidx.biometric.BiometricPrompt prompt = new androidx.biometric.BiometricPrompt(activity, mainExecutor, new BiometricCallback(0, this, z5));
        androidx.biometric.BiometricPrompt.PromptInfo.Builder promptInfo = new androidx.biometric.BiometricPrompt.PromptInfo.Builder();
        // Empty or null texts are skipped. primary must hold a request here, which onAuthResult
        // ensures by storing it before it calls this method.
        if (!TextUtils.isEmpty(((AuthRequest) this.primary).title)) {
            promptInfo.setTitle(((AuthRequest) this.primary).title);
        }
        if (!TextUtils.isEmpty(((AuthRequest) this.primary).subtitle)) {
            promptInfo.setSubtitle(((AuthRequest) this.primary).subtitle);
        }
        if (!TextUtils.isEmpty(((AuthRequest) this.primary).description)) {
            promptInfo.setDescription(((AuthRequest) this.primary).description);
        }
        // Negative button text is supplied only for the narrower set (255); 33023 is
        // BIOMETRIC_STRONG | BIOMETRIC_WEAK | DEVICE_CREDENTIAL, which has no negative button.
        if (z5) {
            promptInfo.setAllowedAuthenticators(33023);
        } else {
            promptInfo.setAllowedAuthenticators(255);
            promptInfo.setNegativeButtonText(activity.getText(R.string.use_your_pin));
        }
        prompt.authenticate(promptInfo.build());
    }

    /**
     * Reports whether the activity's device has a secure lock screen; a null KeyguardManager
     * counts as not secure.
     */
    public final boolean isDeviceSecure() {
        KeyguardManager keyguardManager = (KeyguardManager) ((BaseActivity) this.secondary).getSystemService("keyguard");
        return keyguardManager != null && keyguardManager.isKeyguardSecure();
    }

    /**
     * Caches the permission check in secondary as a Boolean, so only the first call queries the
     * context and later calls return that result even when given a different context. A result of
     * 0 means the permission is granted.
     */
    public boolean hasWakeLockPermission(Context context) {
        if (((Boolean) this.secondary) == null) {
            this.secondary = Boolean.valueOf(context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0);
        }
        if (!((Boolean) this.secondary).booleanValue()) {
            Log.isLoggable("FirebaseInstanceId", 3);
        }
        return ((Boolean) this.secondary).booleanValue();
    }

    /**
     * Returns the root view that inflate stored in secondary.
     */
    @Override
    public View getRoot() {
        return (LinearLayout) this.secondary;
    }

    /**
     * On a secure device this opens the system credential confirmation for a result on the
     * activity. If the platform returns no intent, nothing happens and the request stays pending.
     * On an insecure device it shows the unset tip and fails the request.
     */
    public void launchKeyguard() {
        BaseActivity activity = (BaseActivity) this.secondary;
        KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService("keyguard");
        if (keyguardManager.isKeyguardSecure()) {
            Intent intentCreateConfirmDeviceCredentialIntent = keyguardManager.createConfirmDeviceCredentialIntent(activity.getString(R.string.user_default_authentication_title), activity.getString(R.string.user_default_authentication_desc));
            if (intentCreateConfirmDeviceCredentialIntent != null) {
                activity.startActivityForResult(intentCreateConfirmDeviceCredentialIntent, 1001);
                return;
            }
            return;
        }
        ApkSigningBlockVerifier.dispatchIntEvent(R.string.user_default_authentication_unset_tip);
        notifyAuthFailed();
    }

    /**
     * Tears down the action mode in order: first notify the wrapped callback, then cancel any
     * pending popup show, fade out the bar, clear the mode, request fresh insets, and finally tell
     * the controller the mode has finished.
     */
    public void onActionModeDestroy(ActionModeBase actionModeBase) {
        SharedState sharedState = (SharedState) this.secondary;
        ((ActionMode.Callback) sharedState.primary).onDestroyActionMode(sharedState.wrapActionMode(actionModeBase));
        PopupController popupController = (PopupController) this.primary;
        if (popupController.actionModePopup != null) {
            popupController.window.getDecorView().removeCallbacks(popupController.showPopupRunnable);
        }
        if (popupController.actionModeView != null) {
            ViewAnimatorCompat viewAnimatorCompat = popupController.fadeAnimator;
            if (viewAnimatorCompat != null) {
                viewAnimatorCompat.cancel();
            }
            // Cancelling the previous animator first keeps two fades from running on the same
            // view.
            ViewAnimatorCompat fadeOut = new ViewAnimatorCompat(popupController.actionModeView);
            fadeOut.alpha(0.0f);
            popupController.fadeAnimator = fadeOut;
            fadeOut.setListener(new AnimationListener2(2, this));
        }
        popupController.actionMode = null;
        ViewGroup viewGroup = popupController.subDecor;
        ViewCompat.requestApplyInsets(viewGroup);
        popupController.onActionModeFinished();
    }

    /**
     * Insets are requested again before the wrapped callback prepares its menu.
     */
    public boolean onActionModePrepare(ActionModeBase actionModeBase, Menu menu) {
        ViewGroup viewGroup = ((PopupController) this.primary).subDecor;
        ViewCompat.requestApplyInsets(viewGroup);
        SharedState sharedState = (SharedState) this.secondary;
        ActionMode.Callback callback = (ActionMode.Callback) sharedState.primary;
        WrappedActionMode actionModeWrapper = sharedState.wrapActionMode(actionModeBase);
        KeyedMap menuCache = (KeyedMap) sharedState.store;
        // The cache maps each framework menu to a single wrapper, so repeated prepares hand the
        // callback the same wrapped menu.
        Menu menu2 = (Menu) menuCache.get(menu);
        if (menu2 == null) {
            menu2 = new MenuWrapper((Context) sharedState.secondary, (MenuBuilder) menu);
            menuCache.put(menu, menu2);
        }
        return callback.onPrepareActionMode(actionModeWrapper, menu2);
    }

    /**
     * Stores the request, then picks a method by mode. Mode 0 tries biometrics with device
     * credential (z5 true), then biometrics alone, then the credential screen, and otherwise
     * fails. Mode 1 skips the first step. Mode 2 goes straight to the credential screen.
     * canAuthenticate returning 0 means that set is available.
     */
    public void onAuthResult(AuthRequest request) {
        BaseActivity activity = (BaseActivity) this.secondary;
        this.primary = request;
        int i = request.mode;
        if (i == 0) {
            if (androidx.biometric.BiometricManager.from(activity).canAuthenticate(33023) == 0) {
                authenticateBiometric(true);
                return;
            } else if (androidx.biometric.BiometricManager.from(activity).canAuthenticate(255) == 0) {
                authenticateBiometric(false);
                return;
            } else if (isDeviceSecure()) {
                launchKeyguard();
                return;
            } else {
                // The failure callback runs before the tip is shown; primary is already cleared
                // when the tip appears.
                notifyAuthFailed();
                ApkSigningBlockVerifier.dispatchIntEvent(R.string.user_default_authentication_unset_tip);
                return;
            }
        }
        if (i == 1) {
            if (androidx.biometric.BiometricManager.from(activity).canAuthenticate(255) == 0) {
                authenticateBiometric(false);
                return;
            } else if (isDeviceSecure()) {
                launchKeyguard();
                return;
            } else {
                notifyAuthFailed();
                ApkSigningBlockVerifier.dispatchIntEvent(R.string.user_default_authentication_unset_tip);
                return;
            }
        }
        // Any mode other than 0, 1 or 2 takes the same path as mode 1.
        if (i != 2) {
            if (androidx.biometric.BiometricManager.from(activity).canAuthenticate(255) == 0) {
                authenticateBiometric(false);
                return;
            } else if (isDeviceSecure()) {
                launchKeyguard();
                return;
            } else {
                notifyAuthFailed();
                ApkSigningBlockVerifier.dispatchIntEvent(R.string.user_default_authentication_unset_tip);
                return;
            }
        }
        // Mode 2 only: on an insecure device launchKeyguard itself shows the tip and fails the
        // request.
        launchKeyguard();
    }

    /**
     * Cancelling the grid-size dialog restores the preview's saved state and redraws it.
     */
    @Override
    public void onCancel() {
        GridSizePreview preview = ((GridSizeController) this.primary).preview;
        preview.restore();
        preview.invalidate();
    }

    /**
     * The processor gets the result first; the optional consumer then receives true only when the
     * entitlement is both verified and active.
     */
    @Override
    public void onPurchaseFinished(EntitlementState wy1) {
        ((PurchaseProcessor) this.primary).onPurchaseResult(wy1);
        Consumer2 resultConsumer = (Consumer2) this.secondary;
        if (resultConsumer != null) {
            resultConsumer.accept(wy1.isVerified() && wy1.active);
        }
    }

    /**
     * Handles a product-details query. Code 0 counts as success: the products are collected, a
     * purchase query for the host's single product id as type "inapp" is started, and each
     * product's offers are grouped. Any other code goes to the request's onSkuQueryFailed, when a
     * request exists.
     */
    @Override
    public void onPurchaseResult(BillingSetupResult bz1, DetailsQueryResult dz) {
        SubscriptionQuery currentSubscriptionHost = (SubscriptionQuery) this.primary;
        List list = (List) dz.items;
        ArrayList arrayList = new ArrayList();
        int result = bz1.responseCode;
        if (result == 0) {
            arrayList.addAll(list);
            PurchaseProcessor taskRunner = (PurchaseProcessor) this.secondary;
            String productId = currentSubscriptionHost.productProvider.getProductId();
            // This callback receives the list of products built above when the query completes.
            TaskHolder callback = new TaskHolder(19, this, arrayList);
            ArrayList arrayList2 = new ArrayList();
            IconSelection productSelection = new IconSelection();
            productSelection.productId = productId;
            productSelection.productType = "inapp";
            arrayList2.add(productSelection.build());
            ActionHandler hxVar = new ActionHandler(20, (byte) 0);
            hxVar.validateProducts(arrayList2);
            // If validation leaves no product list, the problem is reported and the method returns
            // before the query runs or any offer is examined.
            if (((ProductList) hxVar.target) == null) {
                ErrorReporter.reportInvalidArgument("Product list must be set to a non empty list.");
                return;
            }
            InteractionPayload cd = new InteractionPayload(hxVar);
            taskRunner.billingClient.execute(cd, callback);
            for (ProductInfo productInfo : (List<ProductInfo>) list) {
                List list2 = productInfo.offers;
                if (list2 != null && !list2.isEmpty()) {
                    HashMap map = new HashMap();
                    for (OfferInfo offerInfo : (List<OfferInfo>) list2) {
                        ArrayList arrayList3 = offerInfo.pricing.phases;
                        // The last pricing phase is the one used for the grouping key, so each
                        // offer must have at least one phase, or get(-1) throws.
                        PricingPhaseInfo lastPhase = (PricingPhaseInfo) arrayList3.get(arrayList3.size() - 1);
                        String str = lastPhase.periodLabel + lastPhase.priceLabel;
                        // For offers with the same final period and price, the one with more
                        // phases is kept. For example, two offers ending in a monthly phase at the
                        // same price, one with a single phase and one with a trial phase before
                        // it, keep the two-phase offer.
                        if (map.containsKey(str)) {
                            OfferInfo existing = (OfferInfo) map.get(str);
                            if (existing == null) {
                                map.put(str, offerInfo);
                            } else if (existing.pricing.phases.size() < arrayList3.size()) {
                                map.put(str, offerInfo);
                            }
                        } else {
                            map.put(str, offerInfo);
                        }
                    }
                    Iterator iterator = map.values().iterator();
                    if (iterator.hasNext()) {
                        PhaseUtils.parse(((OfferInfo) iterator.next()).pricing.phases, null);
                        throw null;
                    }
                    ActionHandler actionHandler = currentSubscriptionHost.request;
                    if (actionHandler != null) {
                        RevenueActivity revenueActivity = (RevenueActivity) actionHandler.target;
                        RevenueActivity.logBillingEvent("free_trial_info", null, new AnalyticsParam("free_trial_days", String.valueOf(0)));
                        Intent intent = new Intent("action_pro_update");
                        intent.putExtra("free_trial", 0);
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(revenueActivity).sendBroadcast(intent);
                    }
                }
            }
            return;
        }
        ActionHandler actionHandler2 = currentSubscriptionHost.request;
        if (actionHandler2 != null) {
            actionHandler2.onSkuQueryFailed(result);
        }
    }

    /**
     * Commits a grid size: the preview takes the columns and rows, columns are written to the
     * holder's secondary setting and rows to its primary setting, and the change marks are cleared
     * before exactly those two keys are marked.
     */
    public void onProgress(int i, int i7) {
        GridSizePreview preview = ((GridSizeController) this.primary).preview;
        preview.columns = i;
        preview.rows = i7;
        LazySettingHolder gridSize = ((ClassicSettings) this.secondary).gridSize;
        ((CachedResourceValue) ((TaggedHolder3) gridSize.get()).secondary).setValue(i);
        ((CachedResourceValue) ((TaggedHolder3) gridSize.get()).primary).setValue(i7);
        preview.clearChanges();
        preview.markChanged(((CachedResourceValue) ((TaggedHolder3) gridSize.get()).secondary).key);
        preview.markChanged(((CachedResourceValue) ((TaggedHolder3) gridSize.get()).primary).key);
        preview.invalidate();
    }

    /**
     * Intermediate step: only the preview is updated and redrawn, and nothing is persisted.
     */
    public void onProgressStep(int i, int i7) {
        GridSizePreview preview = ((GridSizeController) this.primary).preview;
        preview.columns = i;
        preview.rows = i7;
        preview.invalidate();
    }

    /**
     * The argument is not read. The manager receives the category stored in secondary, then every
     * listener registered with the store is told the categories changed.
     */
    @Override
    public void onResult(Object obj) {
        AppCategory category = (AppCategory) obj;
        AppCategory currentCategory = (AppCategory) this.secondary;
        TaggedHolder multiRoleHolder3 = (TaggedHolder) ((TaggedWrapper2) this.primary).target;
        ((ManagerImpl) multiRoleHolder3.first).onValue(currentCategory);
        Iterator it = ((AppCategoryStore) multiRoleHolder3.fourth).mListeners.iterator();
        while (it.hasNext()) {
            ((CategoryListener) it.next()).onCategoriesChanged();
        }
    }

    /**
     * Kind 10 inserts a copy of a dragged item into a folder, and the results list holds the
     * folder's current children. Any other kind hands the list, together with the list in
     * secondary, to the drawer folder DAO on its executor.
     */
    @Override
    public void onResults(List list) {
        switch (this.kind) {
            case 10:
                FolderDropRequest request = (FolderDropRequest) this.primary;
                LargeFolderResizer resizer = (LargeFolderResizer) request.resizer;
                LauncherItemEntity draggedItem = (LauncherItemEntity) request.draggedItem;
                LauncherItemEntity targetFolder = (LauncherItemEntity) this.secondary;
                // A null result is treated as an empty folder.
                List arrayList = list != null ? list : new ArrayList();
                String str = (String) request.label;
                LauncherItemEntity appItem = ThemeUtils2.copyAsAppMeta(draggedItem);
                // If the item cannot be copied, a task carrying the label is posted to the main
                // thread and nothing is inserted.
                if (appItem == null) {
                    ThreadUtils.runOnMainThread(new DatabaseTask(str, 0));
                    break;
                } else {
                    // Id 0 makes the insert treat this as a new row, and the item is re-parented
                    // to the folder's id and screen.
                    appItem.id = 0L;
                    appItem.type = 2;
                    appItem.containerId = targetFolder.id;
                    appItem.parentScreenId = targetFolder.screen;
                    Iterator it = arrayList.iterator();
                    // Starting at -1 puts the item at rank 0 in an empty folder; children ranked
                    // 0, 1 and 4 give rank 5. Null children are ignored.
                    int iMax = -1;
                    while (it.hasNext()) {
                        LauncherItemEntity child = (LauncherItemEntity) it.next();
                        if (child != null) {
                            iMax = Math.max(iMax, child.rank);
                        }
                    }
                    // Append after the highest existing rank.
                    appItem.rank = iMax + 1;
                    // Non-positive spans are raised to a single cell.
                    if (appItem.spanX <= 0.0f) {
                        appItem.spanX = 1;
                    }
                    if (appItem.spanY <= 0.0f) {
                        appItem.spanY = 1;
                    }
                    // TaggedHolder's (e, b, in, o, kind, flag) form stores e in fourth, b in third, in in
                    // first and o in second; MultiTaskRunnable case 8 reads the folder from first, the
                    // dragged item from second and the label from third.
                    TaggedHolder yi = new TaggedHolder(resizer, str, targetFolder, draggedItem, 6, false);
                    // The holder (kind 6) takes the stored item, with its new id, through onChanged.
                    AppContainer.instance.get(HomeMetadataRepository.class).insert(appItem, (Consumer3) yi::onChanged);
                    break;
                }
            default:
                DrawerFolderDao folderDao = (DrawerFolderDao) ((Dispatcher) this.primary).second;
                List list2 = (List) this.secondary;
                // This callback receives the original results list once the DAO task completes.
                TaskHolder callback = new TaskHolder(11, this, list);
                folderDao.getClass();
                DaoBase.execute(new DispatchTask2(folderDao, list, list2, callback, 8));
                break;
        }
    }

    /**
     * Kind 25 moves the selected apps into the chosen category. Any other kind closes the dialog
     * and then forwards the choice to the listener in primary.
     */
    @Override
    public void onSelected(AppCategory m) {
        switch (this.kind) {
            case 25:
                CategoryAppListPage categoryAppListPage = (CategoryAppListPage) this.primary;
                ArrayList arrayList = (ArrayList) this.secondary;
                int i = m.categoryId;
                // With nothing selected, a tip is shown and the move is not started.
                if (arrayList.isEmpty()) {
                    ApkSigningBlockVerifier.dispatchIntEvent(R.string.category_select_app_first);
                    break;
                } else {
                    ((CategoryAppListBinding) categoryAppListPage.binding).moveCategory.setEnabled(false);
                    ((CategoryAppListBinding) categoryAppListPage.binding).selectAll.setEnabled(false);
                    LauncherUtils.fetchItemsChain(categoryAppListPage.dataService, arrayList, i, new TaggedWrapper2(3, categoryAppListPage)::accept);
                    break;
                }
            default:
                ((DialogView) this.secondary).onDismissRequested();
                ((CategorySelectedListener) this.primary).onSelected(m);
                break;
        }
    }

    /**
     * Kind 13 sets the value to 1 and then notifies the quantizer; any other kind hands the set in
     * primary to the dispatcher in secondary.
     */
    public final void release() {
        switch (this.kind) {
            case 13:
                ((CachedResourceValue) this.secondary).setValue(1);
                ((ColorQuantizer) this.primary).notifyChanged();
                break;
            default:
                ((Dispatcher) this.secondary).accept((LinkedHashSet) this.primary);
                break;
        }
    }

    /**
     * Normalizes and stores the style first, then reports the key, reloads the preview and
     * refreshes the open-target state.
     */
    @Override
    public void onTextChanged(String str) {
        CachedResourceValue styleSetting = ((ClassicSettings) this.secondary).openTargetStyle;
        styleSetting.setValue(LayoutUtils.normalizeGridStyle(str));
        SettingsPage2 settingsPage = (SettingsPage2) this.primary;
        settingsPage.reportKeyChange(styleSetting.key);
        ((LargeFolderBinding) settingsPage.binding).preview.loadSettings();
        settingsPage.updateOpenTargetState();
    }

    /**
     * Places queued items one at a time. It returns true only when the queue is empty; otherwise
     * it tries the head item at the given cell and returns false. Spans are clamped to the grid,
     * so a 5-wide item on a 4-column grid is checked as 4 wide. If that area is occupied, the item
     * stays at the head of the queue.
     */
    @Override
    public boolean tryRunPending(IntPair dy) {
        GridOwner owner = (PendingPlacement) this.primary;
        ArrayList arrayList = (ArrayList) this.secondary;
        if (arrayList.isEmpty()) {
            return true;
        }
        DraggableItem draggableItem = (DraggableItem) arrayList.get(0);
        int i = draggableItem.getMetaData().spanX;
        GridLayoutHelper gridHelper = (GridLayoutHelper) owner.gridHelper;
        int spanX = MathUtils.clamp(i, 0, gridHelper.columns);
        int spanY = MathUtils.clamp(draggableItem.getMetaData().spanY, 0, gridHelper.rows);
        int column = dy.x;
        HoloGridController gridController = gridHelper.gridController;
        if (gridController.isAreaFree(column, spanX, dy.y, spanY)) {
            int targetColumn = dy.x;
            DraggableItem nextItem = (DraggableItem) arrayList.remove(0);
            int targetRow = dy.y;
            gridController.placeItem(nextItem, targetColumn, targetRow);
        }
        return false;
    }

    /**
     * Clears the pending request before reporting, so one request fails at most once; a missing
     * request or callback ends silently.
     */
    public final void notifyAuthFailed() {
        AuthCallback callback;
        AuthRequest request = (AuthRequest) this.primary;
        this.primary = null;
        if (request == null || (callback = request.callback) == null) {
            return;
        }
        callback.onFailure();
    }

    /**
     * Maps a label to its bucket title from the index in secondary. An index outside the label
     * list is reported together with the label and the first locale's display language, and then
     * "#" is returned.
     */
    public String bucketLabelFor(String label) {
        int bucketIndex = ((AlphabeticIndex) this.secondary).getBucketIndex(label);
        List bucketLabels = ((AlphabeticIndex) this.secondary).getBucketLabels();
        if (bucketIndex >= 0 && bucketIndex < bucketLabels.size()) {
            return (String) bucketLabels.get(bucketIndex);
        }
        StringBuilder sbBuildThreeStrings = ConcatHelpers.buildTwo("unknown alphabetical Index. label: ", label, ", locale:");
        sbBuildThreeStrings.append(DnaLauncherApp.instance.getResources().getConfiguration().getLocales().get(0).getDisplayLanguage());
        ViewHelper.reportIssue(sbBuildThreeStrings.toString());
        return "#";
    }

    /**
     * Same lazy caching as hasWakeLockPermission but kept in primary, so one instance can hold
     * both cached answers.
     */
    public boolean hasNetworkPermission(Context context) {
        if (((Boolean) this.primary) == null) {
            this.primary = Boolean.valueOf(context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0);
        }
        if (!((Boolean) this.primary).booleanValue()) {
            Log.isLoggable("FirebaseInstanceId", 3);
        }
        return ((Boolean) this.primary).booleanValue();
    }

    public void reset() {
    }

    /**
     * Accepts only 16 or 32 bytes, that is AES-128 or AES-256, and stores the size in secondary
     * for buildKey.
     */
    public void setKeySize(int i) throws InvalidAlgorithmParameterException {
        if (i != 16 && i != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", Integer.valueOf(i)));
        }
        this.secondary = Integer.valueOf(i);
    }

    /**
     * Opens a connection for a database name. The thread lock is taken first, then the optional
     * cross-process file lock. The wrapped lookup opens the connection, which the first open also
     * initializes and later opens configure. Both locks are released in reverse order even on
     * failure.
     */
    @Override
    public DbConnection findProvider(String str) {
        try {
            // getClass throws a NullPointerException for a null name.
            str.getClass();
            DatabaseInitializer initializer = (DatabaseInitializer) this.primary;
            if (!str.equals(":memory:")) {
                str = initializer.configuration.context.getDatabasePath(str).getAbsolutePath();
                str.getClass();
            }
            // A file lock is requested only before initialization has started and only for a
            // file-backed database, since ":memory:" has no file.
            ConnectionLock connectionLock = new ConnectionLock(str, !initializer.initialized && !initializer.initializing && !str.equals(":memory:"));
            ReentrantLock reentrantLock = connectionLock.threadLock;
            reentrantLock.lock();
            try {
                ProcessFileLock processLock = connectionLock.processLock;
                if (processLock != null) {
                    try {
                        processLock.acquire();
                    } catch (Throwable th) {
                        throw new IllegalStateException("Unable to open database '" + str
                                + "'. Was a proper path / name used in Room's database builder?", th);
                    }
                }
                try {
                    // Opening while initialization is already running on this path would recurse,
                    // so it is rejected.
                    if (initializer.initializing) {
                        throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
                    }
                    DbConnection entry = ((ProviderLookup) this.secondary).findProvider(str);
                    if (!initializer.initialized) {
                        try {
                            // The flag is reset in finally, so a failed initialization does not
                            // leave later opens reporting recursion.
                            initializer.initializing = true;
                            DatabaseInitializer.initializeDatabase(initializer, entry);
                        } finally {
                            initializer.initializing = false;
                        }
                    } else {
                        // Write-ahead logging uses NORMAL sync; any other journal mode uses FULL.
                        // Both are set before the open callback runs.
                        if (initializer.configuration.journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
                            SqlUtils.execute(entry, "PRAGMA synchronous = NORMAL");
                        } else {
                            SqlUtils.execute(entry, "PRAGMA synchronous = FULL");
                        }
                        DatabaseInitializer.configureConnection(entry);
                        initializer.openCallback.onOpen(entry);
                    }
                    return entry;
                } finally {
                    // Releases the cross-process file lock.
                    if (processLock != null) {
                        FileChannel channel = (FileChannel) processLock.channel;
                        if (channel != null) {
                            try {
                                channel.close();
                            } finally {
                                processLock.channel = null;
                            }
                        }
                    }
                }
            } finally {
                reentrantLock.unlock();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads a boolean stored under c() plus "/" plus the token's first dash-separated segment; a
     * token without a dash is used whole. For example, the token "abc-def" gives the prefix
     * followed by "abc". A key that has never been stored counts as enabled.
     */
    public boolean isTargetEnabled() {
        String prefix = Analytics.getInstance().c().concat("/");
        String token = (String) this.secondary;
        // The key is the enabled-key prefix plus the token's first segment.
        String key = prefix + token.split("-")[0];
        // App Center keeps its enabled keys in its own preferences file.
        return CoreApplication.instance.getSharedPreferences("AppCenter", Context.MODE_PRIVATE).getBoolean(key, true);
    }

    /**
     * Needs both the key size in secondary and the variant in primary. The size is checked first,
     * and a missing part is reported and null is returned.
     */
    public KeyParameters buildKey() {
        Integer num = (Integer) this.secondary;
        if (num == null) {
            AppLogger.reportUnset("Key size is not set");
            return null;
        }
        if (((PrefixKind) this.primary) != null) {
            return new KeyParameters(num, (PrefixKind) this.primary);
        }
        AppLogger.reportUnset("Variant is not set");
        return null;
    }

    /**
     * Generic erasure lets a checked Throwable leave a method that declares no checked exceptions.
     * The RuntimeException return type lets callers write throw sneakyThrow(...); the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
