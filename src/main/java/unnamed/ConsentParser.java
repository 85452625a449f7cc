package unnamed;

/** Reads consent levels from their record symbols. */
public final class ConsentParser {
    private ConsentParser() {
    }

    /** An unknown symbol reads as UNINITIALIZED. */
    public static ConsentLevel levelFor(char symbol) {
        for (ConsentLevel level : ConsentLevel.values()) {
            if (level.symbol == symbol) {
                return level;
            }
        }
        return ConsentLevel.UNINITIALIZED;
    }
}
