package unnamed;

/** The second hanzi window (from U+6958), built with FirstHanziTable's. */
public final class TableUtils {
    public static final byte[] secondHighBits = FirstHanziTable.packHigh(FirstHanziTable.WINDOW);
    public static final byte[] secondLowBytes = FirstHanziTable.packLow(FirstHanziTable.WINDOW);

    private TableUtils() {
    }
}
