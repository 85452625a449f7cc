/*
 * A Runnable that calls setFlag(false) on its PanelHost when run; both mode branches make that
 * same call, so mode does not change the outcome.
 */
package unnamed;

public final class FlagRunnable implements Runnable {
    public final int mode;
    public final PanelHost target;

    public FlagRunnable(PanelHost panelHost, int mode) {
        this.mode = mode;
        this.target = panelHost;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.target.setFlag(false);
                return;
            default:
                this.target.setFlag(false);
                return;
        }
    }
}
