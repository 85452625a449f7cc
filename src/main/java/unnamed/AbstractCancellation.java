/*
 * Abstract CancellationException subtype, so its subclasses stay unchecked and can be caught as
 * plain cancellations.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class AbstractCancellation extends CancellationException {
}
