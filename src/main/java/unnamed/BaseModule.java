package unnamed;

/**
 * Marks what a console session holds on to while it waits for the next line, such as the
 * numbered choices of an app picker (ReadOnlyList); back drops it.
 */
public interface BaseModule {
}
