package unnamed;

/**
 * A row of a settings list with the handler that fills it.
 */
public final class RowHolder {
    public final Object handler;

    public RowHolder(Object handler) {
        this.handler = handler;
    }
}
