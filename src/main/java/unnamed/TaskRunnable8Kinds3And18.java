// Kinds 3 and 18 of TaskRunnable8, moved out of it: another version's panel-scroller stop (reads LauncherHost.owner/BaseLauncherActivity.state.panel.scroller and PanelAnimator, which this version lacks) and dialog dismiss (DialogRequest.dialog, DeleteDialogUtils.dismiss, which this version lacks). Kind 3 is built only by CollapsingHeaderBridge.postDelayed(), which nothing calls (`grep -rn "\.postDelayed()" src` -> nothing); kind 18 only by ClickDispatcher4 case 6, and no `new ClickDispatcher4(` passes 6 (kinds 0, 1, 3, 7, 8, 9, 11, 13, 16, 17). So they stay out of the build (left-out.txt).
package unnamed;

final class TaskRunnable8Kinds3And18 {
            // Stops the animator first, then puts the scroller into mode 10, so the mode change
            // follows the stopped animation.
            case 3: {
                final HostComponent component = (LauncherHost) ((CollapsingHeaderBridge) this.payload).target;
                ((PanelAnimator) ((BaseLauncherActivity) (LauncherHost) component.owner).state
                        .panel.scroller.animator).stop();
                ((BaseLauncherActivity) (LauncherHost) component.owner).state.panel.scroller.mode = 10;
            }
            break;
            case 18: {
                final ClickDispatcher4 wrapper = (ClickDispatcher4) this.payload;
                DeleteDialogUtils.dismiss(((DialogRequest) wrapper.target).dialog);
                ((EndIconHost) wrapper.payload).refreshState();
                break;
            }
}
