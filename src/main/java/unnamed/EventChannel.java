/*
 * Holds the HTTP client and the base URL used to send ingestion data, together with a service
 * container and an endpoint type. An endpointType of 1 selects one fixed base URL and any other
 * value selects the other. Closing the channel closes the client it was given.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public final class EventChannel implements Closeable
{
    public int endpointType;
    public final IngestionHttpClient httpClient;
    public final String endpoint;
    public ServiceContainer config;


    public EventChannel(IngestionHttpClient client, ServiceContainer token,
                             int endpointType) {
        // Delegates to the two-argument constructor, which sets endpoint and client; the token and
        // the type are stored afterwards.
        this(client, (endpointType == 1)
                ? "https://mobile.events.data.microsoft.com/OneCollector/1.0"
                : "https://in.appcenter.ms");
        config = token;
        this.endpointType = endpointType;
    }

    @Override
    public final void close()
            throws IOException {
        IngestionHttpClient httpClient0 = this.httpClient;
        IngestionHttpClient httpClient = httpClient0;
        // The channel does not own a separate connection, so closing it closes the very client
        // passed to the constructor.
        httpClient.close();
    }

    public EventChannel(IngestionHttpClient httpClient,
                              String endpoint) {
        this.endpoint = endpoint;
        this.httpClient = httpClient;
    }
}
