/*
 * Base for setters that keep a long value beside an id.
 */
package unnamed;

public abstract class AbstractLongSetter implements LongSetter {
    public long id;
    public long value;

    @Override
    public final void setValue(long value) {
        this.value = value;
    }
}
