package unnamed;

/**
 * Runs a classic home view's work after its layout; kind 0 plays the first launch animation.
 */
public final class ClassicHomeViewTask implements Runnable {
    public final ClassicHomeView view;
    public final int kind;

    public ClassicHomeViewTask(ClassicHomeView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.view.playLaunchAnimation();
    }
}
