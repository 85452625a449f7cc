/*
 * A ConstraintBase subclass that adds nothing; it only passes the widget on.
 */
package unnamed;

public final class RenderOptions extends ConstraintBase {

    public RenderOptions(ConstraintWidgetBase constraintWidgetBase) {
        super(constraintWidgetBase);
    }
}
