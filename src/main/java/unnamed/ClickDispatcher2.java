package unnamed;

import android.os.Message;
import android.view.View;

import com.lanravik.ui.wrap.IconShapeDisplayView;

import java.util.UUID;

/**
 * One listener for three search actions: 0 shows search, 1 clears the box, anything else schedules
 * an overlay event. Kind 3 is a dialog menu row (DialogItem). Kind 1 built with an
 * AlertDialogController is the buttons' handler of that alert dialog. Kind 7 is a cloud category
 * card's retry button.
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    public final int action;
    public final SearchController owner;
    public final DialogItem item;
    public final AlertDialogController alert;
    /** Kind 7: the cloud category card whose retry button this is (SwitchTaskRunnable 25 reads it). */
    public final Object target;
    /** The package a press-and-launch starts (CapturingRunnable 25); no form here sets it. */
    public Object packageName;

    public ClickDispatcher2(SearchController searchController, int i) {
        this.action = i;
        this.owner = searchController;
        this.item = null;
        this.alert = null;
        this.target = null;
    }

    /** Kind 2: a component window's content background (PrivateSpaceHeader); a tap closes the window. */
    public ClickDispatcher2(int i, PrivateSpaceHeader page) {
        this.action = i;
        this.owner = null;
        this.item = null;
        this.alert = null;
        this.target = page;
    }

    /** Kind 12: the pro upgrade prompt's "continue free" button; it declines through the view's click handler. */
    public ClickDispatcher2(int i, ProUpgradePromptView promptView) {
        this.action = i;
        this.owner = null;
        this.item = null;
        this.alert = null;
        this.target = promptView;
    }

    /** Kind 3: a row of a dialog menu (DialogItem). */
    public ClickDispatcher2(int i, DialogItem dialogItem) {
        this.action = i;
        this.owner = null;
        this.item = dialogItem;
        this.alert = null;
        this.target = null;
    }

    /** Kind 1: the buttons of an alert dialog (AlertDialogController). */
    public ClickDispatcher2(int i, AlertDialogController controller) {
        this.action = i;
        this.owner = null;
        this.item = null;
        this.alert = controller;
        this.target = null;
    }

    /** Kind 7: a cloud category card's retry button; a tap starts a new classification run. */
    public ClickDispatcher2(int i, CloudCategoryCard card) {
        this.action = i;
        this.owner = null;
        this.item = null;
        this.alert = null;
        this.target = card;
    }

    /** Kind 18: FeaturedThemesPanel's setup button; a tap applies the selected setup. */
    public ClickDispatcher2(int i, FeaturedThemesPanel panel) {
        this.action = i;
        this.owner = null;
        this.item = null;
        this.alert = null;
        this.target = panel;
    }

    /** Kind 25: the icon shape editor's create button; a tap saves the edited corners as a new custom shape. */
    public ClickDispatcher2(int i, IconShapeDisplayView shapeView) {
        this.action = i;
        this.owner = null;
        this.item = null;
        this.alert = null;
        this.target = shapeView;
    }

    /** Kind 24: the classic page host's page indicator (ClickListener2 kind 23 is the classic home's). */
    public ClickDispatcher2(int i, ClassicPageHost host) {
        this.action = i;
        this.owner = null;
        this.item = null;
        this.alert = null;
        this.target = host;
    }

    /** Kind 23: a tap on the effect search bar's wheel (UiTaskRunner kind 11, whose target is the bar). */
    public ClickDispatcher2(int i, UiTaskRunner runner) {
        this.action = i;
        this.owner = null;
        this.item = null;
        this.alert = null;
        this.target = runner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        if (this.owner != null) {
            SearchController searchController = this.owner;
            switch (i) {
                case 0:
                    searchController.setSearchVisible(true);
                    break;
                case 1:
                    searchController.clearEditor();
                    break;
                default:
                    LauncherModel launcherModel = ((BaseLauncherActivity) searchController.componentContext).getLauncherModel();
                    LocalWindowManager localWindowManager = (LocalWindowManager) launcherModel.manager;
                    // 10000 and 2 go to the window manager unchanged; the controller is notified
                    // right after scheduling.
                    // The unscoped twin of that schedule: the launcher's windows go through position 16.
                    ServiceLocator2.dispatch(16, 10000, 2, new OverlayEvent(2, null), localWindowManager);
                    searchController.notifyChanged();
                    break;
            }
            return;
        }
        if (i == 2 && this.target instanceof PrivateSpaceHeader) {
            WindowContainerView window = ((PrivateSpaceHeader) this.target).attachedView;
            if (window != null) {
                window.closeWindow();
            }
            return;
        }
        if (i == 12 && this.target instanceof ProUpgradePromptView) {
            DispatchRunnable decline = ((ProUpgradePromptView) this.target).clickHandler;
            if (decline != null) {
                decline.run();
            }
            return;
        }
        if (i == 25 && this.target instanceof IconShapeDisplayView) {
            IconShapeDisplayView shapeView = (IconShapeDisplayView) this.target;
            EventListener2 listener = shapeView.iconShapeSelectedListener;
            if (listener != null) {
                // Editor corners by index: 0 top left, 1 top right, 2 bottom right, 3 bottom left.
                ColorQuantizer corners = shapeView.cornerStyleStore;
                CornerModel[] c = new CornerModel[4];
                for (int k = 0; k < 4; k++) {
                    CornerShape corner = corners.getCorner(k);
                    c[k] = new CornerModel(corner.style, corner.ratio);
                }
                listener.onDismiss(new ShapeModel(UUID.randomUUID().toString(), (String) corners.first, c[0], c[1], c[2], c[3]));
            }
            return;
        }
        if (i == 24 && this.target instanceof ClassicPageHost) {
            // Outside edit mode a tap on the indicator opens the page overview (window operation 64).
            ClassicPageHost host = (ClassicPageHost) this.target;
            if (!host.isEditing()) {
                ServiceLocator2.dispatch(64, 1, 1, null, (LocalWindowManager) ((BaseLauncherActivity) host.itemFactory).getLauncherModel().windowManager);
            }
            return;
        }
        if (i == 23 && this.target instanceof UiTaskRunner) {
            // A tap on the wheel acts as a tap on the bar's input: it opens the search.
            new ClickHandler5((EffectSearchBar) ((UiTaskRunner) this.target).target, 0).onClick(view);
            return;
        }
        if (i == 18 && this.target instanceof FeaturedThemesPanel) {
            ((FeaturedThemesPanel) this.target).applySelected();
            return;
        }
        if (i == 3 && this.item != null) {
            // As the dialog's own buttons do: the sheet is dismissed as a user click, then the
            // row's action runs.
            DialogView dialog = this.item.clickAction;
            if (dialog != null) {
                dialog.userClicked = true;
                dialog.onDismissRequested();
            }
            this.item.onClick(view);
            return;
        }
        if (i == 7 && this.target != null) {
            ThreadUtils.runOnMain(new SwitchTaskRunnable(25, this));
            return;
        }
        if (this.alert != null) {
            // The tapped button's message (its listener, if one was set) goes out first; then the
            // dialog is dismissed through the same handler.
            AlertDialogController controller = this.alert;
            Message message = null;
            if (view == controller.positiveButton && controller.positiveButtonMessage != null) {
                message = Message.obtain(controller.positiveButtonMessage);
            } else if (view == controller.negativeButton && controller.negativeButtonMessage != null) {
                message = Message.obtain(controller.negativeButtonMessage);
            } else if (view == controller.neutralButton && controller.neutralButtonMessage != null) {
                message = Message.obtain(controller.neutralButtonMessage);
            }
            if (message != null) {
                message.sendToTarget();
            }
            controller.handlerWrapper.obtainMessage(1, controller.dialogInterface).sendToTarget();
            return;
        }
    }
}
