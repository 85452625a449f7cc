package unnamed;

import java.util.zip.Inflater;

/**
 * Stand-in for the Phenotype flags blob's (not served) inflater holder: one inflater for a parse,
 * ended on close.
 */
public final class InflaterState implements AutoCloseable {
    public final Inflater inflater = new Inflater();

    @Override
    public void close() {
        this.inflater.end();
    }
}
