// Kind 3 of TaskRunnable8, moved out of it (kind 18, the dialog dismiss, went back with DialogRequest and DeleteDialogUtils.dismiss): another version's panel-scroller stop (reads LauncherHost.owner/BaseLauncherActivity.state.panel.scroller and PanelAnimator, which this version lacks; its one builder, CollapsingHeaderBridge.postDelayed, passes itself, whose target is a Drawable[] or CollapsingHeaderLayout, not a LauncherHost), so it stays out of the build (left-out.txt).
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
}
