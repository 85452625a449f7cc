// GridWrapper.postUpdate, moved out of it: another version's update step (an @Override of no supertype here, posting TaskRunnable8 kind 12, which reads a ClickEntry target and an Integer value that GridWrapper does not hold); nothing calls postUpdate on a GridWrapper (`grep -rn "postUpdate" src --include=*.java --include=*.kt`: AppsListController's own, AppDrawerPanel on an AppsListController, and already moved-out copies), so it stays out of the build (left-out.txt).
package unnamed;

final class GridWrapperPostUpdateCopy {
    @Override
    public final void postUpdate() {
        ThreadUtils.post(new TaskRunnable8(12, this));
    }
}
