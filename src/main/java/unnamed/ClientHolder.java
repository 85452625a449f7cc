package unnamed;

import androidx.datastore.core.FileStorage;
import androidx.datastore.core.Serializer;
import androidx.datastore.core.Storage;
import androidx.datastore.core.StorageConnection;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashSet;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * The file storage of a store: the value serializer, the producer of the coordinator that guards
 * the file (store) and the producer of the file (listener).
 */
public final class ClientHolder implements Storage {
    public static final LinkedHashSet pending = new LinkedHashSet();
    public static final Object lock;

    public final ValueSerializer scheduler;
    public final Function1 store;
    public final LazyValue listener;
    /** The item a selection load picked (MultiRoleHolder2's default onResults). */
    public final State state = new State();

    public static final class State {
        public Object selectedItem;
    }

    static {
        Object obj = new Object();
        lock = obj;
    }

    public ClientHolder(ValueSerializer scheduler, Function1 store, LazyValue listener) {
        // getClass throws NullPointerException for a null scheduler before any field is set; store
        // and listener go unchecked.
        scheduler.getClass();
        this.scheduler = scheduler;
        this.store = store;
        this.listener = listener;
    }

    @Override
    public final StorageConnection createConnection() {
        // The served file storage reads and writes the file through the value serializer.
        Serializer serializer = new Serializer() {
            @Override
            public Object getDefaultValue() {
                return scheduler.getDefaultValue();
            }

            @Override
            public Object readFrom(InputStream input, Continuation continuation) {
                return scheduler.readFrom(input, null);
            }

            @Override
            public Object writeTo(Object value, OutputStream output, Continuation continuation) {
                try {
                    return scheduler.writeTo(value, output, null);
                } catch (IOException e) {
                    // The store's write fails with the cause.
                    ErrorReporter3.propagate(e);
                    return null;
                }
            }
        };
        return new FileStorage(serializer, store, () -> (File) listener.invoke()).createConnection();
    }
}
