package unnamed;

/**
 * Base of option values built by a StateHolder5-style builder; equality is the object's own
 * (EqualityBase narrows it to its own kind).
 */
public class BaseValue {
}
