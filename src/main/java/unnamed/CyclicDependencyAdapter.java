/*
 * Stands in for a JSON adapter and forwards getDelegate, read and write to the delegate field once
 * that field is set. Until then, each call reports an error through Logger3; read and getDelegate
 * return null, and write does nothing.
 */
package unnamed;

public class CyclicDependencyAdapter extends DelegatingTypeAdapter {
    /**
     * Public and null at construction; it must be assigned before any read or write does real
     * work.
     */
    public JsonAdapter delegate = null;

    @Override
    public final JsonAdapter getDelegate() {
        JsonAdapter delegate = this.delegate;
        if (delegate != null) {
            return delegate;
        } else {
            Logger3.reportError("Adapter for type with cyclic dependency has been used before dependency has been resolved");
            return null;
        }
    }

    @Override
    public final Object read(JsonReaderLike2 reader) {
        JsonAdapter delegate = this.delegate;
        if (delegate != null) {
            return delegate.read(reader);
        } else {
            Logger3.reportError("Adapter for type with cyclic dependency has been used before dependency has been resolved");
            return null;
        }
    }

    @Override
    public final void write(JsonWriterLike writer, Object value) {
        JsonAdapter delegate = this.delegate;
        if (delegate != null) {
            delegate.write(writer, value);
        } else {
            Logger3.reportError("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        }

    }
}
