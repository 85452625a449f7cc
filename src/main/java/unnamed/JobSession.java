package unnamed;

/**
 * The measurement job in progress: the job service that runs it (a Service that is also a
 * JobCompletion) and the measurement component it works for.
 */
public final class JobSession {
    public final Object service;
    public final Object host;

    public JobSession(Object service, Object host) {
        this.service = service;
        this.host = host;
    }
}
