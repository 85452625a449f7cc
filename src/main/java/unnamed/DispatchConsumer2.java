/*
 * Packs many small callbacks into a single Consumer. The type given at construction picks a branch
 * of accept, and that branch casts the captured target and extra, plus the incoming argument, to
 * the types it expects. The branches cover icon loads for an avatar and for the launcher's views,
 * app launches and CLI app actions, scanning desktop items, applying search results, a one-shot
 * network location request, and delivering or discarding item lists. Any type outside 0 to 9 runs
 * the default branch. The captured values must match the chosen type, or accept fails with a
 * ClassCastException.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class DispatchConsumer2 implements Consumer {

    /**
     * Fixed at construction and selects the branch in accept; target and extra mean different
     * things for each type.
     */
    public final int type;
    public final Object target;
    public final Object extra;

    public DispatchConsumer2(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void accept(Object arg) {
        switch (type) {
            case 0: {
                // The action center's avatar: the icon fills it only while this load's token is
                // still the avatar's (a rebind gives it a new one).
                AvatarView avatar = (AvatarView) target;
                if (avatar.loadToken == extra) {
                    avatar.iconView.setImageDrawable(ContextChecks.scaleDrawable((Drawable) arg, -1));
                }
                return;
            }
            case 1: {
                // Type 1: the incoming app is launched, or its action run, with a type-8 task that
                // wraps the shortcut captured as extra.
                AppQueryHelper helper = (AppQueryHelper) target;
                ShortcutInfo shortcut = (ShortcutInfo) extra;
                LauncherAppItem app = (LauncherAppItem) arg;
                helper.getClass();
                helper.launchOrRun(app, new TaskRunnable18(8, helper, shortcut));
                return;
            }
            case 2: {
                // Type 2: launches the incoming app through the root activity and terminal panel,
                // with the captured task, a theme listener as fallback and an action callback on
                // the controller.
                AppQueryHelper helper = (AppQueryHelper) target;
                TaskRunnable18 task = (TaskRunnable18) extra;
                LauncherAppItem app = (LauncherAppItem) arg;
                ComponentContext ctx = helper.component.root.activity;
                TerminalPanel panel = helper.component.root.terminal;
                ThemeChangeListener fallback = new ThemeChangeListener(1, helper);
                CliController controller = helper.component;
                AppUtils5.launchAppWithFallback(ctx, panel, app, task, fallback,
                        new ActionCallback3(controller, 0), null, 0);
                return;
            }
            case 3: {
                // Type 3: target is a CLI action word and arg is the resolved app; any word not
                // listed in the switch does nothing.
                String action = (String) target;
                CliController controller = (CliController) extra;
                ComponentKey4 info = (ComponentKey4) arg;
                switch (action) {
                    case "open":
                        ActionDispatcher.dispatchResult(controller, info, false);
                        break;
                    case "unlock":
                    case "lock": {
                        AppQueryHelper helper = controller.sessionFactory;
                        // "lock" and "unlock" share one path, and only this flag tells them apart,
                        // e.g. "lock" gives true and "unlock" gives false.
                        boolean lockStyle = action.equals("lock");
                        helper.getClass();
                        helper.resolveShortcut(info, false, new ConsumerAction3(helper, lockStyle, 0));
                        break;
                    }
                    case "info": {
                        AppQueryHelper helper = controller.sessionFactory;
                        helper.getClass();
                        helper.resolveShortcut(info, false, new ShortcutCallback(helper, 0));
                        break;
                    }
                    case "uninstall": {
                        // When the app's user supplier reports true, only the "cli_system_app"
                        // message is posted and no confirmation is queued.
                        if (info.user.getAsBoolean()) {
                            controller.postMessage(6, "cli_system_app");
                            break;
                        }
                        Object[] args = {"uninstall " + info.label};
                        SwitchRunnable runnable = new SwitchRunnable(controller, info, 1);
                        // The confirm runnable goes to the dispatcher before the "cli_confirm"
                        // prompt is posted, so it is already registered when the prompt shows,
                        // e.g. with the text "uninstall Maps".
                        controller.getDispatcher().dispatch(new ConfigHolder(runnable));
                        controller.postMessage(5, "cli_confirm", args);
                        break;
                    }
                    case "sc": {
                        ArrayList shortcuts = controller.sessionFactory.getShortcuts(info);
                        if (shortcuts.isEmpty()) {
                            controller.postMessage(8, "cli_no_shortcuts");
                        } else {
                            ActionDispatcher.showAppPicker(controller, shortcuts);
                        }
                        break;
                    }
                }
                return;
            }
            case 4: {
                // Type 4: an icon for apkName has finished loading, and every launcher surface
                // that shows icons is refreshed.
                Session session = (Session) target;
                String apkName = (String) extra;
                Drawable drawable = (Drawable) arg;
                // The key is cleared from the pending set before any early return, so it never
                // stays marked as loading, even when the session is closed or the component is
                // gone.
                session.pendingKeys.remove(apkName);
                if (session.closed) return;
                if (session.resolveComponent(apkName) == null) return;
                // A failed load still caches the shared placeholder, so the icon map gets an entry
                // whether or not a drawable arrived.
                if (drawable == null) drawable = Session.PLACEHOLDER;
                session.icons.put(apkName, drawable);
                LauncherLayout layout = (LauncherLayout) session.owner.target;
                if (layout.destroyed4) return;
                DeskView deskView = layout.homeView;
                deskView.pagesView.refreshItemViews();
                TaskbarView dock = deskView.bottomBar;
                for (BadgeIconView icon : (ArrayList<BadgeIconView>) dock.items) {
                    // Only dock items of itemType 1 that still have no drawable are filled in;
                    // icons already shown are left alone.
                    if (icon.model.itemType == 1 && icon.iconView.getDrawable() == null) {
                        Drawable loaded = dock.controller.getAppIcon(icon.model.title);
                        icon.iconView.setImageDrawable(loaded);
                    }
                }
                StartView start = deskView.folderPanel;
                start.pinnedGrid.invalidate();
                start.folderList.listener.invalidate();
                start.mostUsedList.listener.invalidate();
                AppListView recyclerView = start.appsList;
                // Non-empty lists get a range change across sections.size() items with the header
                // token as payload, so rows can rebind without a full refresh.
                if (recyclerView.adapter.getItemCount() > 0) {
                    int size = recyclerView.sections.size();
                    recyclerView.adapter.notifyItemRangeChanged(0, size, AppListView.HEADER_TOKEN);
                }
                AppListView recyclerView2 = start.searchBar.resultsList;
                if (recyclerView2.adapter.getItemCount() > 0) {
                    int size = recyclerView2.sections.size();
                    recyclerView2.adapter.notifyItemRangeChanged(0, size, AppListView.HEADER_TOKEN);
                }
                start.recentGrid.refreshIcons();
                start.recommendedGrid.refreshIcons();
                // The edit panel's cards are rebound only while the folder is active.
                if (deskView.folderActive) {
                    for (CardInfo2 iconView : deskView.editPanel.items) {
                        iconView.bindData();
                    }
                }
                return;
            }
            case 5: {
                // Type 5: adds the kind of each item in the desktop screen's container to the
                // EnumSet given as extra; items whose card or kind comes back null are skipped,
                // and nothing is added when no desktop screen is found.
                HomeMetadataRepository repo = (HomeMetadataRepository) target;
                EnumSet kinds = (EnumSet) extra;
                MessageCallback callback = (MessageCallback) arg;
                AbstractLongSetter folder = DeskLayoutUtil.findDesktopScreen(repo);
                if (folder != null) {
                    for (LauncherItemEntity meta : (List<LauncherItemEntity>) repo.listByContainer(folder.id)) {
                        ItemInfo cardInfo = DeskUtils.toCardInfo(meta);
                        ItemKind kind = cardInfo == null ? null : ItemKind.forType(cardInfo.itemType);
                        if (kind != null) {
                            kinds.add(kind);
                        }
                    }
                }
                return;
            }
            case 6: {
                DeskActionHandler handler = (DeskActionHandler) target;
                DeskView deskView = (DeskView) extra;
                ResultEvent results = (ResultEvent) arg;
                // Type 6: the results are applied only if the layout is still alive, its home view
                // is still the one captured when the request was made, and that view's state is 2.
                LauncherLayout layout = handler.host;
                if (layout.destroyed4) return;
                DeskView homeView = layout.homeView;
                if (homeView == deskView && homeView.state.state == 2) {
                    homeView.folderPanel.setUpcoming(results);
                }
                return;
            }
            case 7: {
                BiConsumer biConsumer = (BiConsumer) target;
                String value = (String) extra;
                biConsumer.accept(value, (float[]) arg);
                return;
            }
            case 8: {
                // Type 8: a denied permission, a missing LocationManager or a missing
                // coarse-location grant each report null to the callback at once.
                PhotoPickerHelper helper = (PhotoPickerHelper) target;
                LocationCallback callback = (LocationCallback) extra;
                Boolean granted = (Boolean) arg;
                if (!Boolean.TRUE.equals(granted)) {
                    callback.accept(null);
                    return;
                }
                Activity activity = helper.launcher;
                LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                if (lm == null
                        || ThemePackageUtils.checkSelfPermissionCompat(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    callback.accept(null);
                    return;
                }
                // The flag, the cleanup holder and the one-slot array are shared with the
                // PlaceCallback. The array lets the timeout runnable be built after the callback
                // it wraps and still be reachable from it.
                AtomicBoolean settled = new AtomicBoolean();
                AtomicReference cleanup = new AtomicReference();
                final Runnable[] timeout = new Runnable[1];
                PlaceCallback onceFinished = new PlaceCallback(settled, cleanup, timeout, callback, 1);
                timeout[0] = new LoadRunnable(20, onceFinished);
                // Posts a 10000 ms (10 second) timeout on the main thread alongside the location
                // request.
                ThreadUtils.runOnMainDelayed(timeout[0], 10000L);
                try {
                    // On API 30 and above, getCurrentLocation runs with a cancellation signal and
                    // the main executor; on older versions a single update is requested through a
                    // listener. In both cases the cleanup holder gets a runnable built around the
                    // signal or the listener.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        CancellationSignal signal = new CancellationSignal();
                        cleanup.set(new LoadRunnable(21, signal));
                        lm.getCurrentLocation("network", signal, ThemePackageUtils.getMainExecutor(activity),
                                new Consumer4(11, onceFinished));
                    } else {
                        LegacyLocationListener listener = new LegacyLocationListener(onceFinished);
                        cleanup.set(new TaskRunnable13(0, lm, listener));
                        lm.requestSingleUpdate("network", listener, null);
                    }
                } catch (SecurityException e) {
                    // A SecurityException or any other runtime failure while starting the request
                    // is reported as a null location through the same callback.
                    onceFinished.accept(null);
                } catch (RuntimeException e) {
                    onceFinished.accept(null);
                }
                return;
            }
            case 9: {
                // Type 9: delivers the captured list first, then discards the single captured
                // entity if there is one.
                ArrayList b = (ArrayList) target;
                LauncherItemEntity meta = (LauncherItemEntity) extra;
                ((MessageCallback) arg).deliver(b);
                if (meta != null) {
                    MessageCallback.discard(Collections.singletonList(meta));
                }
                return;
            }
            default: {
                // Default branch: the old items are discarded first, and the rebuilt list is
                // delivered only when it has entries.
                ArrayList items = (ArrayList) target;
                ArrayList rebuilt = (ArrayList) extra;
                MessageCallback callback = (MessageCallback) arg;
                callback.getClass();
                MessageCallback.discard(items);
                if (!rebuilt.isEmpty()) {
                    callback.deliver(rebuilt);
                }
            }
        }
    }
}
