/*
 * Routes clicks on the desk's buttons to its DeskView, with kind picking the action. Most kinds go
 * through the view's ConnectionStateMachine, trying, running or cancelling a command, and pass the
 * boolean it returns to refreshState. The rest clear a pending folder, go back, open the offscreen
 * or confirm panel, apply a folder rename change, open home options, system settings or the system
 * files app. Several kinds share an action, so different buttons can do the same thing.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.lanravik.launcher.R;

import java.util.Collections;
import java.util.List;

public final class ToolbarActionListener implements View.OnClickListener {
    public final int kind;
    public final DeskView owner;

    public ToolbarActionListener(DeskSource source, DeskView owner) {
        // This constructor always gives kind 2, which clears the pending folder; the source is not
        // kept.
        this.kind = 2;
        this.owner = owner;
    }

    public ToolbarActionListener(DeskView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        DeskView owner = this.owner;
        switch (kind) {
            case 0:
                owner.clearPendingFolder();
                return;
            case 1:
                owner.resetOnTimeout();
                // The offscreen panel opens only in state 1 and only if dismissPanel("offscreen")
                // returns true; in every other case refreshState receives false.
                if (owner.state.state == 1 && owner.dismissPanel("offscreen")) {
                    owner.offscreenShown = true;
                    owner.refreshOffscreen();
                    owner.backdrop.setVisibility(View.VISIBLE);
                    owner.offscreenPanel.setVisibility(View.VISIBLE);
                    owner.refreshState(true);
                    return;
                }
                owner.refreshState(false);
                return;
            case 2:
                owner.clearPendingFolder();
                return;
            case 3:
                DeskWorkspace workspace = owner.pagesView;
                CardInfo2 selectedCard = owner.editPanel.selectedItem;
                ItemInfo item = selectedCard == null ? null : selectedCard.itemModel;
                // Acts only with a selected card that has an item, and only while the machine is
                // in state 3, phase 1; otherwise the click is ignored without a refresh.
                if (item == null || owner.state.state != 3 || owner.state.phase != 1) {
                    return;
                }

                ItemSnapshot layout = workspace.buildLayoutState();
                DeskIndex index = DeskIndex.build(Collections.unmodifiableList(workspace.items));
                long itemId = item.id;
                // The title is computed before it is known whether the item is in the index, and
                // is used only by the rename op.
                String title = workspace.uniqueFolderName(itemId);
                TaggedHolder2 change;
                // An item missing from the index gives a change that only wraps the layout; a
                // present item adds a single ChangeOp built with 7, its id and the new title.
                if (!index.contains(itemId)) {
                    change = TaggedHolder2.wrap(layout);
                } else {
                    List list = Collections.singletonList(new ChangeOp(7, -1L, null, itemId, -1, title));
                    change = new TaggedHolder2(layout, 3, list);
                }
                // An invalid change stops here, before the workspace is touched or any command is
                // dispatched.
                if (!change.isValid()) {
                    return;
                }
                // The change is applied to the workspace first, then focus is refreshed, the same
                // change is dispatched as a grid edit and an empty placeholder is removed.
                workspace.applyChange(change);
                owner.refreshFocusedApp();
                owner.dispatchCommand(DeskEdit.forGrid(change), null);
                owner.removeEmptyPlaceholder();
                return;
            case 4:
                ConnectionStateMachine sm = owner.state;
                // getClass() throws NullPointerException if the view has no state machine, before
                // a command is built around it.
                sm.getClass();
                owner.refreshState(sm.tryGuarded(new ActionCommand(sm, 9)));
                return;
            case 5:
                sm = owner.state;
                // Advancing is tried only in state 3; in any other state the click does nothing,
                // not even a refresh.
                if (sm.state == 3) {
                    owner.refreshState(sm.tryAdvance());
                    return;
                }
                return;
            case 6:
                sm = owner.state;
                sm.getClass();
                owner.refreshState(sm.tryGuarded(new ActionCommand(sm, 3)));
                return;
            case 7:
                sm = owner.state;
                owner.refreshState(sm.tryCancel());
                return;
            // Kinds 8, 9, 22 and 23 all call handleBack.
            case 8:
                owner.handleBack();
                return;
            case 9:
                owner.handleBack();
                return;
            case 10:
                // If dismissPanel("confirm") returns false, the click ends with
                // refreshState(false) and the confirm panel stays hidden.
                if (!owner.dismissPanel("confirm")) {
                    owner.refreshState(false);
                    return;
                }
                ConfirmClearView panel = owner.hintPanel;
                // The ControllerTask is only stored as the panel's pendingAction; this click runs
                // nothing.
                ControllerTask task = new ControllerTask(owner, 4);
                panel.titleView.setText(R.string.desk_confirm_recent_title);
                panel.messageView.setText(R.string.desk_confirm_recent_message);
                panel.confirmButton.setText(R.string.desk_confirm_clear_ok);
                panel.pendingAction = task;
                panel.showing = true;
                panel.setVisibility(View.VISIBLE);
                panel.requestLayout();
                owner.refreshState(true);
                return;
            // Kinds 7, 11 and 12 all call tryCancel.
            case 11:
                sm = owner.state;
                owner.refreshState(sm.tryCancel());
                return;
            case 12:
                sm = owner.state;
                owner.refreshState(sm.tryCancel());
                return;
            case 13:
                sm = owner.state;
                sm.getClass();
                owner.refreshState(sm.tryGuarded(new PlaybackSwitch(sm, false)));
                // After the switch command, the folder hint is hidden unless the machine's code is
                // 6.
                if (sm.code != 6) {
                    owner.folderPanel.hint.hide();
                    return;
                }
                return;
            case 14:
                sm = owner.state;
                sm.getClass();
                // Kinds 14 and 15 both use runGuarded rather than tryGuarded, with command 6.
                owner.refreshState(sm.runGuarded(new ActionCommand(sm, 6)));
                return;
            case 15:
                sm = owner.state;
                sm.getClass();
                owner.refreshState(sm.runGuarded(new ActionCommand(sm, 6)));
                return;
            case 16:
                sm = owner.state;
                sm.getClass();
                owner.refreshState(sm.tryGuarded(new ActionCommand(sm, 8)));
                return;
            case 17:
                sm = owner.state;
                sm.getClass();
                owner.refreshState(sm.tryGuarded(new ActionCommand(sm, 7)));
                return;
            case 18:
                // The files selector intent needs API 29 (Q); on older versions intent stays null
                // and the code goes straight to the toast.
                Intent intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_FILES")
                        : null;
                Context context = owner.getContext();
                boolean launched = false;
                if (intent != null) {
                    try {
                        // resolveActivity checks that some app handles the intent; a
                        // SecurityException here or an ActivityNotFoundException on start both
                        // leave launched false.
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            try {
                                if (!(context instanceof Activity)) {
                                    // 1 << 28 is Intent.FLAG_ACTIVITY_NEW_TASK, which starting an
                                    // activity from a non-Activity context requires.
                                    intent.addFlags(1 << 28);
                                }
                                context.startActivity(intent);
                                launched = true;
                            } catch (ActivityNotFoundException e) {
                                // stay unlaunched, fall through to the toast
                            }
                        }
                    } catch (SecurityException e) {
                        // stay unlaunched, fall through to the toast
                    }
                }
                // When nothing was launched, desk_create_unavailable is shown as a short toast and
                // the folder panel closes.
                if (!launched) {
                    Toast.makeText(owner.getContext(), R.string.desk_create_unavailable, Toast.LENGTH_SHORT).show();
                    owner.folderPanel.close();
                    return;
                }
                return;
            case 19:
                DeskHost host = owner.host;
                // Without a host the click is ignored; the host is cast to DeskActionHandler, so a
                // host of another type throws ClassCastException.
                if (host != null) {
                    ((DeskActionHandler) host).openHomeOptions();
                    return;
                }
                return;
            case 20:
                sm = owner.state;
                sm.getClass();
                owner.refreshState(sm.tryGuarded(new ActionCommand(sm, 4)));
                return;
            case 21:
                sm = owner.state;
                sm.getClass();
                owner.refreshState(sm.tryGuarded(new ActionCommand(sm, 10)));
                return;
            case 22:
                owner.handleBack();
                return;
            case 23:
                owner.handleBack();
                return;
            case 24:
                sm = owner.state;
                sm.getClass();
                owner.refreshState(sm.tryGuarded(new ActionCommand(sm, 2)));
                return;
            case 25:
                sm = owner.state;
                sm.getClass();
                owner.refreshState(sm.tryGuarded(new ActionCommand(sm, 11)));
                return;
            case 26:
                sm = owner.state;
                // In state 3 this sends command 9, as kind 4 does; in any other state it sends
                // command 12.
                owner.refreshState(
                        sm.state == 3 ? sm.tryGuarded(new ActionCommand(sm, 9)) : sm.tryGuarded(new ActionCommand(sm, 12)));
                return;
            case 27:
                owner.openSystemSettings(3);
                return;
            case 29:
                // The taskbar's overflow arrow.
                owner.refreshState(owner.state.tryGuarded(new ActionCommand(owner.state, 1)));
                return;
            // Kind 28 and any kind above 29 land here.
            default:
                TaskbarView tb = owner.bottomBar;
                // The last tap time is read and reset to 0 so it is used once; e.g. a tap at 10000
                // ms uptime handled at 10600 gives pendingStartAt 10000, handled at 11200 gives 0.
                long tapTime = tb.lastTapTime;
                tb.lastTapTime = 0L;
                // Only a tap from the last second counts as the start time
                owner.pendingStartAt = tapTime > 0L && SystemClock.uptimeMillis() - tapTime <= 1000L ? tapTime : 0L;
                sm = owner.state;
                sm.getClass();
                owner.refreshState(sm.tryGuarded(new ActionCommand(sm, 0)));
                // pendingStartAt is reset right after, so it is set only while tryGuarded and
                // refreshState run.
                owner.pendingStartAt = 0L;
        }
    }
}
