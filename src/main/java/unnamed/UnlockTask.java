package unnamed;

import com.lanravik.launcher.one.home.DnaLauncher;

/** Runs once the private page's authentication succeeded: the page press that asked for it goes on. */
public final class UnlockTask implements Runnable {
    public final int kind;
    public final DnaLauncher launcher;
    public final Runnable pressTask;

    public UnlockTask(int kind, DnaLauncher launcher, Runnable pressTask) {
        this.kind = kind;
        this.launcher = launcher;
        this.pressTask = pressTask;
    }

    @Override
    public void run() {
        pressTask.run();
    }
}
