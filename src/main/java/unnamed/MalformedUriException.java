package unnamed;

import java.io.IOException;

/** A Uri that can't name a local file (wrong scheme, or an authority or query it must not have). */
public final class MalformedUriException extends IOException {
    public MalformedUriException(String message) {
        super(message);
    }
}
