package unnamed;

/** The top-level message that CompositeHolder.encodeTo writes; its encoder is registered under this class. */
public class TypeKey {
}
