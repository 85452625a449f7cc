package unnamed;

import android.util.Log;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Stand-in for the Phenotype client's (not served) listener on a configuration read (kind 18):
 * once the read is done, a failure is logged.
 */
public final class SwitchedRunnable implements Runnable {
    public final Future future;

    public SwitchedRunnable(int kind, Future future) {
        this.future = future;
    }

    @Override
    public void run() {
        try {
            this.future.get();
        } catch (ExecutionException e) {
            Log.w("ConfigLoader", "Configuration read failed", e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (java.util.concurrent.CancellationException e) {
            Log.w("ConfigLoader", "Configuration read cancelled");
        }
    }
}
