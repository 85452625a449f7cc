package unnamed;

/**
 * Edits a measurement batch (part of the analytics stand-in): copyOnWrite before a change gives
 * the builder its own copy once build() has handed the batch out.
 */
public final class BatchBuilder {
    public AppMeasurementEntry instance;
    private boolean built;

    public BatchBuilder(AppMeasurementEntry instance) {
        this.instance = instance;
    }

    public void copyOnWrite() {
        if (built) {
            AppMeasurementEntry copy = new AppMeasurementEntry();
            copy.bundles.addAll(instance.bundles);
            instance = copy;
            built = false;
        }
    }

    public AppMeasurementEntry build() {
        built = true;
        return instance;
    }
}
