/*
 * Passes an int value straight to CompositeHolder's constructor and adds nothing.
 */
package unnamed;

public final class IntValueHolder2 extends CompositeHolder {
    public IntValueHolder2(int value) {
        super(value);
    }
}
