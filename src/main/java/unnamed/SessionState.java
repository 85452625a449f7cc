package unnamed;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class SessionState
{
}
