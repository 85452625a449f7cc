package unnamed;

/**
 * Posted clean-up of a target. Kind 2: an AlignGridContainer's clearAll resets the grid's
 * transient state once the current frame is done. Kind 4: a full app reload's clear of a store.
 */
public final class ClearTask implements Runnable {
    public final int kind;
    public final Object target;

    public ClearTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                ((AlignGridContainer) target).resetState();
                break;
            case 4:
                // A full app reload (ObfuscatedTaskRunner 25) starts the search keys over, and
                // runs the label store's clear step.
                if (target instanceof SearchIndexSync) {
                    ((SearchIndexSync) target).enabledKeys.clear();
                } else {
                    ((AppLabelRepository) target).clearOnce();
                }
                break;
            default:
                break;
        }
    }
}
