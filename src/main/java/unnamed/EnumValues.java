// Stand-in for the billing analytics' value supplier that Analytics5 installs (kind 21, the only
// one built). Analytics here uploads nothing and nothing reads Analytics5.valueProvider, so it
// supplies an empty list of values.
package unnamed;

public final class EnumValues implements ValueProvider {
    public final int kind;

    public EnumValues(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new Object[0];
    }
}
