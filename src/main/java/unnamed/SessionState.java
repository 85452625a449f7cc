package unnamed;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class SessionState
{
    /**
     * The last recorded launcher session, for EntitlementManager's 15-minute push window; nothing
     * in this version records one.
     */
    public static SessionSnapshot lastSession;

    /** Whether the session is ready for hints (SwitchClickListener kind 20). */
    public boolean ready;
}
