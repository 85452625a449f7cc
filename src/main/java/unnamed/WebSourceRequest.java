package unnamed;

import android.net.Uri;
import android.view.InputEvent;

import java.util.List;

/**
 * A web attribution source for MeasurementClient.registerWebSource: the registration URLs, the
 * top-level origin they were seen on, the click event (null for a view) and the destinations.
 */
public final class WebSourceRequest {
    public final List<Param> webSourceParams;
    public final Uri topOriginUri;
    public final InputEvent inputEvent;
    public final Uri appDestination;
    public final Uri webDestination;
    public final Uri verifiedDestination;

    public WebSourceRequest(List<Param> webSourceParams, Uri topOriginUri, InputEvent inputEvent, Uri appDestination, Uri webDestination, Uri verifiedDestination) {
        this.webSourceParams = webSourceParams;
        this.topOriginUri = topOriginUri;
        this.inputEvent = inputEvent;
        this.appDestination = appDestination;
        this.webDestination = webDestination;
        this.verifiedDestination = verifiedDestination;
    }

    /** One registration URL and whether its debug key may be used. */
    public static final class Param {
        public final Uri registrationUri;
        public final boolean debugKeyAllowed;

        public Param(Uri registrationUri, boolean debugKeyAllowed) {
            this.registrationUri = registrationUri;
            this.debugKeyAllowed = debugKeyAllowed;
        }
    }
}
