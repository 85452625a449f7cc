package unnamed;

import kotlin.jvm.functions.Function0;

import android.os.ParcelFileDescriptor;

import androidx.datastore.core.NativeSharedCounter;

import java.io.File;
import java.io.IOException;

/**
 * value picks what invoke returns: 0 gives the counter file, 1 gives a mapped CounterHandle, and
 * any other value gives the secondary file.
 */
public final class SharedCounterFactory extends ArityLambda implements Function0 {
    public final int value;
    public final StorageFiles store;

    public SharedCounterFactory(StorageFiles store, int value) {
        super(0);
        this.value = value;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        try {
            int value = this.value;
            StorageFiles activity = this.store;
            if (value != 0) {
                if (value == 1) {
                    // The native library must be loaded before the native calls below. Loading it
                    // again on a later call is ignored by the runtime.
                    System.loadLibrary("datastore_shared_counter");
                    File counterFile = (File) (new SharedCounterFactory(activity, 0)).invoke();
                    ParcelFileDescriptor descriptor = null;

                    CounterHandle counter;
                    try {
                        descriptor = ParcelFileDescriptor.open(counterFile, 939524096);
                        int fd = descriptor.getFd();
                        NativeSharedCounter jni = CounterHandle.nativeCounter;
                        // The file must be truncated before it is mapped. A nonzero result counts
                        // as failure.
                        if (jni.nativeTruncateFile(fd) != 0) {
                            throw new IOException("Failed to truncate counter file");
                        }

                        long address = jni.nativeCreateSharedCounter(fd);
                        // A negative address means the mapping failed.
                        if (address < 0L) {
                            throw new IOException("Failed to mmap counter file");
                        }

                        counter = new CounterHandle(address);
                    } catch (Throwable error) {
                        if (descriptor != null) {
                            descriptor.close();
                        }

                        throw error;
                    }

                    descriptor.close();
                    return counter;
                } else {
                    String suffix = activity.secondarySuffix;
                    File file = new File(activity.baseFile.getAbsolutePath() + suffix);
                    StorageFiles.prepareFile(activity, file);
                    return file;
                }
            } else {
                String suffix = activity.counterSuffix;
                File file = new File(activity.baseFile.getAbsolutePath() + suffix);
                StorageFiles.prepareFile(activity, file);
                return file;
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException leave invoke unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
