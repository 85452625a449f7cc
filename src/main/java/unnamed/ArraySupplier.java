/*
 * Each invoke returns a new EventData array, all null, with one slot per FlowSource in suppliers.
 */
package unnamed;

public final class ArraySupplier implements LazyValue {
    public final FlowSource[] suppliers;

    public ArraySupplier(FlowSource[] suppliers) {
        this.suppliers = suppliers;
    }

    @Override // unnamed.LazyValue
    public Object invoke() {
        return new EventData[this.suppliers.length];
    }
}
