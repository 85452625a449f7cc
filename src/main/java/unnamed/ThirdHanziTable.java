package unnamed;

/** The third hanzi window (from U+84B0), built with FirstHanziTable's. */
public final class ThirdHanziTable {
    public static final byte[] highBits = FirstHanziTable.packHigh(2 * FirstHanziTable.WINDOW);
    public static final byte[] lowBytes = FirstHanziTable.packLow(2 * FirstHanziTable.WINDOW);

    private ThirdHanziTable() {
    }
}
