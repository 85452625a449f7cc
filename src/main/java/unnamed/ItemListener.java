package unnamed;

/**
 * A callback role that StateHolder5 lists among its merged interfaces; every method it overrides
 * has another supertype, and nothing calls a member through this one.
 */
public interface ItemListener {
}
