package unnamed;

/**
 * Maps an object to a ResourceLoader; getType reports the class it handles.
 */
public interface Resolver2 {
    ResourceLoader resolve(Object obj);
    Class getType();
}
