package unnamed;

/**
 * A pivot to hand to every pivot-aware page of a host. Either value may be null while unknown;
 * the update is applied only when both are set.
 */
public final class PivotUpdate {
    public final Object host;
    public final Float pivotX;
    public final Float pivotY;

    public PivotUpdate(Object host, Float pivotX, Float pivotY) {
        this.host = host;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }
}
