/*
 * Declares one method that hands back a Class object.
 */
package unnamed;

public interface ClassSupplier {
    Class getTargetClass();
}
