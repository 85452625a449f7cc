/*
 * A BaseTask2 whose onRelease does nothing.
 */
package unnamed;

public final class NoOpTask extends BaseTask2 {
    @Override
    public final void onRelease() {
    }
}
