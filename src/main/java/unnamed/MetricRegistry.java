package unnamed;

/** The registry MultiTypeHolder2 kind 28 holds with its action sheet service; no member of it is used. */
public interface MetricRegistry {
}
