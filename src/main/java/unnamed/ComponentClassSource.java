/*
 * Adds to BaseComponent a way to obtain a target Class object.
 */
package unnamed;

public interface ComponentClassSource extends BaseComponent {

    Class getTargetClass();
}
