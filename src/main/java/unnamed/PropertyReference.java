package unnamed;

/**
 * Reference to a read-only property of a class, usable as a one-argument function: invoke(x)
 * reads the property from x. owner, name and signature describe the property.
 */
public abstract class PropertyReference implements ValueFunction {
    public final Class owner;
    public final String name;
    public final String signature;

    public PropertyReference(Class owner, String name, String signature) {
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    /** Reads the property from receiver. */
    public abstract Object get(Object receiver);

    @Override
    public Object invoke(Object receiver) {
        return get(receiver);
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "property " + name + " of " + owner.getName();
    }
}
