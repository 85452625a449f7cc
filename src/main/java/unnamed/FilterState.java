package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app names that a retro shell's list is filtered by. Each change takes a new version from a
 * shared counter, so no two states share a number; snapshot holds the index, the names and the
 * version together, and listener hears about each change.
 */
public final class FilterState {
    public static final AtomicInteger VERSIONS = new AtomicInteger();

    public Set names = Collections.EMPTY_SET;
    public int version;
    public TaggedHolder2 snapshot;
    public FilterListener listener;
}
