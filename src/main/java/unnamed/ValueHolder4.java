/*
 * Mutable box around one Object value, which is null when built without an argument.
 */
package unnamed;

public class ValueHolder4 {
    public Object value;

    public ValueHolder4() {
    }

    public ValueHolder4(Object obj) {
        this.value = obj;
    }

    public void setValue(Object obj) {
        this.value = obj;
    }
}
