package unnamed;

/**
 * Makes a new instance of one type, through its no-argument constructor, a default collection or
 * map implementation, or an allocation without a constructor.
 */
public interface InstanceConstructor {
    Object construct();
}
