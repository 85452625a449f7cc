/*
 * Completes a WeakFuture from outside and makes sure it still finishes if this completer is
 * dropped. setValue and setFailure mark it completed and, once the future accepts the result,
 * release the future, tag and dependency. finalize fails a still-pending future with a message
 * naming the tag, and sets the dependency to null when neither setter ever ran.
 */
package unnamed;

public final class FutureCompleter {
    public WeakFuture completer;
    public ResultCollector dependency;
    public boolean completed = false;
    public Object tag;

    public final void setValue(Object value) {
        this.completed = true;
        WeakFuture future = this.completer;
        if (future != null) {
            // References are released only when the delegate accepts the value; if it refuses, the
            // fields keep their earlier values.
            if (future.delegate.set(value)) {
                this.tag = null;
                this.completer = null;
                this.dependency = null;
            }
        }
    }

    public final void setFailure(Throwable th) {
        this.completed = true;
        WeakFuture future = this.completer;
        if (future != null) {
            if (future.delegate.setException(th)) {
                this.tag = null;
                this.completer = null;
                this.dependency = null;
            }
        }
    }

    @Override
    public final void finalize() {
        WeakFuture future = this.completer;
        if (future != null && !future.delegate.isDone()) {
            future.setException(new MarkerThrowable("The completer object was garbage collected - this future would otherwise never complete. The tag was: " + this.tag, 2));
        }
        // completed is set even when a set was refused, so the dependency is reset only when no
        // setter was called at all.
        if (!this.completed) {
            ResultCollector dependency = this.dependency;
            if (dependency != null) {
                dependency.set(null);
            }
        }
    }
}
