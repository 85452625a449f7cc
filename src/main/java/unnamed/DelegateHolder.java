/*
 * Wraps a DelegateTarget; a null argument makes construction fail with NullPointerException.
 */
package unnamed;

import java.util.Objects;

public final class DelegateHolder {
    public final DelegateTarget delegate;

    public DelegateHolder(DelegateTarget delegateTarget) {
        Objects.requireNonNull(delegateTarget);
        this.delegate = delegateTarget;
    }
}
