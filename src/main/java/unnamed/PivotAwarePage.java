package unnamed;

/**
 * A page that scales or rotates around a pivot the host gives it, in its own coordinates.
 */
public interface PivotAwarePage extends Page {
    void setPivot(float pivotX, float pivotY);
}
