package unnamed;

/** The structure kinds of list and map elements, by which a JSON writer picks its form (compared by identity). */
public final class TypeTokens {
    public static final ElementKind LIST_TOKEN = new ElementKind("LIST") {
    };
    public static final ElementKind MAP_TOKEN = new ElementKind("MAP") {
    };
}
