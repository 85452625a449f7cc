package unnamed;

/** Runs screen commands one after another on the main thread; each command's callback follows it. */
public final class ScreenCommandQueue {
    public void enqueue(ScreenCommand command, Task callback) {
        ThreadUtils.runOnMain(() -> {
            command.run();
            callback.run();
        });
    }
}
