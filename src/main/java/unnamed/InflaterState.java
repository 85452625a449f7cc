package unnamed;

import java.util.zip.Inflater;

/** One inflater for the length of a read; closing it frees the inflater. */
public final class InflaterState implements AutoCloseable {
    public final Inflater inflater = new Inflater();

    @Override
    public void close() {
        inflater.end();
    }
}
