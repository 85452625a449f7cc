// ActionHandlerHost.hideView(View) and refreshBlocks(), moved out of it: hideView is called only by SwipeDismissCallback (a copy of material's SwipeDismissBehavior drag callback, not reached by the start and not built: not-built.txt; nothing constructs it) and reads a DeferredView target, a class this version lacks; refreshBlocks overrides nothing and nothing calls it (grep -rn "refreshBlocks\|\.hideView(" src, .java/.kt). So they stay out of the build (left-out.txt).
package unnamed;

final class ActionHandlerHostUnusedCopy {
    public void hideView(View view) {
        // The view is hidden only while it has a parent, but the state is reset to 0 in every
        // case.
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        DeferredView inflater = (DeferredView) target;
        inflater.setState(0);
    }

    @Override
    public void refreshBlocks() {
        // The refresh runs off the main thread.
        ThreadUtils.runInBackground(new HostTask(5, this));
    }
}
