/*
 * Publishes session log events. Each call fetches the transport API from the provider, opens a
 * JSON-encoded transport named FIREBASE_APPQUALITY_SESSION, and sends the event at default
 * priority together with an error reporter.
 */
package unnamed;

public final class SessionPublisher {
  public final tn4 transportProvider;

  public SessionPublisher(tn4 transportProvider) {
    this.transportProvider = transportProvider;
  }

  public final void publish(b95 logEvent) {
    TransportApi transportApi = (TransportApi) transportProvider.get();
    hx1 encoding = new hx1("json");
    PayloadTransformer transformer = new PayloadTransformer(8, this);
    ((TransportApiImpl) transportApi)
        .newTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
        .send(
                new TransportEvent(logEvent, EventPriority.DEFAULT),
                new ErrorReporter(16));
  }

}
