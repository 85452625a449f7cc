/*
 * Dispatches one of four actions on a CronetRequest by integer kind: 0 closes and clears its
 * channel, 1 increments its counter, 2 closes the output sink and disconnects the URL connection,
 * and any other value appends the current URL to the URL chain and queues the open-connection
 * step. Kinds 0 and 2 set the field to null after closing, so a later run of the same kind finds
 * null and does nothing.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.channels.Channel;

/**
 * Runs one action on the shared CronetRequest, chosen by kind.
 */
public final class ConnectionCloser implements Runnable {
    public final int kind;
    public final CronetRequest connection;

    public ConnectionCloser(CronetRequest cronetTrafficLogger, int i) {
        this.kind = i;
        this.connection = cronetTrafficLogger;
    }

    @Override
    public final void run() {
        CronetRequest cronetTrafficLogger = this.connection;
        switch (this.kind) {
            case 0:
                Channel channel = cronetTrafficLogger.channel;
                if (channel != null) {
                    try {
                        channel.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Cleared even when close threw, since the exception is only printed.
                    cronetTrafficLogger.channel = null;
                    return;
                }
                return;
            case 1:
                cronetTrafficLogger.counter += 1;
                return;
            case 2:
                OutputChannelSink sink = cronetTrafficLogger.outputSink;
                if (sink != null) {
                    try {
                        // The compareAndSet on closed lets the output channel be closed at most
                        // once, even if several callers reach this sink.
                        if (sink.outputChannel != null && sink.closed.compareAndSet(false, true)) {
                            sink.outputChannel.close();
                        }
                    } catch (IOException e2) {
                        Log.e("xr2", "Exception when closing OutputChannel", e2);
                    }
                }
                HttpURLConnection httpURLConnection = cronetTrafficLogger.urlConnection;
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                    cronetTrafficLogger.urlConnection = null;
                    return;
                }
                return;
            default:
                cronetTrafficLogger.urlChain.add(cronetTrafficLogger.currentUrl);
                // The URL is added to the chain before the step is handed to execute under the
                // name fireOpenConnection.
                cronetTrafficLogger.execute(new CallbackTask2(cronetTrafficLogger, new ConnectionStep(cronetTrafficLogger, 1), 2), "fireOpenConnection");
                return;
        }
    }
}
