package unnamed;

/**
 * Completion of a page-management change (kind 26: a page's privacy flag written). The
 * in-memory page state is already changed by then, so there is nothing left to do.
 */
public final class PageChangeCallback implements Callback2 {
    public final int kind;

    public PageChangeCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onEvent() {
    }
}
