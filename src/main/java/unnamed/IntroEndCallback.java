package unnamed;

/**
 * End of a first-run hello animation. Kind 1, the intro: its last frame is already applied, so
 * the finished animator is only dropped from the view (release no longer needs to cancel it).
 */
public final class IntroEndCallback implements Runnable {
    public final FirstRunHelloView hello;
    public final int kind;

    public IntroEndCallback(FirstRunHelloView hello, int kind) {
        this.hello = hello;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            this.hello.animator = null;
        }
    }
}
