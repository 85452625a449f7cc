package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;
import java.util.ArrayList;

/** The read side of ListenerOutputStream: reads through to the opened file for the chain's listeners. */
public final class ChainedStream extends FilterInputStream {
    public final ArrayList listeners;

    public ChainedStream(InputStream in, ArrayList listeners) {
        super(in);
        this.listeners = listeners;
    }
}
