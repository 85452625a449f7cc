package unnamed;

/**
 * Work posted to the main thread: kind 10 refreshes the UI host after a font setting changed,
 * kind 11 shows an empty list.
 */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;

    public UiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
                ((UiHost) target).refresh();
                return;
            case 11:
                ((ListHost) target).showEmpty();
                return;
            default:
                if (target instanceof Runnable) {
                    ((Runnable) target).run();
                }
        }
    }
}
