package unnamed;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class SessionState
{
    /**
     * Built once when the class loads and shared by every instance of this class.
     */
    public static final TypeDescriptor EMPTY = new TypeDescriptor(Object.class, Object.class, Object.class, Collections.singletonList(new TypeBinding(Object.class, Object.class, Object.class, Collections.EMPTY_LIST, new ConfigFactory(12), null)), null);
    public final ArrayMap2        counter = new ArrayMap2(0);
    public final AtomicReference pending = new AtomicReference();
}
