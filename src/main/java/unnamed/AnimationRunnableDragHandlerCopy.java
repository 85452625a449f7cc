// AnimationRunnable's onToggle(boolean), moved out of it: another version's drag-cell toggle (DragHandler.mover.placeAt(cell, enabled); DragHandler is no class here); no interface of AnimationRunnable declares it, nothing calls it (`grep -rn "\.onToggle(" src` -> nothing), and no builder gives an AnimationRunnable a DragHandler target, so it stays out of the build (left-out.txt).
final class AnimationRunnableDragHandlerCopy {
    public final void onToggle(boolean enabled) {
        DragHandler handler = (DragHandler) this.target;
        handler.mover.placeAt(handler.cell, enabled);
    }

}
