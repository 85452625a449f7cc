package unnamed;

import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ac3 {
    public static final CopyOnWriteArrayList a = new CopyOnWriteArrayList<>();

    /**
     * Never returns normally. With no registered client it throws GeneralSecurityException naming
     * keyUri, and any throwable is rethrown through sneakyThrow.
     */
    public static void a(String keyUri) {
        try {
            Iterator iterator = a.iterator();
            if (iterator.hasNext()) {
                throw RuntimeHelpers.errorFor(iterator);
            }
            throw new GeneralSecurityException("No KMS client does support: " + keyUri);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
