package unnamed;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.channels.Channel;

/**
 * Runs one action on the shared CronetTrafficLogger, chosen by kind.
 */
public final class ConnectionCloser implements Runnable {
    public final int kind;
    public final CronetTrafficLogger connection;

    public ConnectionCloser(CronetTrafficLogger cronetTrafficLogger, int i) {
        this.kind = i;
        this.connection = cronetTrafficLogger;
    }

    @Override
    public final void run() {
        CronetTrafficLogger cronetTrafficLogger = this.connection;
        switch (this.kind) {
            case 0:
                Channel channel = cronetTrafficLogger.responseChannel;
                if (channel != null) {
                    try {
                        channel.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The channel is cleared after closing, even if close threw, so a repeated
                    // kind-0 run does nothing.
                    cronetTrafficLogger.responseChannel = null;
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
                        // compareAndSet closes the output channel at most once, even when several
                        // closers run.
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
                    // Nulling the connection makes a repeated kind-2 run skip disconnect.
                    cronetTrafficLogger.urlConnection = null;
                    return;
                }
                return;
            default:
                // The current URL joins the chain before the open-connection callback is
                // dispatched.
                cronetTrafficLogger.urlChain.add(cronetTrafficLogger.currentUrl);
                cronetTrafficLogger.runTask("fireOpenConnection", new CallbackTask2(cronetTrafficLogger, new ConnectionStep(cronetTrafficLogger, 1), 2));
                return;
        }
    }
}
