package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * A web attribution trigger for MeasurementClient.registerWebTrigger: the registration URLs and
 * the destination the conversion happened on.
 */
public final class WebTriggerRequest {
    public final List<WebSourceRequest.Param> webTriggerParams;
    public final Uri destination;

    public WebTriggerRequest(List<WebSourceRequest.Param> webTriggerParams, Uri destination) {
        this.webTriggerParams = webTriggerParams;
        this.destination = destination;
    }
}
