// MultiDelegate's TouchCallback role, moved out of it: another version's dock drag callbacks (onPress/onDrag/onCancel over a DockGridLayout and ClassicSettings: DockGridLayout.applyOffset/startDrag()/endDrag/resetDrag and ClassicSettings.firstSlot/secondSlot, which this version lacks); nothing in this version uses the TouchCallback type or builds a MultiDelegate over a DockGridLayout, so it stays out of the build (left-out.txt). MultiDelegate no longer lists TouchCallback in its implements clause (moved line: `        TouchCallback,`).
final class MultiDelegateDockTouchCopy {
        TouchCallback,

    @Override
    public void onPress(float deltaX, float deltaY) {
        // Ends the drag without first starting one.
        DockGridLayout dock = (DockGridLayout) primary;
        DockGridLayout.applyOffset(dock, deltaX, deltaY);
        dock.endDrag();
    }

    @Override
    public void onDrag(float deltaX, float deltaY) {
        DockGridLayout dock = (DockGridLayout) primary;
        DockGridLayout.applyOffset(dock, deltaX, deltaY);
        // The two slot children are added between startDrag and endDrag.
        dock.startDrag();
        ClassicSettings settings = (ClassicSettings) secondary;
        dock.addChild(settings.firstSlot.value);
        dock.addChild(settings.secondSlot.value);
        dock.endDrag();
    }

    /**
     * Resets first, then runs an empty start/end pair.
     */
    @Override
    public void onCancel() {
        DockGridLayout dock = (DockGridLayout) primary;
        dock.resetDrag();
        dock.startDrag();
        dock.endDrag();
    }

}
