package unnamed;

import androidx.datastore.core.InterProcessCoordinator;
import androidx.datastore.core.InterProcessCoordinator_jvmKt;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * Produces the coordinator that guards a preferences file; the store lives in one process.
 */
public final class SingleProcessCoordinatorFactory implements Function1<File, InterProcessCoordinator> {
    public static final SingleProcessCoordinatorFactory INSTANCE = new SingleProcessCoordinatorFactory();

    @Override
    public final InterProcessCoordinator invoke(File file) {
        return InterProcessCoordinator_jvmKt.createSingleProcessCoordinator(file);
    }
}
