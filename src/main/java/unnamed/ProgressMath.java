package unnamed;

public final class ProgressMath {

    private ProgressMath() {
    }

    public static float clampFraction(float fraction) {
        return Math.max(0f, Math.min(1f, fraction));
    }

    /**
     * Percent progress within a phase that spans fraction of the whole: index of total items done
     * in a 0.05 phase gives 0..5. A total of 0 or less gives 0.
     */
    public static int scale(int index, float fraction, int total) {
        if (total <= 0) {
            return 0;
        }
        return Math.round(Math.max(0, Math.min(index, total)) * fraction * 100f / total);
    }
}
