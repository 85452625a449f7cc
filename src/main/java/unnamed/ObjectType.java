package unnamed;

/**
 * The kind of a primitive element (a number, string, boolean or character), which may serve as a
 * map key.
 */
public final class ObjectType extends ElementKind {

    public ObjectType(String name) {
        super(name);
    }
}
