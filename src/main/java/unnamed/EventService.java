package unnamed;

/**
 * Analytics stand-in: the service that each app launch is reported to (TaskRunnable8 kind 24,
 * queued by AppUtils5 after every launch attempt). Its bus sends and keeps nothing.
 */
public final class EventService {
    public final EventHost.Bus bus = message -> {
        // Nothing is sent: analytics is not rebuilt.
    };
}
