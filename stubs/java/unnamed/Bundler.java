package unnamed;

import android.os.Bundle;

/**
 * Stand-in for the measurement SDK's screen-parameter builder: no screen is tracked here, so the
 * parameters an event gets are empty.
 */
public final class Bundler {
    public Bundle buildParams(boolean withScreen) {
        return new Bundle();
    }
}
