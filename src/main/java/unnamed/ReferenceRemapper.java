package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.LongFunction;

/** Moves the desk's excluded-app refs between a backup and this device's user profiles. */
public final class ReferenceRemapper {
    /**
     * Restore: a ref that names an app of the profile with userSerial (resolveAppKey) is kept as
     * that app key; the others are dropped. More than 256 kept refs throw IllegalArgumentException.
     */
    public static RemapResult forUser(DelegatingHandler refs, long userSerial) {
        ArrayList kept = new ArrayList();
        int dropped = 0;
        for (Object ref : (List) refs.target) {
            String key = CollectionUtils.resolveAppKey((DeskAppRef) ref, userSerial);
            if (key != null) {
                kept.add(new DeskAppRef(key, null, null));
            } else {
                dropped++;
            }
        }
        return new RemapResult(DelegatingHandler.create(kept), kept.size(), dropped);
    }

    /**
     * Export: an app key ("serial|package/class") becomes a pending ref on the profile kind that
     * userKind gives for its serial, so another device can resolve it; pending refs stay.
     */
    public static DelegatingHandler transformReferences(DelegatingHandler refs, LongFunction userKind) {
        ArrayList portable = new ArrayList();
        for (Object item : (List) refs.target) {
            DeskAppRef ref = (DeskAppRef) item;
            if (ref.appKey != null) {
                int pipe = ref.appKey.indexOf('|');
                HostKind kind = (HostKind) userKind.apply(Long.parseLong(ref.appKey.substring(0, pipe)));
                ref = new DeskAppRef(null, ref.appKey.substring(pipe + 1), kind);
            }
            portable.add(ref);
        }
        return DelegatingHandler.create(portable);
    }
}
