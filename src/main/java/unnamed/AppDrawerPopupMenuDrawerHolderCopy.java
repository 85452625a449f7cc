// Lines moved out of AppDrawerPopupMenu's preview step: another version's hand-over of the shown preview to the drawer's popup holder (BaseLauncherActivity.views.drawer.controller.delegate, a LauncherActionDelegate whose model is a RecyclerViewHolder); nothing in this version builds a LauncherActionDelegate of that mode (only modes 1 and 2) and nothing reads the holder back, so it stays out of the build (left-out.txt).
final class AppDrawerPopupMenuDrawerHolderCopy {
            if (payload.source == 1) {
                LauncherActionDelegate launcherDrawerPopupDelegate = (LauncherActionDelegate) ((BaseLauncherActivity) activityContext).views.drawer.controller.delegate;
                ((RecyclerViewHolder) launcherDrawerPopupDelegate.model).set(mDragAdapter);
            }
}
