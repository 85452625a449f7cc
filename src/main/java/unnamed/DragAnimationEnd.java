package unnamed;

/**
 * Main-thread follow-ups by kind: 0 applies a private-space "allowed" change made off the main
 * thread; 5 ends a tile's drag animation, clearing the animator and, after a fade back, the drag
 * progress.
 */
public final class DragAnimationEnd implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final String reason;

    public DragAnimationEnd(boolean allowed, String reason) {
        this.kind = 0;
        this.target = null;
        this.flag = allowed;
        this.reason = reason;
    }

    public DragAnimationEnd(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.reason = null;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                PrivateSpaceHelper.setAllowed(this.reason, this.flag);
                return;
            case 5: {
                TileView tile = (TileView) this.target;
                tile.stateAnimator = null;
                if (this.flag) {
                    tile.dragProgress = 0f;
                }
                tile.invalidate();
                return;
            }
            default:
                return;
        }
    }
}
