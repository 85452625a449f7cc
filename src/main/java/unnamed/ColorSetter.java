package unnamed;

import java.util.function.Consumer;

/**
 * Passes a value loaded by a repository on to the listener that waits for it.
 */
public final class ColorSetter implements Consumer {
    public final int kind;
    public final Consumer listener;
    public final boolean flag;
    public final Object source;

    public ColorSetter(Consumer listener, boolean flag, Object source, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.flag = flag;
        this.source = source;
    }

    @Override
    public void accept(Object value) {
        listener.accept(value);
    }
}
