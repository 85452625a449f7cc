package unnamed;

/** Marks a callback that wraps a source object (RevenueActivityCallback wraps its activity). */
public interface CallbackSource {
}
