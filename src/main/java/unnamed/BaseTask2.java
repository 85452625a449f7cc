package unnamed;

/**
 * A named task step. Subclasses give the step under one of the names their callers use
 * (runOnce, execute or cancelEntry, each falling through to the next); the result is the delay in
 * nanoseconds until the step runs again, or -1 when it is done. run() runs the step once.
 * release() drops a reference and onRelease() is its hook.
 */
public abstract class BaseTask2 implements Runnable {
    public final String name;
    public final boolean cancelable;

    public BaseTask2() {
        this("", true);
    }

    public BaseTask2(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    @Override
    public void run() {
        runOnce();
    }

    public long runOnce() {
        return execute();
    }

    public long execute() {
        return cancelEntry();
    }

    /** A task without a step of its own is done at once. */
    public long cancelEntry() {
        return -1L;
    }

    public void release() {
        onRelease();
    }

    public void onRelease() {
    }

    @Override
    public String toString() {
        return name;
    }
}
