package unnamed;

/**
 * The shared measure request and answer: behaviours and sizes in, measured size and baseline out.
 */
public final class MeasureHolder {
    public int horizontalBehavior;
    public int verticalBehavior;
    public int horizontalDimension;
    public int verticalDimension;
    public int measuredWidth;
    public int measuredHeight;
    public int measuredBaseline;
    public boolean measuredHasBaseline;
    public boolean needsSolverPass;
    public int strategy;
}
