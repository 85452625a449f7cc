package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

// The ad-consent check run off the main thread. Consent (ads) services are not rebuilt: the check
// finds no consent form to show, records when it finished and reports back, unless the 15-second
// timeout sharing the done flag has already.
public final class InitCheckTask implements Runnable {
    public final Context context;
    public final AtomicBoolean done;
    public final Runnable onFinished;
    public final Runnable onChecked;

    public InitCheckTask(Context context, AtomicBoolean done, Runnable onFinished, Runnable onChecked) {
        this.context = context;
        this.done = done;
        this.onFinished = onFinished;
        this.onChecked = onChecked;
    }

    @Override
    public void run() {
        if (!done.compareAndSet(false, true)) {
            return;
        }
        synchronized (InstallState.lock) {
            InstallState.lastShownTime = System.currentTimeMillis();
        }
        onChecked.run();
        onFinished.run();
    }
}
