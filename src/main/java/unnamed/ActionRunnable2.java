package unnamed;

import java.util.ArrayList;

/**
 * Told that the widget manager has reloaded its widgets: posts an action to the main thread, chosen by its kind.
 * The five-argument form is a runnable of its own (run()): 4 the hero folder preview's icon pack load
 * (ClassicHomeFolderHeroPreviewView, request id, pack), 12 the restored content's app load (ContainerFragment, request
 * id, PendingContent), 18 the icon pack resource search (IconPackResourcesFragment, load generation, query).
 * The (target, arg, payload, kind) form runs too: 22 a grid panel's loaded items (TaggedCallbackHolder 8).
 */
public final class ActionRunnable2 implements Task2, Runnable {

    public final int kind;
    public final Object payload;
    /** Five-argument form: the owner, and the generation or attempt the task was made for. */
    public final Object target;
    public final int arg;

    public ActionRunnable2(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.target = null;
        this.arg = 0;
    }

    // The flag only tells this overload apart.
    public ActionRunnable2(int arg, int kind, Object target, Object payload, boolean unused) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        this.arg = arg;
    }

    /** Kind 22: a grid panel's items are loaded (target the TaggedCallbackHolder, arg the span, payload the items). */
    public ActionRunnable2(Object target, int arg, Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        this.arg = arg;
    }

    /** Kind 1: at the end of the first-run style choice, stores the startup theme, then runs onDone. */
    public ActionRunnable2(android.content.Context context, int launcherStyle, Runnable onDone) {
        this.kind = 1;
        this.target = context;
        this.arg = launcherStyle;
        this.payload = onDone;
    }

    @Override
    public void onWidgetsReloaded() {
        // Kind 0 expects a DeskWidgetPinner payload. Every other kind casts to MetroScreen, so a
        // payload of the wrong type throws ClassCastException here, before anything is posted.
        switch (kind) {
            case 0 -> {
                var pinner = (DeskWidgetPinner) payload;
                ThreadUtils.runOnMain(new RunnableTask3(13, pinner));
            }
            default -> ThreadUtils.runOnMain(new ActionRunnable3((MetroScreen) payload, 6));
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                // Off the main thread, under the lock the settings restore uses for the same row:
                // an existing startup theme only gets fresh times; one is built for the chosen
                // style only while there are no themes at all. Either way it becomes the applied
                // theme (with no wallpaper of its own).
                synchronized (ThemeUtils.class) {
                    try {
                        HandlerSet dao = com.lanravik.adapter.databse.LauncherDatabase.getInstance(false).getLauncherThemeDao();
                        SettingsData theme = dao.getThemeById("dna.startup.default.v1");
                        if (theme == null && dao.countThemes() <= 0) {
                            theme = ThemeManager2.createWallpaperTheme((android.content.Context) this.target, this.arg);
                            dao.insert(theme);
                        }
                        if (theme != null) {
                            long now = System.currentTimeMillis();
                            dao.updateLastApplied(theme.id, now, now - 600000L);
                            WallpaperUtils.clearAppliedState(theme);
                        }
                    } catch (org.json.JSONException | RuntimeException ignored) {
                        // The launcher starts without the startup theme row.
                    }
                }
                ThreadUtils.runOnMain((Runnable) this.payload);
                return;
            }
            case 4: {
                // Off the main thread: reads in the hero preview's icon pack (payload) if needed;
                // ActionRunnable10 kind 1 rebuilds the preview when its shaping changed.
                IconPackRegistry registry = AppComponents.components.get(IconPackRegistry.class);
                String pack = (String) this.payload;
                if (registry != null && registry.find(pack) == null) {
                    registry.load(pack);
                }
                ThreadUtils.runOnMain(new ActionRunnable10(1, this, LargeFolderIcon.hasIconForShape(pack)));
                return;
            }
            case 12: {
                // Off the main thread: the restored content's app, found by package and user; it is
                // attached on the main thread if this is still the fragment's newest request.
                ContainerFragment fragment = (ContainerFragment) this.target;
                PendingContent state = (PendingContent) this.payload;
                android.content.pm.LauncherApps apps = CoreApplication.instance.getSystemService(android.content.pm.LauncherApps.class);
                java.util.List<android.content.pm.LauncherActivityInfo> found = apps.getActivityList(state.packageName,
                        com.lanravik.core.utils.KeyboardUtils.toUserHandle(state.userId));
                AppInfo info = found == null || found.isEmpty() ? null : new ActivityInfoWrapper(found.get(0));
                int requestId = this.arg;
                ThreadUtils.runOnMain(() -> {
                    if (fragment.requestCounter == requestId) {
                        fragment.attachContent(info);
                    }
                });
                return;
            }
            case 18: {
                // Off the main thread: the pack's drawable names matching the query; UiTaskRunner
                // kind 28 shows them if this is still the fragment's newest load.
                IconPackResourcesFragment fragment = (IconPackResourcesFragment) this.target;
                ArrayList found = fragment.model.searchIcons((String) this.payload);
                ArrayList names = new ArrayList(found.size());
                for (Object entry : found) {
                    names.add(((IconEntry) entry).name);
                }
                ThreadUtils.runOnMain(new UiTaskRunner(28, this, names));
                return;
            }
            case 22: {
                // On the main thread: the span of the loaded items becomes the panel's column
                // count, as GridContainerView sets it from the panel's own children.
                PanelView panel = (PanelView) ((MultiRoleHolder2) ((TaggedCallbackHolder) this.target).target).owner;
                panel.columnCount = this.arg;
                panel.updateChildrenVisibility();
                return;
            }
            default:
        }
    }
}
