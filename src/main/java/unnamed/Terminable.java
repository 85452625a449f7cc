/*
 * An interface for objects that can be ended through a single end() call.
 */
package unnamed;

public interface Terminable {

    void end();
}
