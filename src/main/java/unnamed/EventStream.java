package unnamed;

import java.util.Objects;

/**
 * A stream of values that a subscriber receives after its subscription: values through onSuccess,
 * then onComplete or onError. Subclasses deliver to each subscriber in subscribeActual.
 */
public abstract class EventStream {

    public final void subscribe(LoadCallback2 subscriber) {
        Objects.requireNonNull(subscriber, "subscriber is null");
        try {
            subscribeActual(subscriber);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
    }

    public abstract void subscribeActual(LoadCallback2 subscriber);
}
