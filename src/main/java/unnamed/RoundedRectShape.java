/*
 * Icon shape that ignores its input beyond a null check. It always builds one fixed path through
 * StarShape.buildPath with "round" for all four corners.
 */
package unnamed;

import android.graphics.Path;

public final class RoundedRectShape extends StarShape {
    @Override // unnamed.StarShape
    public final Path createPath(MultiTypeHolder3 multiTypeHolder3) {
        multiTypeHolder3.getClass();
        return StarShape.buildPath(1.0f, 1.0f, 0.35f, 1.0f, "round", "round", "round", "round");
    }
}
