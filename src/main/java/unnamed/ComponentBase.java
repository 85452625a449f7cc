package unnamed;

/**
 * Adds no members; it is only an abstract subtype of Analytics2.
 */
public abstract class ComponentBase extends Analytics2 {}
