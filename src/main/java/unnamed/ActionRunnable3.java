/*
 * Runs one numbered launcher action as a Runnable, either against a MetroScreen or, when built on
 * a LauncherLayout, against that layout. Several ids only post a second instance to the main
 * thread through ThreadUtils.runOnMain: id 9 posts 20, id 7 posts 23, and layout kinds 2 and 4
 * post 3 and 5. This lets one id hand its work to another. The screen branches close menus, add
 * tiles (some behind an entitlement check or a permission request), set a page callback for
 * picking an app and rebuild the settings page. They also re-apply the system animation setting to
 * the pager, menu, app drawer, tile grid and transitions.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.Toast;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Runs one MetroScreen action chosen by actionId, so the same class can be posted, chained
 * or handed over as a callback. Ids not listed in the switch take the default branch. An instance
 * built on a LauncherLayout runs the layout task of that id instead.
 */
public final class ActionRunnable3
 implements Runnable {
    /**
     * Selects the branch in run when target is set, or in runLayoutAction when layout is set; the
     * same number names different tasks on the two paths.
     */
    public final int actionId;
    /**
     * Exactly one of target and layout is non-null, because each constructor leaves the other
     * null; run tests layout first to pick the path.
     */
    public final MetroScreen target;
    public final LauncherLayout layout;

    public ActionRunnable3(MetroScreen desktopController, int n) {
        this.actionId = n;
        this.target = desktopController;
        this.layout = null;
    }

    public ActionRunnable3(LauncherLayout layout, int kind) {
        this.actionId = kind;
        this.target = null;
        this.layout = layout;
    }

    @Override
    public final void run() {
        // Built on a LauncherLayout, the id selects one of the layout tasks instead.
        if (this.layout != null) {
            runLayoutAction();
            return;
        }
        int n = this.actionId;
        MetroScreen desktopController = this.target;
        switch (n) {
            // Ids below 0 or above 23 reach this branch, since every value from 0 to 23 has its
            // own case. It first returns the pager to the saved last page without animation, then
            // checks the tiles against the configured column count.
            default: {
                WidgetPanel pager = desktopController.pager;
                if (pager != null) {
                    pager.setCurrentPage((Integer) MetroScreen.getLayoutConfig().lastPage.getValue(), false);
                }
                int columns = MetroScreen.getLayoutConfig().columnCount();
                TileLayout tileLayout = desktopController.tileLayout;
                if (tileLayout != null) {
                    Iterator iterator = tileLayout.items.iterator();
                    while (iterator.hasNext()) {
                        // Refit the layout as soon as one item reaches past the current column count.
                        if (((MetroTile) iterator.next()).getColumnEnd() > columns) {
                            // Example: with 4 columns, a tile whose column end is 5 triggers one
                            // refit and the loop stops; tiles ending at 4 or less leave the layout
                            // untouched. The refit result goes to the layout store with an id 7
                            // instance as callback, which posts id 23 to the main thread and so
                            // ends in postOrRun(null).
                            desktopController.layoutStore.applyPage(LayoutFitter.fitToColumns(desktopController.tileLayout, columns), new ActionRunnable3(desktopController, 7));
                            break;
                        }
                    }
                }
                break;
            }
            case 23: {
                // Ids 3, 20 and 23 all call postOrRun(null) directly; ids 9 and 7 reach it by
                // posting 20 and 23 to the main thread.
                desktopController.postOrRun(null);
                break;
            }
            case 22: {
                desktopController.updateTypeface();
                break;
            }
            case 21: {
                desktopController.closeFolder(true);
                break;
            }
            case 20: {
                desktopController.postOrRun(null);
                break;
            }
            case 19: {
                desktopController.dismissMenu();
                // The menu is closed before the dispatch call, which receives the launcher model's
                // window manager reached through the presenter.
                ServiceLocator2.dispatch(8, 6, 1, null, (LocalWindowManager) ((BaseLauncherActivity) desktopController.presenter).getLauncherModel().windowManager);
                break;
            }
            case 18: {
                desktopController.dismissMenu();
                boolean bl = desktopController.entitlements.checkEntitlement();
                TileKind tileKind = TileKind.PEOPLE;
                // Ids 16, 17 and 18 share this pattern: without the entitlement only the tile
                // tutorial is shown and no tile is added.
                if (!bl) {
                    desktopController.showTileTutorial(tileKind);
                } else {
                    ServiceHost hostServices = desktopController.hostServices;
                    if (hostServices != null) {
                        ActionConsumer actionConsumer = new ActionConsumer(desktopController, 0);
                        PhotoPickerHelper photoPickerHelper = MetroModeHandler.getMetroState((SlotStore2) ((TaskDispatcher2) hostServices).primary);
                        // With no helper the consumer is called with FALSE at once, so it runs
                        // whether or not a permission prompt is possible. addTile below does not
                        // wait on that consumer, and it is called even when hostServices is null.
                        if (photoPickerHelper == null) {
                            actionConsumer.accept(Boolean.FALSE);
                        } else {
                            photoPickerHelper.requestPermission("android.permission.READ_CONTACTS", actionConsumer);
                        }
                    }
                    desktopController.addTile(tileKind, R.string.metro_add_people, null);
                }
                break;
            }
            case 17: {
                desktopController.dismissMenu();
                boolean bl = desktopController.entitlements.checkEntitlement();
                TileKind tileKind = TileKind.COUNTDOWN;
                if (!bl) {
                    desktopController.showTileTutorial(tileKind);
                } else {
                    desktopController.addTile(tileKind, R.string.metro_add_countdown, new TilePickCallback(1, desktopController));
                }
                break;
            }
            case 16: {
                desktopController.dismissMenu();
                boolean bl = desktopController.entitlements.checkEntitlement();
                TileKind tileKind = TileKind.BATTERY;
                if (!bl) {
                    desktopController.showTileTutorial(tileKind);
                } else {
                    desktopController.addTile(tileKind, R.string.metro_add_battery, null);
                }
                break;
            }
            case 15: {
                desktopController.dismissMenu();
                ServiceHost hostServices = desktopController.hostServices;
                if (hostServices != null) {
                    ActionConsumer actionConsumer = new ActionConsumer(desktopController, 7);
                    PhotoPickerHelper photoPickerHelper = MetroModeHandler.getMetroState((SlotStore2) ((TaskDispatcher2) hostServices).primary);
                    if (photoPickerHelper == null) {
                        actionConsumer.accept(Boolean.FALSE);
                    } else {
                        photoPickerHelper.requestPermission("android.permission.READ_CALENDAR", actionConsumer);
                    }
                }
                // Unlike the entitlement-gated ids, the agenda tile is added whenever this branch
                // runs, after the calendar permission request, if any, has been made.
                desktopController.addTile(TileKind.AGENDA, R.string.metro_add_agenda, null);
                break;
            }
            case 14: {
                desktopController.addTile(TileKind.MUSIC, R.string.metro_add_music, null);
                break;
            }
            case 13: {
                desktopController.dismissMenu();
                TilePickCallback tilePickCallback = new TilePickCallback(0, desktopController);
                desktopController.addTile(TileKind.PHOTO, R.string.metro_add_photo, tilePickCallback);
                break;
            }
            case 12: {
                desktopController.dismissMenu();
                // The listener settings open only when the listener is off; in both cases the id 8
                // consumer becomes pageCallback before page 1 is shown.
                if (!LauncherUtils.isNotificationListenerEnabled()) {
                    LauncherUtils.openNotificationListenerSettings(desktopController.getContext());
                }
                desktopController.pageCallback = new ActionConsumer(desktopController, 8);
                Toast.makeText(desktopController.getContext(), R.string.metro_pick_app_for_notification, Toast.LENGTH_SHORT).show();
                desktopController.setPage(1);
                break;
            }
            case 11: {
                desktopController.addTile(TileKind.CLOCK, R.string.metro_add_clock, null);
                break;
            }
            case 10: {
                desktopController.dismissMenu();
                // Same flow as id 12 but without the listener check: the id 6 consumer becomes
                // pageCallback before page 1 is shown.
                desktopController.pageCallback = new ActionConsumer(desktopController, 6);
                Toast.makeText(desktopController.getContext(), R.string.metro_pick_app_to_pin, Toast.LENGTH_SHORT).show();
                desktopController.setPage(1);
                break;
            }
            case 9: {
                ThreadUtils.runOnMain(new ActionRunnable3(desktopController, 20));
                break;
            }
            case 8: {
                // The settings page is rebuilt only if the screen is not destroyed and the current
                // page is the one named settings; otherwise nothing happens.
                if (!desktopController.destroyed) {
                    DesktopPage settingsPage = desktopController.settingsPage;
                    if (settingsPage != null && "settings".equals(settingsPage.name)) {
                        desktopController.buildSettingsPage();
                    }
                }
                break;
            }
            case 7: {
                ThreadUtils.runOnMain(new ActionRunnable3(desktopController, 23));
                break;
            }
            case 6: {
                // hostedViews is emptied before postOrRun(null) runs, so that call sees no hosted
                // views.
                desktopController.hostedViews.clear();
                desktopController.postOrRun(null);
                break;
            }
            case 5: {
                ServiceHost hostServices = desktopController.hostServices;
                // Logging is skipped when hostServices is null.
                if (hostServices != null) {
                    ((Analytics) ((SlotStore2) ((TaskDispatcher2) hostServices).primary).getLauncherModel().analytics).logEvent("home_screen_options");
                }
                break;
            }
            case 4: {
                desktopController.openEditor(null);
                break;
            }
            case 3: {
                desktopController.postOrRun(null);
                break;
            }
            case 2: {
                // Id 2 re-reads whether animations are disabled and applies the result to each
                // part of the screen in turn; the pager is re-set to its current page without
                // animation only when they are disabled.
                if (desktopController.pager != null && AnimatorUtils.isAnimationDisabled(desktopController.getContext())) {
                    WidgetPanel pager = desktopController.pager;
                    pager.setCurrentPage(pager.currentPage, false);
                }
                BottomSheet contextMenu = desktopController.contextMenu;
                // An expanded menu with an animator is jumped to its end state when animations are
                // off.
                if (contextMenu != null && contextMenu.expanded && contextMenu.animator != null && AnimatorUtils.isAnimationDisabled(contextMenu.getContext())) {
                    contextMenu.animator.end();
                }
                AppDrawerView appsPage = desktopController.appsPage;
                if (appsPage != null) {
                    View overlay = appsPage.overlay;
                    boolean disabled = AnimatorUtils.isAnimationDisabled(appsPage.getContext());
                    FastScrollRecyclerView recyclerView = appsPage.recyclerView;
                    // The scroller freeze and the scroll bar flag follow the setting both ways.
                    // Only the disabled case cancels a pending hide animation and puts the overlay
                    // back at alpha 1 and scale 1.
                    recyclerView.scroller.setFrozen(disabled);
                    appsPage.scrollBarState.animationsDisabled = disabled;
                    if (disabled) {
                        ValueAnimator hideAnimator = appsPage.hideAnimator;
                        if (hideAnimator != null) {
                            hideAnimator.cancel();
                            appsPage.hideAnimator = null;
                            overlay.setAlpha(1.0f);
                            overlay.setScaleX(1.0f);
                            overlay.setScaleY(1.0f);
                        }
                    }
                    appsPage.applyPageTranslation();
                    recyclerView.invalidate();
                }
                if (desktopController.editController != null) {
                    MetroTileLayout tileGrid = desktopController.tileGrid;
                    if (tileGrid != null) {
                        // Running tile animations are cancelled first. Each tile then gets three
                        // flags: whether a drag is pending, whether its id equals
                        // dragState.startTime, and whether animations are off.
                        tileGrid.cancelAllAnimations();
                        boolean disabled = AnimatorUtils.isAnimationDisabled(desktopController.getContext());
                        for (TileView tileView : desktopController.tileGrid.tiles) {
                            tileView.setStateFlags(desktopController.editController.dragState.hasPending(), tileView.getTileId() == desktopController.editController.dragState.startTime, disabled);
                        }
                    }
                }
                desktopController.updateOverlayState();
                ListEntranceAnimator transitionManager = desktopController.transitionManager;
                boolean disabled = AnimatorUtils.isAnimationDisabled(desktopController.getContext());
                ArrayList items = transitionManager.items;
                // A running transition (items present and state not idle) is restarted with the
                // same views and the new animation setting. endAction, endWithAnimation, entering
                // and pendingHandoff are read before start because the branches after it use those
                // earlier values.
                if (!items.isEmpty() && !"idle".equals(transitionManager.state)) {
                    ArrayList views = new ArrayList<>();
                    for (ViewTransformState viewTransformState : (ArrayList<ViewTransformState>) items) {
                        views.add(viewTransformState.view);
                    }
                    Runnable endAction = transitionManager.endAction;
                    boolean endWithAnimation = transitionManager.endWithAnimation;
                    boolean entering = transitionManager.entering;
                    String trigger = transitionManager.trigger;
                    boolean pendingHandoff = transitionManager.pendingHandoff;
                    transitionManager.start(views, null, entering, disabled, true, trigger);
                    if (endAction != null) {
                        // Delay rule: 150 ms when animations are off, else 260 ms when the end is
                        // not animated, else 470 ms if the trigger is start, else 280 ms. Example:
                        // animations on, an animated end and trigger start give 470 ms. The
                        // trigger is read again here, after start.
                        transitionManager.runAfterDelay(disabled ? 150L : !endWithAnimation ? 260L : "start".equals(transitionManager.trigger) ? 470L : 280L, endAction, endWithAnimation);
                    } else if (!entering && pendingHandoff) {
                        transitionManager.pendingHandoff = true;
                        transitionManager.state = "launched";
                    }
                }
                break;
            }
            case 1: {
                desktopController.editController.setDragActive(false);
                break;
            }
            case 0: {
                // buildSettingsPage runs before settingsPage is read, so the page passed on is the
                // one present after the rebuild; its follow-up task runs through
                // AnimUtils.runOnLayout.
                desktopController.showSettingsEditor();
                desktopController.buildSettingsPage();
                DesktopPage settingsPage = desktopController.settingsPage;
                AnimUtils.runOnLayout(settingsPage, false, new TaskRunnable13(14, desktopController, settingsPage));
            }
        }
    }

    // Runs one of several layout tasks; kind selects which one.
    private void runLayoutAction() {
        int kind = this.actionId;
        LauncherLayout layout = this.layout;
        switch (kind) {
            case 0:
                // Kind 0 calls runAfterLoad only while the layout is not destroyed; kind 6 calls
                // it with no check.
                if (!layout.destroyed4) {
                    layout.runAfterLoad(null);
                    return;
                }
                return;
            case 1:
                LauncherLayout.clearCaches(layout);
                return;
            case 2:
                // Kinds 2 and 4 both defer loadIcons to the main thread by posting kinds 3 and 5.
                ThreadUtils.runOnMain(new ActionRunnable3(layout, 3));
                return;
            case 3:
                layout.loadIcons();
                return;
            case 4:
                ThreadUtils.runOnMain(new ActionRunnable3(layout, 5));
                return;
            case 5:
                layout.loadIcons();
                return;
            case 6:
                layout.runAfterLoad(null);
                return;
            case 7:
                layout.onShellReady();
                return;
            case 8:
                // The counter is read here, on the calling thread, and that value is captured in
                // the task posted to the main thread.
                int counterValue = DeskLayoutUtil.counter.get();
                ThreadUtils.runOnMain(new DeferredTask4(layout, counterValue, 6));
                return;
            // Any kind outside 0 to 8 updates the typeface.
            default:
                layout.updateTypeface();
                return;
        }
    }
}
