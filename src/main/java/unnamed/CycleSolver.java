package unnamed;

/** Timeline maths for looping preview animations: a time within its cycle and window progress. */
public final class CycleSolver {

    /** The time's position within a cycle of the given length; negative times wrap forward. */
    public static long wrap(long time, long cycle) {
        long t = time % cycle;
        return t < 0 ? t + cycle : t;
    }

    /** 0 before start, 1 from end on, and the linear fraction in between. */
    public static float progress(long time, long start, long end) {
        if (time <= start) {
            return 0.0F;
        }
        if (time >= end) {
            return 1.0F;
        }
        return (float) (time - start) / (float) (end - start);
    }

    public static float lerp(float from, float to, float fraction) {
        return from + (to - from) * fraction;
    }
}
