package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.view.View;

import com.lanravik.launcher.R;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A small holder whose kind tells what it holds and which callback it answers. Most kinds only
 * carry {@link #value} (the owner the callback works on, or the shared object itself):
 * <ul>
 * <li>(Context): the camera service, for the flashlight;</li>
 * <li>2: rewarded-dialog answers of an {@link UnlockAnimSettingsPage};</li>
 * <li>3: indicator-style row clicks of a {@link GesturePageHandler} (classic indicator page);</li>
 * <li>12: a table of preference keys to the callbacks applying them ({@link #put2});</li>
 * <li>19: the section letters of an {@link AppListView} for its side bar;</li>
 * <li>24: a pool of released lock entries (value is the deque);</li>
 * <li>26: the answer of the private pages authentication, running the deferred update;</li>
 * <li>28: the HTTP client of the search suggestions loader ({@link #client});</li>
 * <li>29: counts the visible children it is shown (value is the ValueHolder4 count).</li>
 * </ul>
 * Other kinds (1, 5, 6, 7, 15, 16, 21, 25, the wire writer) hold their owner in value for the
 * code that reads it back. 5 (ManagerImpl 9) and 6 (DelegatingHandler 8) are classic shell steps:
 * each stored item counts down the shell's ReleaseCounter.
 */
public final class MultiHolder2 implements HidePageAccessController, AuthCallback, OnItemClickListener, StateCallbacks, ChildVisitor, TickSource, Consumer3, Callback2, DeskCallbacks, com.google.android.gms.tasks.SuccessContinuation {
    /** Granted access time after a rewarded dialog, when no other length is configured. */
    public static final long REWARD_ACCESS_MS = 30L * 60L * 1000L;

    public final int kind;
    public Object value;
    /** Kind 12: preference key to its {@link Descriptor} (key, mode, callback), in put order. */
    public Object entries;
    /** Kind 28: the shared HTTP client of the suggestions requests, set by whoever builds it. */
    public Object client;

    public MultiHolder2(int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                this.entries = new LinkedHashMap();
                return;
            case 24:
                this.value = new ArrayDeque();
                return;
            default:
                return;
        }
    }

    public MultiHolder2(int kind, Object value) {
        this.kind = kind;
        this.value = value;
        if (kind == 12) {
            this.entries = new LinkedHashMap();
        }
    }

    /** The camera service of the context (null when the device has none). */
    public MultiHolder2(Context context) {
        this.kind = 0;
        this.value = context.getSystemService(CameraManager.class);
    }

    /**
     * Kind 12: the key's change is applied by callback; mode 0 ignores it, 3 posts it to the main
     * thread, any other mode runs it where the change is read.
     */
    public final void put2(String key, int mode, ValueType callback) {
        ((LinkedHashMap) this.entries).put(key, new Descriptor(key, mode, callback));
    }

    // --- AuthCallback (kind 26) ---

    @Override
    public final void onSuccess() {
        if (this.kind == 26) {
            ((Runnable) this.value).run();
        }
    }

    // --- OnItemClickListener (kind 3) ---

    @Override
    public final void onItemClick(View target) {
        if (this.kind != 3) {
            return;
        }
        GesturePageHandler page = (GesturePageHandler) this.value;
        int id = target.getId();
        int style;
        if (id == R.id.indicator_dots) {
            style = 1;
        } else if (id == R.id.indicator_large_dot) {
            style = 2;
        } else if (id == R.id.indicator_settings) {
            style = 3;
        } else if (id == R.id.indicator_line) {
            style = 4;
        } else if (id == R.id.indicator_segmented_line) {
            style = 5;
        } else if (id == R.id.indicator_hidden) {
            style = 6;
        } else {
            style = 0;
        }
        ((ClassicSettings) page.state).indicatorStyle.setValue(style);
        SearchDotsIndicator preview = (SearchDotsIndicator) page.auxState;
        preview.setIndicatorStyle(style);
    }

    // --- StateCallbacks (kind 2) ---

    @Override
    public final void onStart() {
        if (this.kind != 2) {
            return;
        }
        // The reward was earned: the customized animation may be kept for the access time, the
        // "unlock_animation" scene's (30 minutes when the config has none).
        long duration = REWARD_ACCESS_MS;
        try {
            DnaAdsConfig config = RemoteConfigSource.instance.current();
            if (config.enabled && config.rewarded.enabled) {
                GridLayoutState scene = config.getScene("unlock_animation");
                if (scene == null) {
                    scene = DnaAdsConfig.defaultConfig.getScene("unlock_animation");
                }
                if (scene != null) {
                    duration = DnaAdsConfig.minutesToMillis(scene.columnCount, REWARD_ACCESS_MS);
                }
            }
        } catch (RuntimeException ignored) {
        }
        long expiresAt = System.currentTimeMillis() + duration;
        CacheStore.getInstance().putAsync(expiresAt, "classic_unlock_animation_access_expires_at_ms");
    }

    @Override
    public final void onHide() {
        // The page's own reward runnable resets and previews the defaults; nothing more to do.
    }

    @Override
    public final void onDismiss() {
        if (this.kind == 2) {
            BillingNavigator.openBillingManager(((UnlockAnimSettingsPage) this.value).getContext2());
        }
    }

    // --- ChildVisitor (kind 29) ---

    @Override
    public final boolean applyToChild(View view, int index, int rank) {
        if (this.kind == 29) {
            ValueHolder4 count = (ValueHolder4) this.value;
            count.value = (Integer) count.value + 1;
        }
        return false;
    }

    // --- TickSource (kind 19) ---

    @Override
    public final List<String> getItems() {
        if (this.kind == 19) {
            return (List<String>) ((AppListView) this.value).getSectionTitles();
        }
        return Collections.emptyList();
    }

    // --- Consumer3 (kinds 5, 6: an item of the classic shell was stored) ---

    @Override
    public void accept(Object item) {
        Object step = this.kind == 5 ? ((ManagerImpl) this.value).target : ((DelegatingHandler) this.value).target;
        ((ReleaseCounter) ((DynamicHolder) step).primary).decrementAndNotify();
    }

    // --- SuccessContinuation (kind 15: after the crash-report send was allowed, value the DynamicHolder
    // whose secondary is the crash controller) ---

    @Override
    public com.google.android.gms.tasks.Task then(Object result) {
        // The unsent reports are sent, then marked as dealt with.
        com.google.firebase.crashlytics.internal.common.b controller =
                (com.google.firebase.crashlytics.internal.common.b) ((DynamicHolder) this.value).secondary;
        com.google.firebase.crashlytics.internal.common.b.a(controller);
        controller.r.d(null);
        return IconEditHelper.completedTask(null);
    }

    // --- Callback2 (kind 1: AppCategoryStore.saveCategory stored the category of DelegatingHandler 4) ---

    @Override
    public final void onEvent() {
        // The category page (fourth of the handler's TaggedHolder 15) drops the emptied category and reloads.
        TaggedHolder roles = (TaggedHolder) ((DelegatingHandler) this.value).target;
        ThreadUtils.runOnMain(() -> {
            CategoryManagePage page = (CategoryManagePage) roles.fourth;
            page.categories.remove((AppCategory) roles.second);
            page.refreshList();
            page.observeState();
        });
    }

    // --- DeskCallbacks (kind 21: a non-renamable folder panel's grid asks its desk, value) ---

    @Override
    public boolean hasApp(String packageName) {
        return ((DeskCallbacks) this.value).hasApp(packageName);
    }

    @Override
    public String getLabel(String packageName) {
        return ((DeskCallbacks) this.value).getLabel(packageName);
    }

    @Override
    public android.graphics.drawable.Drawable getAppIcon(String packageName) {
        return ((DeskCallbacks) this.value).getAppIcon(packageName);
    }

    @Override
    public int getBadgeCount(String packageName) {
        return ((DeskCallbacks) this.value).getBadgeCount(packageName);
    }

    @Override
    public void openApp(View anchor, String packageName) {
        ((DeskCallbacks) this.value).openApp(anchor, packageName);
    }
}
