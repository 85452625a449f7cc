package unnamed;

/** Measures one widget: reads the request from measure and writes the measured values back. */
public interface Measurer {
    void measure(ConstraintWidget widget, MeasureHolder measure);
}
