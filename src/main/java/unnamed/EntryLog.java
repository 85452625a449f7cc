package unnamed;

import java.util.ArrayList;

/**
 * An ordered log of short text entries, such as the status codes of a call's attempts, that is
 * printed as a list when a failure is described.
 */
public final class EntryLog {
    public final ArrayList<String> entries = new ArrayList<>();

    @Override
    public String toString() {
        return entries.toString();
    }
}
