/*
 * Hit tester over a HitArea that also carries fixed x and y offsets, set once at construction.
 */
package unnamed;

public final class OffsetHolder extends BaseHitTester {
    public final float offsetX;
    public final float offsetY;

    public OffsetHolder(HitArea hitArea, float offsetX, float offsetY) {
        super(hitArea);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
