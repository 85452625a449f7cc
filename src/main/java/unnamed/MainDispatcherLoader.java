/*
 * Builds the shared main-thread dispatcher once, on first use of the class. The static block takes
 * a fixed one-element list of dispatcher factories and keeps the first one. If a factory and a
 * main Looper both exist, it wraps an asynchronous Handler on the main Looper in a
 * MainThreadHandler. If either is missing, it reports an error and leaves mainDispatcher null, so
 * readers must allow for null.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class MainDispatcherLoader {
    public static final MainThreadHandler mainDispatcher;

    static {
        Object factory = null;
        String property = null;
        // Reading a system property can throw SecurityException; property then stays null.
        try {
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {
        }

        if (property != null) {
            Boolean.parseBoolean(property);
        }

        Iterator iterator;
        try {
            // Any failure while building the factory list is rethrown as
            // ServiceConfigurationError, which fails class initialization.
            iterator = Arrays.asList(new kotlinx.coroutines.internal.MainDispatcherFactory[]{new kotlinx.coroutines.android.AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }

        Iterator factories = ((Iterable) kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.asSequence(iterator))).iterator();
        // The first factory is the one kept; any later ones are only stepped over.
        if (factories.hasNext()) {
            factory = factories.next();
            if (factories.hasNext()) {
                ((kotlinx.coroutines.internal.MainDispatcherFactory) factory).getClass();
                do {
                    ((kotlinx.coroutines.internal.MainDispatcherFactory) factories.next()).getClass();
                } while (factories.hasNext());
            }
        }

        if ((kotlinx.coroutines.internal.MainDispatcherFactory) factory != null) {
            Looper mainLooper = Looper.getMainLooper();
            // Looper.getMainLooper returns null when no main looper has been prepared; the
            // dispatcher is then left null instead of throwing.
            if (mainLooper != null) {
                mainDispatcher = new MainThreadHandler(AndroidHandlers.createAsyncHandler(mainLooper), false);
            } else {
                Logger3.reportError("The main looper is not available");
                mainDispatcher = null;
            }
        } else {
            Logger3.reportError("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
            mainDispatcher = null;
        }
    }
}
