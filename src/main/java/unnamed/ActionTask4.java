package unnamed;

/**
 * A pending dispatch: the host is given the id and value, then the callback runs (TaskRunnable6
 * kind 14).
 */
public final class ActionTask4 {
    public final Host host;
    public final int id;
    public final Object value;
    public final Runnable callback;

    public ActionTask4(Host host, int id, Object value, Runnable callback) {
        this.host = host;
        this.id = id;
        this.value = value;
        this.callback = callback;
    }

    public interface Host {
        void dispatch(int id, Object value);
    }
}
