/*
 * Adapts a ResultListener3 to ResultListener by forwarding each result. Equality and hash code
 * come from the delegate, so two wrappers of the same listener compare equal.
 */
package unnamed;

import java.util.Objects;

public final class DelegateWrapper implements ResultListener {
    public final ResultListener3 delegate;

    public DelegateWrapper(ResultListener3 resultListener1) {
        // A null delegate fails here with the message "delegate".
        this.delegate = Objects.requireNonNull(resultListener1, "delegate");
    }

    @Override
    public final void onResult(final CheckResult checkResult) {
        this.delegate.onResult(checkResult);
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof DelegateWrapper && this.delegate.equals(((DelegateWrapper) o).delegate));
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }
}
