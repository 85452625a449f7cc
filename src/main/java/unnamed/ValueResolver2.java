/*
 * Turns a string key into a ResolvedValue.
 */
package unnamed;

public interface ValueResolver2 {
    ResolvedValue resolve(String key);
}
