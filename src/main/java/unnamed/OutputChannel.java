/*
 * Sends output lines to the CLI host, to be shown on the main thread. dispatch and show both go
 * through dispatchAll. Before posting, dispatchAll may start one background task, gated by an
 * atomic flag the host holds.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class OutputChannel {

    public final CliController host;

    public OutputChannel(CliController host) {
        this.host = host;
    }


    public void dispatch(OutputLine line) {
        dispatchAll(Collections.singletonList(line));
    }

    /** Shows a batch of lines, as dispatchAll does. */
    public void show(List lines) {
        dispatchAll(lines);
    }


    public void dispatchAll(List lines) {
        CliController host = this.host;

        AtomicBoolean flag = (AtomicBoolean) host.lruCache.flag;
        if (flag.get()) {
            boolean foundTableData = false;

            for (OutputLine line : (Iterable<OutputLine>) lines) {
                if (line.kind == 6) {
                    foundTableData = true;
                    break;
                }
            }

            // compareAndSet clears the flag, so only one caller starts the background task, even
            // when several threads see a kind 6 line at the same time. No later batch triggers it
            // again until the flag is set once more.
            if (foundTableData && flag.compareAndSet(true, false)) {

                host.runInBackground(new ThemeChangeListener(3, this));
            }
        }

        Executor3 session = host.getSession();
        // Runs for every batch, whether or not the background task started, and hands the host's
        // current session and the lines to the main thread.
        ThreadUtils.runOnMain(new TaskRunner3(host, session, lines, 2));
    }
}
