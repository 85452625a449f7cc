package unnamed;

import android.os.Bundle;

/**
 * How far a host's lifecycle has gone, for listeners that join late (CapturingRunnable kind 28
 * replays the callbacks up to it): 0 none yet, 1 created, 2 started, 3 resumed, 4 post-resumed.
 * savedState is the bundle the host was created with, holding one bundle per listener key.
 */
public final class LifecycleState {
    public int stage;
    public Bundle savedState;
}
