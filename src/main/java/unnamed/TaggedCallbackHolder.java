/*
 * Bundles many small listener roles into one object. The constructor's kind number and the untyped
 * target decide what each callback does, and the methods cast the target to the type they expect,
 * so a holder must only receive the callbacks of its own role. Some methods branch on kind (search
 * scheduling, list results, single results). Others assume one fixed target, such as a pager
 * state, a SQL query, a settings row, a token map or an entitlement store. Several roles post
 * their follow-up work to the main thread or to a view's queue rather than acting inline.
 */
package unnamed;

import binding.ViewBinding;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.WindowInsetsCompat;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.lanravik.adapter.view.LinearListContainer;
import com.lanravik.launcher.R;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class TaggedCallbackHolder implements MaterialTierListener, ResultsCallback, Callback2, ResultCallback3, androidx.core.view.OnApplyWindowInsetsListener, TextCallback2, MenuBuilder.Callback, AuthCallback, PageStepCallback, PressListener, SimpleEventListener, WrapKey, InstallResultListener, QueryHolder, SqlQuerySource {
    public final int kind;
    public Object target;

    /**
     * General form: kind selects the role and obj becomes the target, with no check that the two
     * match.
     */
    public TaggedCallbackHolder(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 24 holds a reflective field, which is made accessible at construction.
     */
    public TaggedCallbackHolder(Field field) {
        this.kind = 24;
        this.target = field;
        field.setAccessible(true);
    }

    /**
     * Kind 17 keeps the handler's target, cast to a product list, not the handler itself.
     */
    public TaggedCallbackHolder(ActionHandler handler) {
        this.kind = 17;
        this.target = (ProductList) handler.target;
    }

    /**
     * Kind 19 gets a fresh counter and kind 27 a fresh token map; every other kind starts with a
     * null target.
     */
    public TaggedCallbackHolder(int i) {
        this.kind = i;
        switch (i) {
            case 19:
                this.target = new AtomicLong();
                return;
            case 27:
                this.target = new LinkedHashMap();
                return;
            default:
                return;
        }
    }

    /**
     * Both window constructors use kind 26. This one stores an IME controller around the given
     * insets controller.
     */
    public TaggedCallbackHolder(WindowInsetsController controller) {
        this.kind = 26;
        ImeController controller2 = new ImeController(28, null);
        controller2.mInsetsController = controller;
        this.target = controller2;
    }

    public TaggedCallbackHolder(View view) {
        this.kind = 26;
        // On API 30 (R) and later the view is driven by an ImeController; older releases fall back
        // to an ActionHandler of mode 28 on the same view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ImeController controller = new ImeController(28, view);
            controller.mInputView = view;
            this.target = controller;
            return;
        }
        this.target = new ActionHandler(28, view);
    }

    public final void scheduleInstall(boolean forceEnable) {
        // Kind 7 posts a presenter task to the main thread; every other kind expects a home action
        // listener as its target.
        switch (this.kind) {
            case 7:
                {
                    FilterableListPresenter presenter = (FilterableListPresenter) ((SyncEngine) this.target).target;
                    ThreadUtils.runOnMainThread(new PresenterTask(presenter, 0));
                    return;
                }
            default:
                // Variant 0 runs only when forcing and the owner's query is non-empty; otherwise
                // variant 1 runs, so a blank query never takes the first path.
                if (forceEnable && !TextUtils.isEmpty(((HomeActionClickListener) this.target).owner.query)) {
                    ThreadUtils.runOnMainThread(new ActionResultTask(this, 0));
                    return;
                } else {
                    ThreadUtils.runOnMainThread(new ActionResultTask(this, 1));
                    return;
                }
        }
    }

    @Override
    public final void onResults(List history) {
        switch (this.kind) {
            // One item task is queued per entry, each with its own new kind-2 holder around the
            // same repository.
            case 2:
                for (Object element : history) {
                    LauncherItemEntity next = (LauncherItemEntity) element;
                    HomeMetadataRepository policy = (HomeMetadataRepository) this.target;
                    long id = next.id;
                    policy.getClass();
                    DaoBase.runTask(new ItemTask(policy, id, new TaggedCallbackHolder(2, policy), 3));
                }
                return;
            case 4:
                {
                    RecommendAppsView view = (RecommendAppsView) this.target;
                    // A null or empty list clears the recommendation. Otherwise one entry is
                    // picked uniformly; for example, size 5 gives an index from 0 to 4.
                    view.recommendApp = history != null && !history.isEmpty() ? (AppInfo) history.get(FadeAnimations.random.nextInt(history.size())) : null;
                    view.adapter.notifyChanged();
                    return;
                }
            case 8:
                {
                    PanelView fragment = (PanelView) ((MultiRoleHolder2) this.target).owner;
                    // The span is computed on the calling thread from the grid's column count and
                    // the results, and then both are handed to the main thread.
                    int span = PanelView.computeSpan(fragment.gridView.getGridCol(), history);
                    ThreadUtils.runOnMainThread(new ActionRunnable2(this, span, history, 22));
                    return;
                }
            default:
                ((Refreshable) ((MultiModeHandler) ((CompositeHolder) this.target).primary).primary).refresh();
                return;
        }
    }

    @Override
    public final void onResult(Object itemBase) {
        switch (this.kind) {
            case 5:
                LauncherItemEntity i = (LauncherItemEntity) itemBase;
                // Kind 5 ignores a null item; with an item it looks up that item's metadata by id.
                if (i != null) {
                    ((HomeMetadataRepository) AppContainer.instance.get(HomeMetadataRepository.class)).queryById(i.id, new MultiModeHandler(21, this, i));
                    return;
                }
                return;
            default:
                LauncherItemEntity i2 = (LauncherItemEntity) itemBase;
                // A null item posts follow-up work on the config fragment's root view. A present
                // item starts a metadata lookup that is answered by a mode-11 handler.
                if (i2 == null) {
                    SyncEngine entitlementGate = (SyncEngine) this.target;
                    ((ViewBinding) ((BaseConfigFragment) entitlementGate.target).binding).getRoot().post(new TaskRunnable8(entitlementGate, 0, 18));
                    return;
                } else {
                    ((HomeMetadataRepository) AppContainer.instance.get(HomeMetadataRepository.class)).queryById(i2.id, new ActionHandler(11, this));
                    return;
                }
        }
    }

    @Override
    public final void animatePress(boolean pressed) {
        View findViewById = ((LinearListContainer) this.target).findViewById(R.id.item_container);
        if (pressed) {
            // Pressing eases the item container down to 0.965 and releasing eases it back to 1.0,
            // both with the same 350 duration argument.
            FadeAnimations.postFadeTo(findViewById, 0.965f, 350);
        } else {
            FadeAnimations.postFadeTo(findViewById, 1.0f, 350);
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Menu selection is forwarded to the click handler stored in the composite's third slot;
        // with none set, the item is reported as unhandled.
        MenuItemClickHandler v = (MenuItemClickHandler) ((CompositeHolder) this.target).tertiary;
        if (v != null) {
            return v.onMenuItemClick(item);
        }
        return false;
    }

    @Override
    public final void onDismiss() {
        // Dismissing and cancelling both advance the pager by one page, while onActivityStart and
        // onSuspend step it back.
        GridPagerState.incrementPage((GridPagerState) this.target);
    }

    @Override
    public final void onCancel() {
        GridPagerState.incrementPage((GridPagerState) this.target);
    }

    @Override
    public final void onEvent() {
        AppListFragment.prepareSearch(((SearchPanelController) ((SyncEngine) ((DispatchRunnable6) this.target).target).target).searchView);
    }

    @Override
    public final void onResultCode(int resultCode, Object data) {
        String str;
        // Codes are mapped to profile installer names only for logging; code 9 and unknown codes
        // get an empty name.
        switch (resultCode) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Only the not-found, I/O and parse failures are logged, and for these data must be the
        // Throwable. Every code is still handed to the receiver.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", str, (Throwable) data);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(resultCode);
    }

    @Override
    public final void onSuccess() {
        // The state is refreshed first. If the profile was active, it is marked inactive and
        // checked, scheduling is updated with the reason tag and listeners are told. The unlock
        // task runs in every case.
        PrivateSpaceManager.updateActiveState();
        if (PrivateSpaceManager.profileActive) {
            PrivateSpaceManager.profileActive = false;
            PrivateSpaceManager.profileChecked = true;
            PrivateSpaceManager.updateCheckScheduling("localUnlock");
            PrivateSpaceManager.notifyListeners();
        }
        ((UnlockTask) this.target).run();
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
    }

    @Override
    public final void onActivityStart() {
        GridPagerState.decrementPage((GridPagerState) this.target);
    }

    @Override
    public final void onSuspend() {
        GridPagerState.decrementPage((GridPagerState) this.target);
    }

    @Override
    public final String getName() {
        return ((RoomSQLiteQuery) this.target).sql;
    }

    @Override
    public final void writeFields(SqlBinder writer) {
        RoomSQLiteQuery query = (RoomSQLiteQuery) this.target;
        // Binding slots are 1-based, so index 0 is skipped. Each slot's type code picks the array
        // to read: 1 long, 2 double, 3 string, 4 blob, 5 null. Any other code binds nothing.
        int length = query.bindingTypes.length;
        for (int i = 1; i < length; i++) {
            int type = query.bindingTypes[i];
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type != 4) {
                            if (type == 5) {
                                writer.bindNull(i);
                            }
                        } else {
                            byte[] blob = query.blobBindings[i];
                            // getClass() makes a missing blob or string fail here with a
                            // NullPointerException instead of binding null.
                            blob.getClass();
                            writer.bindBlob(i, blob);
                        }
                    } else {
                        String str = query.stringBindings[i];
                        str.getClass();
                        writer.bindString(i, str);
                    }
                } else {
                    writer.bindDouble(i, query.doubleBindings[i]);
                }
            } else {
                writer.bindLong(i, query.longBindings[i]);
            }
        }
    }

    @Override
    public final void onLogLine(String text) {
        ((SettingsViewHelper) this.target).clearSetting(text);
    }

    @Override
    public final void onLogError(String text) {
        ((SettingsViewHelper) this.target).clearSetting(text);
    }

    // WrapKey of a SettingsViewHelper row (25): a stored change or a restore resets the setting.
    @Override
    public final void onChanged(String key) {
        ((SettingsViewHelper) this.target).clearSetting(key);
    }

    @Override
    public final void onUnchanged(String key) {
    }

    @Override
    public final void onUserChange(String key) {
    }

    @Override
    public final void onRestore(String key) {
        ((SettingsViewHelper) this.target).clearSetting(key);
    }

    public final InputStream takeInputStream() {
        InputStream inputStream = (InputStream) this.target;
        // Clearing the target hands the stream over once; a second call returns null.
        this.target = null;
        return inputStream;
    }

    public final TaskSpec removeToken(WorkGenerationalId key) {
        return (TaskSpec) ((LinkedHashMap) this.target).remove(key);
    }

    // Removes every token whose key belongs to the given work spec and returns them.
    public final List removeTokens(String workSpecId) {
        LinkedHashMap tokens = (LinkedHashMap) this.target;
        LinkedHashMap matching = new LinkedHashMap();
        // Matches are collected first and removed afterwards, because removing entries while
        // iterating the entry set would throw ConcurrentModificationException.
        for (Map.Entry entry : (Set<Map.Entry>) tokens.entrySet()) {
            if (ClampUtils.areEqual(((WorkGenerationalId) entry.getKey()).workSpecId, workSpecId)) {
                matching.put(entry.getKey(), entry.getValue());
            }
        }
        for (WorkGenerationalId key : (Set<WorkGenerationalId>) matching.keySet()) {
            tokens.remove(key);
        }
        return CollectionUtils.toList((Iterable) matching.values());
    }

    public final TaskSpec tokenFor(WorkGenerationalId key) {
        LinkedHashMap tokens = (LinkedHashMap) this.target;
        Object token = tokens.get(key);
        // Get-or-create: the first request for a key stores a new spec, so repeated calls return
        // the same instance.
        if (token == null) {
            token = new TaskSpec(key);
            tokens.put(key, token);
        }
        return (TaskSpec) token;
    }

    public final TaskWrapper2 fetchEntitlement(long timestampMs, String dailyToken) {
        TaskWrapper2 result;
        EntitlementStore store = (EntitlementStore) this.target;
        // The check and the writes all run under the store's lock, so concurrent fetches cannot
        // interleave their persisted state.
        synchronized (store) {
            TimeSnapshot meta = store.buildTimeSnapshot(timestampMs);
            TextConfig res = EntitlementStore.verifier.verify(meta.trustedNowMs, dailyToken, EntitlementStore.publicKey, EntitlementStore.installId);
            // Both result flags must be set for success. A reported level of 0 becomes 6, and
            // level 2 drops to 3 when the time snapshot suspects a rollback; for example, level 2
            // with rollback is persisted and returned as 3.
            if (res.label && res.payload) {
                int tier = res.level;
                if (tier == 0) {
                    tier = 6;
                }
                if (tier == 2 && meta.rollbackSuspected) {
                    tier = 3;
                }
                Entitlement ent = (Entitlement) res.isHidden;
                // The token is written to preferences with apply() before the verified record is
                // persisted.
                store.prefs.edit().putString("entitlement_token", ent.token).apply();
                store.persistVerified(ent, tier, meta);
                result = new TaskWrapper2(true, tier, ent, res.isRequired);
            } else {
                // A failed check returns tier 1 with no entitlement and persists nothing.
                result = new TaskWrapper2(true, 1, null, res.isRequired);
            }
        }
        return result;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // In WindowInsetsCompat.Type, 8 is the IME inset and 7 the system bars.
        boolean imeVisible = insets.isVisible(8);
        if (!((SearchBarFragment) this.target).searchActive) {
            float f = 0.0f;
            int imeHeight = insets.getInsets(8).bottom;
            int calculateNavbarHeight = insets.getInsets(7).bottom;
            SearchBarFragment callback = (SearchBarFragment) this.target;
            // The fraction f grows with keyboard height until that height reaches maxOffsetPx,
            // shrinking the navbar's share of the offset. With no keyboard the bar rises by the
            // navbar height; a keyboard of 800 with maxOffsetPx 600 gives f = 1 and an offset of
            // -800.
            if (imeHeight != 0) {
                f = Math.min(imeHeight, callback.maxOffsetPx) / callback.maxOffsetPx;
            }
            callback.moveSearchBar(-imeHeight - calculateNavbarHeight * (1.0f - f), true);
        }
        // Seeing the keyboard once sets the flag; a later inset pass without the keyboard then
        // hides the search.
        if (imeVisible) {
            ((SearchBarFragment) this.target).keyboardVisible = true;
        } else if (((SearchBarFragment) this.target).keyboardVisible) {
            ((SearchBarFragment) this.target).hideSearch();
        }
        return insets;
    }
}
