package unnamed;

/**
 * The kind of an element whose concrete type is chosen at run time and written with it.
 */
public final class PolymorphicType extends ElementKind {

    public PolymorphicType(String name) {
        super(name);
    }
}
