package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

/**
 * Shared runnable: kind selects the job, owner is what it acts on, payload and extra carry its
 * objects and slot its number (a generation, position, token or id, by kind).
 */
public final class ReloadTask implements Runnable {
    // The role that its own constructor sets.
    public static final int KIND_CONTAINER_RELOAD = -1;
    public static final int KIND_SETUPS_LOAD = -2;

    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object extra;
    public final int slot;

    // The flag only tells this overload apart.
    public ReloadTask(Object owner, Object payload, int slot, int kind, boolean unused) {
        this(owner, payload, null, slot, kind);
    }

    public ReloadTask(Object owner, int slot, Object payload, int kind) {
        this(owner, payload, null, slot, kind);
    }

    public ReloadTask(Object owner, Object payload, int slot, int kind) {
        this(owner, payload, null, slot, kind);
    }

    /** Reloads one container of a metro screen when the item to move from it is gone. */
    public ReloadTask(Object owner, long container, int unused) {
        this.kind = KIND_CONTAINER_RELOAD;
        this.owner = owner;
        this.payload = container;
        this.extra = null;
        this.slot = 0;
    }

    /**
     * Loads the saved setups of a setups panel off the main thread, for load generation gen. The
     * load is the panel's SetupsLoadTask (its cards drawn with the four colours), kept in extra.
     */
    public ReloadTask(MySetupsPanel panel, Context appContext, int gen, int tintColor, int headerColor, int subColor, int fillColor) {
        this.kind = KIND_SETUPS_LOAD;
        this.owner = panel;
        this.payload = appContext;
        this.extra = new SetupsLoadTask(panel, appContext, gen, tintColor, headerColor, subColor, fillColor);
        this.slot = gen;
    }

    private ReloadTask(Object owner, Object payload, Object extra, int slot, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
        this.slot = slot;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                // Applies a loaded typeface with its style.
                ((TextView) this.owner).setTypeface((Typeface) this.payload, this.slot);
                return;
            case 3:
                ((AppCategoryStore) this.owner).loadAsync((ListCallback) this.payload);
                return;
            case 9: {
                // The consent form did not answer in time: the attempt is dropped unless a result
                // or a newer attempt came first.
                NetworkSyncController controller = (NetworkSyncController) this.owner;
                boolean current;
                synchronized (controller) {
                    current = controller.pendingTimeout == this;
                    if (current) {
                        controller.pendingTimeout = null;
                    }
                }
                if (current && controller.attemptId == this.slot && !controller.resultHandled) {
                    controller.resetState("timeout:".concat((String) this.payload));
                }
                return;
            }
            case 11:
                ((AppCategoryListener) this.owner).onCategoryChanged(this.slot, (String) this.payload);
                return;
            case 13: {
                // The picked icon is shown unless a newer pick or a locked icon came first.
                AppEditState state = (AppEditState) this.owner;
                Bitmap bitmap = (Bitmap) this.payload;
                ThreadUtils.runOnMain(() -> {
                    if (state.loadToken == this.slot && !state.iconLocked && !state.closed) {
                        state.iconView.setImageBitmap(bitmap);
                    }
                });
                return;
            }
            case 15: {
                // Searches the icon pack off the main thread; TaskRunnable kind 18 shows the result
                // if this is still the newest search.
                IconPackTask2 search = (IconPackTask2) this.owner;
                ArrayList found = ((IconPack) search.firstContainer).searchIcons((String) this.payload);
                ThreadUtils.runOnMain(new TaskRunnable(18, this, found));
                return;
            }
            case 16:
                // A gesture picker row that opens a page (ClickDispatcher3 kind 24, owner its
                // bridge, slot the action) was assigned; the picker dialog closes. The app list that
                // would answer through StateHolder5.onItemClick with this task is not in the tree.
                ((Dialog2) this.payload).dismiss();
                return;
            case 17: {
                // A gesture page's row (owner the page, payload its setting, slot its direction):
                // opens the action picker (TaskRunnable6 kind 15), the app stored for the direction
                // being the "open app" row's subtitle. The bridge hands this task to the row click.
                BaseSettingsPage page = (BaseSettingsPage) this.owner;
                GestureMenuAdapter menu = new GestureMenuAdapter(page.getContext2(), new CollapsingHeaderBridge(17, this));
                HashMap subtitles = new HashMap();
                Consumer show = label -> ThreadUtils.runOnMain(() -> {
                    subtitles.put(10000, label);
                    new TaskRunnable6(15, new ResourceHolder(menu, this, subtitles, false, 15)).run();
                });
                if (page instanceof GesturePageHandler) {
                    GesturePageHandler.loadShortcutLabel(this.slot, show);
                } else {
                    MultiPageSettingFragment.resolveAppLabel(this.slot, show);
                }
                return;
            }
            case 18: {
                SettingsPanel panel = (SettingsPanel) this.owner;
                ArrayList found = ((IconPack) panel.colors).searchIcons((String) this.payload);
                ThreadUtils.runOnMain(() -> showIconPackResources(panel, found));
                return;
            }
            case 19: {
                IconShapePickerFragment fragment = (IconShapePickerFragment) this.owner;
                if (fragment.isCurrentRequest(this.slot)) {
                    fragment.previewApps.clear();
                    fragment.previewApps.addAll((List) this.payload);
                    fragment.showIconShape(fragment.shapeSettings.getIconShape(true), true);
                }
                return;
            }
            case 21: {
                // The delayed end of an entrance animation, unless the animation was restarted.
                ListEntranceAnimator animator = (ListEntranceAnimator) this.owner;
                animator.pendingCallbacks.remove(this);
                if (animator.generation == this.slot) {
                    ((Runnable) this.payload).run();
                }
                return;
            }
            case 22:
                ((HomeMetadataRepository) this.owner).loadInRange(this.slot, this.slot, (ListCallback) this.payload);
                return;
            case 26:
                // Scrolls the tab strip to the selected tab once it has laid out the new tabs.
                ((TabLayout) this.payload).setScrollPosition(this.slot, 0f, true);
                return;
            case 27: {
                // Off the main thread: the start gate's snapshot lost its picture, so it takes the
                // launcher's current wallpaper again. A result for an older generation or another
                // snapshot is dropped; without a picture the gate ends.
                GateController gate = (GateController) this.owner;
                WallpaperSnapshot snapshot = (WallpaperSnapshot) this.payload;
                Bitmap wallpaper = WallpaperCache.getInstance().getWallpaperBitmap();
                ThreadUtils.runOnMain(() -> {
                    if (gate.generation != this.slot || gate.snapshot != snapshot) return;
                    gate.loading = false;
                    if (wallpaper != null && !wallpaper.isRecycled()) {
                        snapshot.bitmap = wallpaper;
                    } else {
                        gate.reset();
                    }
                    gate.launcher.retryPendingDialogs();
                });
                return;
            }
            case KIND_CONTAINER_RELOAD:
                ((MetroScreen) this.owner).reloadContainer((Long) this.payload);
                return;
            case KIND_SETUPS_LOAD:
                // Reads the setups, then shows them on the panel on the main thread (or drops them
                // once this load is stale).
                ((SetupsLoadTask) this.extra).run();
                return;
            default:
                return;
        }
    }

    /** Shows a search result in the icon pack page, if it answers the newest search. */
    public void showIconPackResources(SettingsPanel panel, ArrayList found) {
        if (this.slot != panel.requestCount) {
            return;
        }
        IconPackResourceAdapter adapter = (IconPackResourceAdapter) panel.items;
        adapter.generation++;
        adapter.resourceIds.clear();
        adapter.resourceIds.addAll(found);
        adapter.notifyDataSetChanged();
        IconPackBinding views = (IconPackBinding) panel.binding;
        if (found.isEmpty()) {
            views.emptyState.setVisibility(View.VISIBLE);
            views.emptyState.setText(R.string.icon_pack_resources_empty);
        } else {
            views.emptyState.setVisibility(View.GONE);
        }
        views.statusText.setText(String.valueOf(found.size()));
    }
}
