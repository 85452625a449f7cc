package unnamed;

import androidx.datastore.core.FileStorage;
import androidx.datastore.core.Serializer;
import androidx.datastore.core.Storage;
import androidx.datastore.core.StorageConnection;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * The file storage of a preferences store: its serializer, the producer of the coordinator that
 * guards the file between processes, and the producer of the file itself (asked once).
 */
public final class PreferencesFileStorage implements Storage {
    public final Object serializer;
    public final Object coordinatorProducer;
    public final LazyValue produceFile;
    public File file;

    public PreferencesFileStorage(Object serializer, Object coordinatorProducer, LazyValue produceFile) {
        this.serializer = serializer;
        this.coordinatorProducer = coordinatorProducer;
        this.produceFile = produceFile;
    }

    public final synchronized File getFile() {
        if (this.file == null) {
            this.file = (File) this.produceFile.invoke();
        }
        return this.file;
    }

    @Override
    public final StorageConnection createConnection() {
        // The served file storage reads the file, writes it atomically through a scratch file and
        // refuses a second store on the same file.
        return new FileStorage((Serializer) this.serializer, (Function1) this.coordinatorProducer, this::getFile).createConnection();
    }
}
