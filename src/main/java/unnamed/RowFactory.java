/*
 * Builds an AnimatedComponent from an integer mode and a component context.
 */
package unnamed;

public interface RowFactory {
    AnimatedComponent create(int mode, ComponentContext ctx);
}
