package unnamed;

/**
 * The configuration a component holder keeps (ComponentHolder.config); no member is called on it
 * in this tree.
 */
public interface ComponentConfig {
}
