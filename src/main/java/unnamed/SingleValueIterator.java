/*
 * Iterator over exactly one value, which may be null. next returns it once and sets consumed; any
 * later call goes to ExceptionFactory.throwNoSuchElement.
 */
package unnamed;

public final class SingleValueIterator extends BaseIterator {
    public final Object value;
    public boolean consumed;

    public SingleValueIterator(Object obj) {
        super(4);
        this.value = obj;
    }

    @Override
    public final boolean hasNext() {
        return !consumed;
    }

    @Override
    public final Object next() {
        if (!consumed) {
            consumed = true;
            return value;
        }
        ExceptionFactory.throwNoSuchElement();
        return null;
    }
}
