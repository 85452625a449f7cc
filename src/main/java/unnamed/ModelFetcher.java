package unnamed;

import java.io.File;

/**
 * Hands the model itself on as the loaded data: kind 1 any model (its own class is the data
 * class), kind 0 a File. Nothing is opened, so there is nothing to release or stop.
 */
public final class ModelFetcher implements DataFetcher {
    public final int kind;
    public final Object model;

    public ModelFetcher(int kind, Object model) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final void loadData(Priority priority, DataCallback callback) {
        callback.onDataReady(model);
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final Class getDataClass() {
        return kind == 0 ? File.class : model.getClass();
    }

    @Override
    public final int getDataSource() {
        return 1;
    }
}
