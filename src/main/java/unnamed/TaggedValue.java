/*
 * Pairs a CallResponse tag with a value; toString shows only the tag, never the value.
 */
package unnamed;

public final class TaggedValue<T> {
    public final CallResponse tag;
    public final Object value;

    public TaggedValue(CallResponse callResponse, Object obj) {
        this.tag = callResponse;
        this.value = obj;
    }

    @Override
    public final String toString() {
        return this.tag.toString();
    }
}
