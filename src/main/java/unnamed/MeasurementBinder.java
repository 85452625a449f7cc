package unnamed;

/**
 * The measurement service's binder side: the calls it receives run on the engine.
 */
public final class MeasurementBinder {
    public final MeasurementEngine engine;

    public MeasurementBinder(MeasurementEngine engine) {
        this.engine = engine;
    }
}
