package spacing;

import util.DensityUtils;

/**
 * The launcher's spacing scale: level n is n steps of 8dp, in pixels (the tree has no spacing
 * table of its own; the step is this class's choice).
 */
public final class SpacingManager {
    private static final float STEP_DP = 8f;
    private static SpacingManager instance;

    private SpacingManager() {
    }

    public static synchronized SpacingManager getInstance() {
        if (instance == null) {
            instance = new SpacingManager();
        }
        return instance;
    }

    public int getSpacing(int level) {
        return DensityUtils.dpToPx(STEP_DP * Math.max(0, level));
    }
}
