// Kind 15 of BackgroundTask4.run, moved out of it: the delayed folder-icon expand of ResizableFrameView (another version's resizable widget frame, reading BaseLauncherActivity.launcher.stateHolder.controller/StateController, which this version lacks); its only builder is ResizableFrameView:171 (`grep -rn "new BackgroundTask4(" src`: kinds 0, 13, 15, 16, 17, 23, 26, 28), and nothing builds ResizableFrameView (left out whole), so it stays out of the build (left-out.txt).
package unnamed;


final class BackgroundTask4Kind15 {
            case 15:{
                LargeFolderIcon iconView=(LargeFolderIcon)this.payload;
                if(!iconView.isAttachedToWindow()){
                    return;
                }
                StateController controller=((BaseLauncherActivity)((ResizableFrameView)this.target).host).launcher.stateHolder.controller;
                // The view expands only when the flags are active and the controller is not in
                // state 6; a detached view is never expanded.
                if(((StateFlags)controller.flags).active&&!controller.hasState(6)){
                    iconView.setExpanded(true);
                }
                return;
            }
}
