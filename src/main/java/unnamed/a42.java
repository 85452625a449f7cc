package unnamed;

import java.io.File;

/**
 * The file storage of a preferences store: its serializer, the producer of the coordinator that
 * guards the file between processes, and the producer of the file itself (asked once).
 */
public final class a42 {
    public final Object serializer;
    public final Object coordinatorProducer;
    public final LazyValue produceFile;
    public File file;

    public a42(Object serializer, Object coordinatorProducer, LazyValue produceFile) {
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
}
