package unnamed;

/**
 * The parser a lite message class of the key library copy hands out (its PARSER, built lazily as
 * a LibraryInitializer); no member of it is called.
 */
public interface Registrar2 {
}
