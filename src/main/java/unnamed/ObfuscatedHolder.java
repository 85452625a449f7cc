package unnamed;

/**
 * Holds one target for a role chosen by kind; the code that receives it reads the target back.
 * Kind 17 holds a settings page's scroll view, 19 the launcher for private-page access, 21 a
 * dock layout for drag events, 23 a label-load callback, 26 a dispatcher factory; without a kind
 * it holds an obtained object such as a Cipher. debugSettings carries the consent request's
 * debug settings when the holder stands for request parameters.
 */
public final class ObfuscatedHolder implements PrivatePageAccessController, OnDragListener, binding.ViewBinding {
    public final int kind;
    public final Object target;
    public Object debugSettings;

    public ObfuscatedHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public ObfuscatedHolder(Object target) {
        this(-1, target);
    }

    /** Kind 17: the settings page's binding, its root the scroll view. */
    @Override
    public final android.view.View getRoot() {
        return (android.view.View) this.target;
    }

    /** Never accepts, so a forEachVisibleChild walk visits every visible child. */
    @Override
    public final boolean onDragAccepted(android.view.View view, int row, int col) {
        return false;
    }
}
