package unnamed;

/**
 * Small integer steps the date keys are built with.
 */
public final class IntMath {
    private IntMath() {
    }

    /**
     * (value + add) * scale + offset. For example, a zero-based Calendar month 2 with add 1, scale
     * 100 and offset 20260000 gives 20260300, the yyyymm00 part of a yyyymmdd day key.
     */
    public static int combine(int value, int add, int scale, int offset) {
        return (value + add) * scale + offset;
    }
}
