/*
 * Packs many single-method roles into one class. Each instance's role comes from its int type and
 * from the Object delegate given at construction, and every role method casts delegate to the
 * class it needs before forwarding to it. Among the role methods only perform and accept read
 * type; the others assume the caller picked an instance whose delegate fits. Calling a method on
 * an instance with an unsuitable delegate throws ClassCastException, and a null delegate fails as
 * soon as a method dereferences it. Roles include RecyclerView bounds, digest updates, entitlement
 * checks under the store lock, workspace edits and search-preference refreshes.
 */
package unnamed;

import binding.ViewBinding;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsetsController;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lanravik.launcher.one.settings.activity.SurfaceEffectsActivity;
import com.lanravik.launcher.one.settings.view.UndoSnackbarView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;


public final class MultiHolder
        implements ClientInfoSource, InstanceFactory, DataLoader, PointHandler, BoundsCallback, ValueProvider,
        BooleanListener, ActionListener2, ViewBinding, DatabaseFactory, BannerStateListener,
        ViewCommand, ShellRenderer, DigestUpdater,
        Consumer3,
        androidx.core.view.accessibility.AccessibilityViewCommand, PreferenceListener, DeleteCallback {

    /**
     * Set by every constructor and never changed. perform returns false for 17, and accept sends
     * 28 to the delete path and every other value to page creation.
     */
    public final int type;
    /**
     * Not final: setProducts replaces it with ProductList.copyOf(products), and the (int, boolean)
     * constructor leaves it null.
     */
    public Object delegate;

    public com.bumptech.glide.load.model.ModelLoader createLoader(com.bumptech.glide.load.model.MultiModelLoaderFactory factory) {
        // For this role `delegate` must be a Resources. The factory supplies the Uri to
        // AssetFileDescriptor loader that gets wrapped (Glide's own resource loader factory).
        return new com.bumptech.glide.load.model.ResourceLoader.AssetFileDescriptorFactory((Resources) delegate).build(factory);
    }

    @Override
    public EventLogger buildLogger(Context context) {
        String store;
        // A null installer and a RuntimeException from the package manager both become an empty
        // store, so the logger never receives null.
        try {
            store = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            if (store == null) store = "";
        } catch (RuntimeException e) {
            store = "";
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // True only when the installer is the Play Store package; an empty store gives false.
        boolean fromPlay = "com.android.vending".equals(store);
        SkinManager manager = (SkinManager) delegate;
        return EventLogger.create(1050, sdkInt, "google", store, manager.buildTag, fromPlay);
    }

    @Override
    public void draw(Canvas canvas, float f, float f2) {
        SearchShellView view = (SearchShellView) delegate;
        view.drawSphere(canvas, f, f2);
    }

    @Override
    public void updateDigest(byte[] keyBytes, Object obj, MessageDigest messageDigest) {
        Long value = (Long) obj;
        messageDigest.update(keyBytes);
        // The 8-byte buffer from type 21 is shared by every call on this instance, so the buffer
        // is written and read under its own lock.
        synchronized ((ByteBuffer)delegate) {
            ((Buffer) (ByteBuffer)delegate).position(0);
            messageDigest.update(((ByteBuffer)delegate).putLong(value).array());
        }
    }

    /** The same action as an accessibility action of the view (ViewPager2's previous page). */
    @Override
    public boolean perform(View view, CommandArguments arguments) {
        return perform(view);
    }

    @Override
    public boolean perform(View view) {
        switch (type) {
            case 17:
                // The dismiss itself (MultiHolderKind17) reads a field the served behavior keeps
                // package-private, so this type reports the action as not performed.
                return false;
        }
        // Every type other than 17 expects the view to be a ViewPager2.
        ViewPager2 pager = (ViewPager2) view;

        // Moves back one page, but only while user input is enabled on the pager (the pager this
        // accessibility action belongs to).
        int target = pager.getCurrentItem() - 1;
        if (pager.isUserInputEnabled()) pager.setCurrentItem(target, true);

        // Reports the action as performed even when input is disabled and the page stays where it
        // was.
        return true;
    }

    @Override
    public int getChildStart(View view) {
        return ((RecyclerView.LayoutManager) delegate).getDecoratedTop(view) - ((RecyclerView.LayoutParams) view.getLayoutParams()).topMargin;
    }

    /** Type 28 (ActionRunnable5's delete): the deleted item goes the accept path below. */
    @Override
    public void onDelete(Object item) {
        accept(item);
    }

    @Override
    public void accept(Object obj) {
        switch (type) {
            case 28:
                final LauncherItemEntity removed = (LauncherItemEntity) obj;
                ActionRunnable5 runnable = (ActionRunnable5) delegate;
                // The workspace event is posted before any chained callback, so a chained
                // DeleteCallback runs after the event is already posted.
                WorkspaceManager.postEvent(runnable.store, 1001, removed);
                DeleteCallback next = runnable.callback;
                // With no chained callback, the delete ends once the event is posted.
                if (next != null) {
                    next.onDelete(removed);
                    return;
                }
                return;
            default:
                final LauncherItemEntity added = (LauncherItemEntity) obj;
                ActionRegistrationTask task = (ActionRegistrationTask) delegate;
                // Action 1 adds a folder page (5000), action 0 a home page (1000).
                final DockGridLayout layout = WorkspaceManager.addPageView(task.host, task.actionType == 1 ? 5000 : 1000, added);
                final Callback5 callback = task.callbackHolder;
                // The callback gets exactly one of onCancel2 or onResult.
                if (layout == null) {
                    callback.onCancel2();
                    return;
                } else {
                    callback.onResult(layout);
                    return;
                }
        }
    }

    @Override
    public void handlePoint(int i, PointF pointF) {
        TouchTracker tracker = (TouchTracker) delegate;
        ThreadUtils.cancelRunnable((TaskRunnable5) tracker.tracker);
        ((RewardRequest) tracker.dragState).handleTouch(i, pointF);
    }

    @Override
    public Object get() {
        final ProvidedValue value = (ProvidedValue)((ValueProvider)delegate).get();
        return new ValueWrapper(value);
    }

    /**
     * This method, getProfileNamesToLoad and shouldRunUiThreadStartUpTasks return fields of an
     * AppController delegate as they are, without copying.
     */
    public Executor getBackgroundExecutor() {
        return (Executor)((AppController)delegate).backgroundExecutor;
    }

    public Set getProfileNamesToLoad() {
        return (HashSet)((AppController)delegate).profileNames;
    }

    @Override
    public View getRoot() {
        return (UndoSnackbarView)delegate;
    }

    @Override
    public int getParentStart() {
        return ((RecyclerView.LayoutManager) delegate).getPaddingTop();
    }

    public void onAction() {
        SurfaceEffectsActivity activity = (SurfaceEffectsActivity) delegate;
        Set keys = SurfaceEffectsActivity.effectKeys;
        activity.applyEffects();
    }

    @Override
    public Database open(String str) {
        str.getClass();
        return new PrepareStatementFactory(((DatabaseConnection)delegate).getStatement());
    }

    /**
     * Saves the value only when the token matches the store's current token fingerprint. A null
     * or stale token returns false and writes nothing. Holding the store lock makes the check and
     * the save one step.
     */
    public boolean verifyAndStore(int i, String token, String value) {
        final EntitlementStore store = (EntitlementStore) delegate;
        synchronized(store) {
            if (token == null || !token.equals(store.getTokenFingerprint())) {
                return false;
            }
            store.saveState(i, value);
        }
        return true;
    }

    /**
     * The store's check of an entitlement token (TaggedHolder2.accept): the callback gets true
     * only when the token matches the store's current token fingerprint, as verifyAndStore checks.
     */
    public void verify(String token, SlotCallback callback) {
        final EntitlementStore store = (EntitlementStore) delegate;
        boolean matches;
        synchronized (store) {
            matches = token != null && token.equals(store.getTokenFingerprint());
        }
        // The callback runs after the lock is released, so any code it calls does not hold the
        // store lock.
        callback.onResult(matches);
    }

    @Override
    public void onChanged(boolean z) {
        if (z && !TextUtils.isEmpty(((BannerController)delegate).model.label)) {
            ThreadUtils.post(new BannerTask(this, 0));
        } else {
            ThreadUtils.post(new BannerTask(this, 1));
        }
    }

    // The banner was shown or hidden: the layout around its view follows.
    @Override
    public void onVisibilityChanged() {
        ((BannerController) delegate).view.requestLayout();
    }

    /**
     * Verifies str against the time snapshot for j and persists the outcome. All of it runs under
     * the store lock, so concurrent checks see one consistent token and level.
     */
    public StoreResult checkEntitlement(long j, String str) {
        final EntitlementStore store = (EntitlementStore) delegate;
        synchronized (store) {
            TimeSnapshot snapshot = store.buildTimeSnapshot(j);
            EntitlementVerifier verifier = EntitlementStore.verifier;
            String clientKey = EntitlementStore.publicKey;
            String boundId = EntitlementStore.installId;
            TextConfig result = verifier.verify(snapshot.trustedNowMs, str, clientKey, boundId);

            // A failed verification returns level 1 with no entitlement and writes no preferences.
            if (!result.payload) {
                return new StoreResult(true, 1, null, result.isRequired);
            }
            final Entitlement entitlement = (Entitlement) result.isHidden;
            int i = result.level;
            // Level 0 is stored as 6, and level 2 drops to 3 when the snapshot suspects a clock
            // rollback. For example, 2 with a suspected rollback gives 3, and 2 without one stays
            // 2.
            if (i == 0) {
                i = 6;
            }
            if (i == 2 && snapshot.rollbackSuspected) {
                i = 3;
            }
            // Every successful verification saves the new token and clears the rollback window
            // start, whether or not the token is bound.
            SharedPreferences.Editor editor = store.prefs.edit()
                .putString("entitlement_token", entitlement.token)
                .remove("clock_rollback_window_start_ms");

            final String tokenBoundId = entitlement.boundId;
            // A token counts as bound only when it carries a non-empty id equal to this install
            // id.
            boolean bound = !tokenBoundId.isEmpty() && tokenBoundId.equals(EntitlementStore.installId);
            // A provisional install id counts only after deviceIdStore confirms it. A missing
            // store or a RuntimeException from confirm leaves the token unbound, and a
            // confirmation clears the provisional flag for later calls.
            if (bound && EntitlementStore.installIdProvisional) {
                DeskSeedProvider checker = EntitlementStore.deviceIdStore;
                boolean confirmed;
                if (checker == null) {
                    confirmed = false;
                } else {
                    try {
                        confirmed = checker.confirm(EntitlementStore.installId);
                    } catch (RuntimeException e) {
                        confirmed = false;
                    }
                }
                if (confirmed) {
                    EntitlementStore.installIdProvisional = false;
                } else {
                    bound = false;
                }
            }
            // For a bound token, the three arbitration grace keys are removed and the edit is
            // committed synchronously; arbitrationDisabled is reset only if that commit succeeds.
            // For an unbound token, the edit is saved with apply, which writes asynchronously.
            if (bound) {
                editor.remove("arbitration_grace_start_ms")
                    .remove("arbitration_grace_elapsed_base_ms")
                    .remove("arbitration_grace_boot_count");
                if (editor.commit()) {
                    EntitlementStore.arbitrationDisabled = false;
                }
            } else {
                editor.apply();
            }

            // The adjusted level is persisted and is also the level returned.
            store.persistVerified(entitlement, i, snapshot);
            return new StoreResult(true, i, entitlement, result.isRequired);
        }
    }

    /**
     * Accepts a non-empty list whose values share one product type, with play_pass_subs left out
     * of the comparison and repeated types counted once. For example, subs with inapp reports an
     * error, while subs with play_pass_subs is accepted. On either error the delegate is left
     * unchanged.
     */
    public void setProducts(ArrayList<KeyValuePair> products) {
        if (!products.isEmpty()) {
            HashSet types 		= new HashSet();
            Iterator 	it 	= products.iterator();
            while (it.hasNext()) {
                KeyValuePair product 	= (KeyValuePair) it.next();
                String productType 		= product.value;
                if (!"play_pass_subs".equals(productType)) {
                    types.add(product.value);
                }
            }
            if (types.size() > 1) {
                Logger3.reportError("All products should be of the same product type.");
            } else {
                delegate  = ProductList.copyOf(products);
            }
        } else {
            Logger3.reportError("Product list cannot be empty.");
        }
    }

    @Override
    public Object create(ContainerHolder container) {
        return ((ComponentFactory) delegate).create(container);
    }

    @Override
    public int getParentEnd() {
        RecyclerView.LayoutManager manager = (RecyclerView.LayoutManager) delegate;
        // Gives the bottom of the usable area as the height minus the bottom padding, for example
        // 800 - 16 = 784.
        return manager.getHeight() - manager.getPaddingBottom();
    }

    @Override
    public View getChildAt(int i) {
        return ((RecyclerView.LayoutManager) delegate).getChildAt(i);
    }

    public boolean shouldRunUiThreadStartUpTasks() {
        return ((AppController)delegate).runUiThreadTasks;
    }

    @Override
    public int getChildEnd(View view) {
        // Adds the bottom margin so the margin counts toward the child's extent, matching
        // getChildStart.
        return ((RecyclerView.LayoutManager) delegate).getDecoratedBottom(view) + ((RecyclerView.LayoutParams) view.getLayoutParams()).bottomMargin;
    }

    public void onComplete() {
        // Replaces the node at the current item's id with the replacement, then notifies the
        // current id and then the previous id. Only after that is the follow-up action posted with
        // the previous item.
        SharedStateHolder holder = (SharedStateHolder) delegate;
        WorkspaceManager manager = (WorkspaceManager)holder.manager;
        LauncherItemEntity current = (LauncherItemEntity)holder.current;
        long currentId = current.id;
        LauncherItemEntity replacement = (LauncherItemEntity)holder.replacement;
        manager.updateNode(currentId, replacement);
        manager.notifyChanged(currentId);
        LauncherItemEntity previous = (LauncherItemEntity)holder.previous;
        long previousId = previous.id;
        manager.notifyChanged(previousId);
        ThreadUtils.post(new TaskRunnable14(21, (DeferredAction2)holder.action, previous));
    }

    @Override
    public void onPreferencesChanged(LinkedHashSet linkedHashSet) {
        SearchBarWidget widget = (SearchBarWidget) this.delegate;
        for (String str : (LinkedHashSet<String>) linkedHashSet) {
            SearchEngineViewModel model;
            // The view model is fetched again for each key inside the loop.
            model = SearchPromptController.getViewModel();
            CachedResourceValue iconItem;
            iconItem = model.selectedEngine;
            if (!TextUtils.equals(str, iconItem.key)) {
                CachedResourceValue iconItem2;
                iconItem2 = model.customEngines;
                if (!TextUtils.equals(str, iconItem2.key)) {
                    continue;
                }
            }
            SearchSuggestionsPanel panel = (SearchSuggestionsPanel) widget.presenter.third;
            panel.resetSuggestions();
            if (panel.active && !TextUtils.isEmpty(panel.query)) {
                panel.onQueryChanged(panel.query);
            }
            break;
        }
        SearchEngineViewModel model2;
        // The second check reads the view model from the app container instead of
        // SearchPromptController.
        model2 = ((ServiceRegistry2)AppContainer.instance).get(SearchEngineViewModel.class);
        CachedResourceValue iconItem3;
        iconItem3 = model2.suggestionsEnabled;
        if (!linkedHashSet.contains(iconItem3.key)) {
            CachedResourceValue iconItem4;
            iconItem4 = model2.webResults;
            if (!linkedHashSet.contains(iconItem4.key)) {
                return;
            }
        }
        SearchSuggestionsPanel panel2 = (SearchSuggestionsPanel) widget.presenter.third;
        panel2.resetSuggestions();
        if (panel2.active && !TextUtils.isEmpty(panel2.query)) {
            panel2.onQueryChanged(panel2.query);
        }
    }

    /**
     * Type 21 gets the 8-byte buffer used by update. Type 27 gets an empty window list (the one
     * GridLayoutResult.getVisibleWindows returns for an empty stack). Any other type gets a
     * CopyOnWriteArrayList.
     */
    public MultiHolder(int type) {
        this.type = type;
        switch (type) {
            case 21:
                delegate = ByteBuffer.allocate(8);
                return;
            case 27:
                delegate = new DragCallback();
                return;
            default:
                delegate = new CopyOnWriteArrayList<>();
                return;
        }
    }

    public MultiHolder(int type, boolean b) {
        // Leaves delegate null, so any role method used before setProducts sets it sees null.
        this.type = type;
    }

    public MultiHolder(int type, Object delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    public MultiHolder(DatabaseConnection connection) {
        type = 15;
        // A null connection fails here with NullPointerException rather than later in open.
        connection.getClass();
        delegate = connection;
    }

    public MultiHolder(View view) {
        type = 14;
        // On API 30 (R) and later the holder also keeps the view, while older levels get the
        // legacy holder. Both holders are created with type 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ControllerHolder holder = new ControllerHolder(17, view);
            holder.view = view;
            delegate = holder;
        } else {
            LegacyControllerHolder legacy = new LegacyControllerHolder(17, view);
            delegate = legacy;
        }
    }

    public MultiHolder(WindowInsetsController windowInsetsController) {
        type = 14;
        // Built with no view and only the given insets controller, under the same type 14 as the
        // View constructor.
        ControllerHolder holder = new ControllerHolder(17, null);
        holder.insetsController = windowInsetsController;
        delegate = holder;
    }
}
