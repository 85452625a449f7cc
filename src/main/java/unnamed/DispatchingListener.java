/*
 * A single listener class implements many callback interfaces. The int type fixed at construction
 * picks which branch a shared callback such as onChildAttached, onResults, onBind or onDetach
 * runs. target holds the object that behaviour works on and is cast on every call to the class
 * that type expects, so a caller must pair each method with a matching type and target. The
 * int-only constructor builds a target only for types 1 and 18. The two-argument constructor takes
 * any target, and the biometric constructor builds its own prompt as type 21. getInstance keeps
 * one shared type-0 instance.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.WindowInsetsCompat;
import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.launcher.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

public final class DispatchingListener implements androidx.core.view.OnApplyWindowInsetsListener, ResultsCallback, Callback2, ResultCallback3, ViewAttachListener, StateChangeListener, LifecycleHook, ConfigListener, TouchListener, ResultHandler2, CategoryLifecycle, RootViewProvider, SetConsumer, StatusListener {
    /**
     * A single-column projection read by queryCursor from the thumbnails table.
     */
    public static final String[] THUMBNAIL_PROJECTION = {"_data"};
    /**
     * Created on the first call to getInstance and reused by later calls.
     */
    public static DispatchingListener instance;
    public static final StateSnapshot EMPTY_SNAPSHOT = new StateSnapshot(0, 0, 0, false, false);
    public static final BasicInfoSource EMPTY_INFO_SOURCE = new BasicInfoSource(1);
    /**
     * Chosen once at construction and switched on by the multi-purpose callbacks.
     */
    public final int type;

    /**
     * Its class depends on type. Each method casts it without checking, so a mismatched target
     * fails with ClassCastException.
     */
    public Object target;

    public DispatchingListener(int i) {
        this.type = i;
        switch (i) {
            case 1:
                {
                    MessageInfoSource descriptorSource;
                    try {
                        descriptorSource = (MessageInfoSource) Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory")
                                .getDeclaredMethod("getInstance", null).invoke(null, null);
                    } catch (Exception e) {
                        // the descriptor-based source is optional; fall back to the empty one
                        descriptorSource = EMPTY_INFO_SOURCE;
                    }
                    // The shared basic source is listed first and the reflected or fallback source
                    // second, and both are handed to one FactoryHolder.
                    MessageInfoSource[] sources = {BasicInfoSource.SHARED, descriptorSource};
                    FactoryHolder composite = new FactoryHolder(sources);
                    this.target = composite;
                    return;
                }
            case 18:
                // The counter that increment adds to, so increment only works on a type-18
                // instance.
                this.target = new AtomicLong();
                return;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            // These types leave target null, so such instances need it set later or must come from
            // the two-argument constructor.
            default:
                return;
        }
    }

    /**
     * The method is static synchronized and the inner block locks the same class object.
     * Concurrent first calls therefore still create only one instance.
     */
    public static synchronized DispatchingListener getInstance() {
        DispatchingListener instance2;
        synchronized (DispatchingListener.class) {
            if (instance == null) {
                instance = new DispatchingListener(0);
            }
            instance2 = instance;
        }
        return instance2;
    }

    private final void onTouchReleased(View view, int i) {
    }

    private final void onTouchPressed(View view, int i) {
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        InsetSheetDialog contextOwnerFragment = (InsetSheetDialog) this.target;
        InsetSheetDialog contextOwnerFragment2 = (InsetSheetDialog) this.target;
        SheetInsetsCallback insetsListener = contextOwnerFragment2.edgeCallback;
        // The previous callback is removed before a new one is built. Without this, each new
        // insets pass would stack another callback on the bottom sheet.
        if (insetsListener != null) {
            contextOwnerFragment2.behavior.removeBottomSheetCallback(insetsListener);
        }
        contextOwnerFragment.edgeCallback = new SheetInsetsCallback(contextOwnerFragment2.sheet, windowInsetsCompat);
        contextOwnerFragment.edgeCallback.attachWindow(contextOwnerFragment.getWindow());
        BottomSheetBehavior bottomSheetBehavior = contextOwnerFragment.behavior;
        SheetInsetsCallback insetsListener2 = contextOwnerFragment.edgeCallback;
        bottomSheetBehavior.addBottomSheetCallback(insetsListener2);
        // The insets are returned unchanged, so they are not consumed here.
        return windowInsetsCompat;
    }

    @Override
    public void onChildAttached(View view, int i) {
        // For type 8 the target is a SearchFragment. The category panel opens only when the item
        // wraps an LauncherAppItem and the selection is non-empty.
        switch (this.type) {
            case 8:
                SearchFragment searchFragment = (SearchFragment) this.target;
                ListItem listItem = searchFragment.adapter.getItem(i);
                if (listItem != null) {
                    Object obj = listItem.data;
                    if (obj instanceof LauncherAppItem) {
                        LauncherAppItem appLabel = (LauncherAppItem) obj;
                        List list = searchFragment.adapter.categories;
                        if (list != null && !list.isEmpty()) {
                            IconLabelUtils.showCategoryPanel(
                                    (Context) searchFragment.stateHolder, (ViewGroup) searchFragment.rv.getRootView(), list, appLabel.categories,
                                    ((Context) searchFragment.stateHolder).getResources().getQuantityString(R.plurals.category_move_selected_count, 1, 1),
                                    new StateHolder(this, appLabel, i, 1));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                CategoryPanel categoryPanel = (CategoryPanel) this.target;
                ListItem listItem2 = categoryPanel.adapter.getItem(i);
                if (listItem2 == null) {
                    // The message records the position and the adapter's size, for example
                    // "recycleInfo is null : 7 in 5".
                    ViewHelper.reportIssue(new StringBuilder("recycleInfo is null : ").append(i).append(" in ").append(categoryPanel.adapter.recycleInfos.size()).toString());
                    return;
                } else if (LegacyRebuildHelper.isHighBitSet(listItem2.viewType)) {
                    MetadataBase.launchAppWithAuth((WindowHost) categoryPanel.host, view, (LauncherAppItem) listItem2.data);
                    return;
                } else {
                    return;
                }
        }
    }

    public void increment() {
        ((AtomicLong) this.target).getAndAdd(1);
    }

    /**
     * Each output fetched from the tagged delegate is wrapped in a MeteredDelegate that keeps a
     * reference back to this listener.
     */
    public Delegate get(int i, boolean z) {
        OutputTarget delegate = ((TaggedDelegate) this.target).getOutput(i, z);
        return new MeteredDelegate(this, delegate);
    }

    @Override
    public void onResults(List list) {
        switch (this.type) {
            case 5:
                HashMap entries = ((AppListManager) ((LauncherHost) ((BatchActionController) ((RegexCompiler) this.target).payload).host).getLauncherModel().appListManager).labelIndex.entries;
                // A LinkedHashMap keeps the names in input order. For the input ["a","b"] where
                // "b" has no entry, the map holds only "a".
                Map grouped = new LinkedHashMap();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    String name = (String) it.next();
                    CollatorSorter sorter = (CollatorSorter) entries.get(name);
                    if (sorter != null && !sorter.items.isEmpty()) {
                        // The items are copied, so later changes to the index's list do not reach
                        // the map posted to the main thread.
                        grouped.put(name, new ArrayList(sorter.items));
                    }
                }
                ThreadUtils.runOnMainThread(new DispatchRunnable7(this, grouped, false, 20));
                return;
            case 9:
                TaskHolder keyFormat = (TaskHolder) this.target;
                AppLibraryAdapter2 adapter = (AppLibraryAdapter2) keyFormat.primary;
                ((HeapAware) ((Dispatcher) adapter.primary).third).setHeap(new RuleIndex((List) adapter.secondary, (List) keyFormat.secondary, list));
                return;
            default:
                HashMap hashMap2 = new HashMap();
                // The controller is sized to the number of package names. Each label query below
                // gets a callback holding the shared map, its package name and this controller.
                Controller2 controller = new Controller2(list.size(), new Dispatcher(this, list, hashMap2, 14));
                AppLabelRepository repository = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    String packageName = (String) it2.next();
                    // One repository query is issued per package name, so a list of 10 names
                    // starts 10 queries.
                    DaoBase.execute(new AppLabelQuery(repository, new MapPutCallback(hashMap2, packageName, controller, 1), packageName, 0));
                }
                return;
        }
    }

    @Override
    public View getRoot() {
        // target must be the FontAwareTextView itself, which is returned as the root.
        return (FontAwareTextView) this.target;
    }

    @Override
    public void onResult(Object obj) {
        LauncherItemEntity entity = (LauncherItemEntity) obj;
        ((Controller2) this.target).reload();
    }

    public void onResult2(Object obj) {
        String str = (String) obj;
        ((AppCache) this.target).log(1, null, str, false);
    }

    public void onClick() {
        ClickActionListener listener = (ClickActionListener) this.target;
        AppDrawerView appDrawerView = (AppDrawerView) listener.owner;
        // The overlay is hidden first, and then the cache entries for the drawer's context are
        // cleared.
        appDrawerView.hideOverlay();
        Context context = ((AppDrawerView) listener.owner).getContext();
        CacheHolder3.cache.clearFor(context);
    }

    public void onErrorState(int i) {
        // Only error state 2 marks the folder name field as required. Every other state is
        // ignored.
        if (i == 2) {
            FolderNameForm listener = (FolderNameForm) this.target;
            TextView textView = listener.nameInput;
            FolderEditWindow dragContext = listener.window;
            textView.setError(((Context) dragContext.context).getString(R.string.app_drawer_folder_name_required));
        }
    }

    public boolean areItemsTheSame(int i, int i2) {
        DiffState state = (DiffState) this.target;
        Object obj = ((List) state.oldItems).get(i);
        Object obj2 = ((List) state.newItems).get(i2);
        // Two nulls count as the same item. A null paired with a non-null item throws
        // AssertionError instead of returning false.
        if (obj == null || obj2 == null) {
            if (obj == null && obj2 == null) {
                return true;
            }
            throw new AssertionError();
        }
        return ((ItemDiffer) ((ParamHolder) state.params).config.differ).areItemsTheSame(obj, obj2);
    }

    public void logInfo(String str) {
        AppCache.logDefault((AppCache) this.target, 3, null, str);
    }

    @Override
    public void onBind(AppCategory category) {
        switch (this.type) {
            case 25:
                ArgsRunnable args = (ArgsRunnable) this.target;
                ((CategoryLifecycle) args.fourthArg).onBind(category);
                ((CategoryHost) args.firstArg).presenter.refresh();
                return;
            default:
                // For types other than 25, a bind reports the category_existed string resource
                // through dispatchIntEvent.
                ApkSigningBlockVerifier.dispatchIntEvent(R.string.category_existed);
                return;
        }
    }

    @Override
    public void onEvent() {
        // The event does no work here and only posts a MultiTaskRunnable carrying this listener to
        // the main thread.
        ThreadUtils.runOnMainThread(new MultiTaskRunnable(8, this));
    }

    @Override
    public void onChildDetached(View view, int i) {
        switch (this.type) {
            default:
        }
    }

    @Override
    public void accept(LinkedHashSet linkedHashSet) {
        // The received set is passed to the main thread inside a BackgroundTask rather than
        // handled on the calling thread.
        ThreadUtils.runOnMainThread(new BackgroundTask(23, this, linkedHashSet));
    }

    /**
     * Type 21: shows the prompt through androidx.biometric, which finds or adds its own prompt
     * fragment, logs and returns when the host state is already saved, and falls back to the
     * device credential screen where needed. An allowed-authenticators value of 0 is treated as
     * 255 (weak biometrics).
     */
    public void authenticate(ErrorInfo errorInfo) {
        BiometricPrompt prompt = (BiometricPrompt) this.target;
        int authenticators = errorInfo.allowedAuthenticators;
        if (authenticators == 0) {
            authenticators = 255;
        }
        BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
        builder.setTitle(errorInfo.title);
        builder.setSubtitle(errorInfo.subtitle);
        builder.setDescription(errorInfo.description);
        builder.setAllowedAuthenticators(authenticators);
        // Only a prompt without device credentials has a negative button.
        if ((authenticators & BiometricManager.Authenticators.DEVICE_CREDENTIAL) == 0) {
            builder.setNegativeButtonText(errorInfo.negativeButtonText);
        }
        prompt.authenticate(builder.build());
    }

    public void onAttach(AppCategory category) {
        CategoryAppListPage categoryAppListPage = (CategoryAppListPage) this.target;
        ((CategoryAppListPage) this.target).categoryTitle = AppCategory.titleOf(CoreApplication.instance, category);
        CategoryAppListPage.bindCategory(categoryAppListPage, category);
    }

    public boolean areContentsTheSame(int i, int i2) {
        DiffState state = (DiffState) this.target;
        Object obj = ((List) state.oldItems).get(i);
        Object obj2 = ((List) state.newItems).get(i2);
        if (obj == null || obj2 == null) {
            // Unlike areItemsTheSame, a null paired with a non-null item simply gives false here.
            return obj == null && obj2 == null;
        }
        return ((ItemDiffer) ((ParamHolder) state.params).config.differ).areContentsTheSame(obj, obj2);
    }

    public void checkPair(int i, int i2) {
        DiffState state = (DiffState) this.target;
        Object obj = ((List) state.oldItems).get(i);
        Object obj2 = ((List) state.newItems).get(i2);
        // A null on either side throws AssertionError, even when both are null.
        if (obj == null || obj2 == null) {
            throw new AssertionError();
        }
        Object differ = ((ParamHolder) state.params).config.differ;
    }

    public Cursor queryCursor(Uri uri) {
        // Only the last path segment of uri is used, as the image id. The query is limited to
        // thumbnails of kind 1 and uses the default sort order.
        return ((ContentResolver) this.target).query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, THUMBNAIL_PROJECTION, "kind = 1 AND image_id = ?", new String[]{uri.getLastPathSegment()}, null);
    }

    /** ResultCallback3 and StatusListener both ignore errors by default; so does this one. */
    @Override
    public void onError(String error) {
    }

    @Override
    public void onDetach(AppCategory category) {
        // Type 25 forwards to the wrapped lifecycle and then refreshes the presenter. Other types
        // post the detach to the listener's main thread.
        switch (this.type) {
            case 25:
                ArgsRunnable args = (ArgsRunnable) this.target;
                ((CategoryLifecycle) args.fourthArg).onDetach(category);
                ((CategoryHost) args.firstArg).presenter.refresh();
                return;
            default:
                PendingLoader listener = (PendingLoader) ((CategoryWatcher) this.target).listener;
                ThreadUtils.runOnMain(new BackgroundTask(27, listener, category));
                return;
        }
    }

    /**
     * No check is made that target fits type. The callbacks cast target later.
     */
    public DispatchingListener(int i, Object target) {
        this.type = i;
        this.target = target;
    }

    /**
     * Type 21. The target is the androidx.biometric prompt, answering on the given executor.
     */
    public DispatchingListener(AppCompatActivity activity, Executor executor, AuthCallback callback) {
        this.type = 21;
        // A null executor is rejected before any prompt is created.
        if (executor == null) {
            Checks.raise("Executor must not be null.");
            throw null;
        }
        // Prompt results reach the given callback through PromptCallbackAdapter, on the given
        // executor.
        this.target = new BiometricPrompt(activity, executor, new PromptCallbackAdapter(callback));
    }
}
