package unnamed;

/** A value that tasks share and replace. */
public class ValueBox {
    public Object value;

    public ValueBox(Object value) {
        this.value = value;
    }
}
