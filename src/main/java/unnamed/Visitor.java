package unnamed;

/** A visitor role EmptyNode takes on; no member of it is called (cardregistry.CardRegistry.Visitor is another thing). */
public interface Visitor {
}
