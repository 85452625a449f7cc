// Three lines of AppDrawerPanel.bindSlot, moved out of it: another version's keyboard-following insets handler (ActionHandlerHost kind 16, whose case reads a FolderEditWindow: keyboardState/lastKeyboardState/onKeyboardStateChanged/insetsFrozen/applyInsets, which AppDrawerPanel lacks and nothing in this version builds: `grep -rn "new FolderEditWindow(" src` finds nothing) registered through q16.u, a class neither this program nor a served library has; this version's drawer follows the keyboard through InsetsListener 0 (applyBottomInset), set on the same view by the next line, so they stay out of the build (left-out.txt).
final class AppDrawerPanelKeyboardInsetsCopy {
        RootContainerView root = rootContainer;
        ActionHandlerHost insetsHandler = new ActionHandlerHost(16, this);
        q16.u(root, insetsHandler);
}
