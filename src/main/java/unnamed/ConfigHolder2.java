/*
 * Keeps a shared atomic reference to the current config snapshot; getCurrent returns the stored
 * snapshot, or a shared empty fallback snapshot while nothing has been stored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class ConfigHolder2 {
    public static final ConfigHolder2 DEFAULT = new ConfigHolder2();
    public static final ConfigSnapshot FALLBACK = new ConfigSnapshot(new AppCategory(0), new ArrayList(), new ArrayList());
    public final AtomicReference current = new AtomicReference<>();

    public final ConfigSnapshot getCurrent() {
        ConfigSnapshot snapshot = (ConfigSnapshot) current.get();
        return snapshot == null ? FALLBACK : snapshot;
    }
}
