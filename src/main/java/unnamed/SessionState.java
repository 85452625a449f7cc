package unnamed;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class SessionState
{
    /**
     * Built once when the class loads and shared by every instance of this class.
     */
    public static final LoadPath EMPTY = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.EMPTY_LIST, UnitTranscoder.get(), null)), null);
    public final ArrayMap2        counter = new ArrayMap2(0);
    public final AtomicReference pending = new AtomicReference();

    /**
     * The last recorded launcher session, for EntitlementManager's 15-minute push window; nothing
     * in this version records one.
     */
    public static SessionSnapshot lastSession;

    /** Whether the session is ready for hints (SwitchClickListener kind 20). */
    public boolean ready;
}
