package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Supplies the factory lists that PageManager asks for. emptyList gives a single
 * ListEntryFactory(1). singleTaskList gives a DefaultConverterFactory followed by a TaskList bound
 * to the given executor.
 */
public final class DefaultTaskProvider extends PageManager {
    @Override
    public final List emptyList() {
        return Collections.singletonList(new ListEntryFactory(1));
    }

    @Override
    public final List singleTaskList(Executor executor) {
        DefaultConverterFactory firstFactory = new DefaultConverterFactory();
        // Arrays.asList returns a fixed-size list in this order.
        return Arrays.asList(new ConverterFactory[]{firstFactory, new TaskList(executor)});
    }

    public DefaultTaskProvider(int i) {
        super(i);
    }
}
