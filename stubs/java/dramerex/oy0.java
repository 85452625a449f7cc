package dramerex;

/**
 * Stand-in for the ad SDK's value formatting options (LauncherCompatUtils.formatNumber and
 * flattenToString): number scaling, truncation and step, and how objects and arrays are joined
 * into text. The ads SDK is not rebuilt.
 */
public final class oy0 {
    private final Double multiplier;
    private final Integer decimals;
    private final Double step;
    private final Integer itemLimit;
    private final int maxLength;
    private final String keyValueSeparator;
    private final String entrySeparator;
    private final String itemSeparator;

    public oy0(Double multiplier, Integer decimals, Double step, Integer itemLimit, int maxLength,
            String keyValueSeparator, String entrySeparator, String itemSeparator) {
        this.multiplier = multiplier;
        this.decimals = decimals;
        this.step = step;
        this.itemLimit = itemLimit;
        this.maxLength = maxLength;
        this.keyValueSeparator = keyValueSeparator;
        this.entrySeparator = entrySeparator;
        this.itemSeparator = itemSeparator;
    }

    public boolean H() {
        return multiplier != null;
    }

    public double y() {
        return multiplier == null ? 1.0 : multiplier;
    }

    public boolean I() {
        return decimals != null;
    }

    public int A() {
        return decimals == null ? 0 : decimals;
    }

    public boolean D() {
        return step != null;
    }

    public double p() {
        return step == null ? 1.0 : step;
    }

    public boolean G() {
        return itemLimit != null;
    }

    public int x() {
        return itemLimit == null ? -1 : itemLimit;
    }

    /** Items whose text is longer than this are left out; 0 keeps all. */
    public int r() {
        return maxLength;
    }

    public String v() {
        return keyValueSeparator;
    }

    /** Separator between an object's entries. */
    public String u() {
        return entrySeparator;
    }

    /** Separator between an array's items; its first character is trimmed from the end. */
    public String o() {
        return itemSeparator;
    }
}
