package unnamed;

import androidx.datastore.core.DataStore;
import androidx.datastore.core.DataStoreFactory;
import androidx.datastore.core.Storage;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

/**
 * The DataStore of a preference store: the served DataStore over the storage, running its reads
 * and writes in scope, with the migrations of the init tasks (kind 5) run before the first read.
 */
public final class StateMachine implements DataStore {
    public final DataStore delegate;

    public StateMachine(Storage storage, List initTasks, Object corruptionHandler, CoroutineScope scope) {
        ArrayList migrations = new ArrayList();
        for (Object task : initTasks) {
            migrations.addAll((List) ((FlowProducer) task).owner);
        }
        // Any other handler is the no-op one: a corrupt file fails the read.
        ReplaceFileCorruptionHandler handler = corruptionHandler instanceof ReplaceFileCorruptionHandler
                ? (ReplaceFileCorruptionHandler) corruptionHandler : null;
        this.delegate = DataStoreFactory.INSTANCE.create(storage, handler, migrations, scope);
    }

    @Override
    public final Flow getData() {
        return this.delegate.getData();
    }

    @Override
    public final Object updateData(Function2 transform, Continuation continuation) {
        return this.delegate.updateData(transform, continuation);
    }
}
