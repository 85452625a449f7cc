package unnamed;

/**
 * Single-method callback that receives an Event2; usable as a lambda.
 */
public interface Callback4 {
    void accept(Event2 event);
}
