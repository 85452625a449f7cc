/*
 * Source whose value is resolved through a continuation, with a default fallback.
 */
package unnamed;

public interface ValueSource extends ValueSourceBase {

    Object resolve(ContinuationBase continuation);

    Object getDefault();
}
