package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** A page whose session changes are emitted as events to its observers. */
public abstract class BasePage {
    /** Hands each emitted value to every observer, in order of registration. */
    public static final class Events {
        public final CopyOnWriteArrayList<Consumer3> observers = new CopyOnWriteArrayList<>();

        public void emit(Object value) {
            for (Consumer3 observer : observers) observer.accept(value);
        }
    }

    public final Events events = new Events();
}
