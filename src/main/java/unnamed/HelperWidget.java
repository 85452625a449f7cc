package unnamed;

/** A widget that lays out nothing itself and refers to other widgets (widgets[0..widgetCount)). */
public class HelperWidget extends ConstraintWidget {
    public ConstraintWidget[] widgets = new ConstraintWidget[4];
    public int widgetCount;
}
