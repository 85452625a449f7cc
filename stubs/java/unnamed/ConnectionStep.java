package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the connection step of Cronet's Java implementation (cronet-fallback, not served):
 * kind 1 opens the connection object for the request's current URL (nothing is sent yet).
 */
public final class ConnectionStep implements AsyncAction {
    public final CronetRequest request;

    public ConnectionStep(CronetRequest request, int kind) {
        this.request = request;
    }

    @Override
    public void execute() {
        try {
            request.urlConnection = (HttpURLConnection) new URL(request.currentUrl).openConnection();
        } catch (IOException e) {
            request.fail(new ExceptionWrapper("Exception opening the connection", e));
        }
    }
}
