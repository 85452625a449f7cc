package unnamed;

/**
 * The kind of a serialized element, by which writers choose its JSON form. Kinds are compared by
 * identity; the name is for messages.
 */
public abstract class ElementKind {
    public final String name;

    public ElementKind(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
