/*
 * Maps three quality levels to text tags and picks a bitmap subsampling factor for a given largest
 * dimension.
 */
package unnamed;

public enum ImageQuality {
    STANDARD("standard"),
    FINE("fine"),
    SHARP("sharp");

    public static final ImageQuality DEFAULT = STANDARD;

    public final String tag;

    ImageQuality(String tag) {
        this.tag = tag;
    }

    /**
     * A null or unknown tag falls back to STANDARD.
     */
    public static ImageQuality fromTag(String tag) {
        if (tag == null) return DEFAULT;
        for (ImageQuality q : values()) {
            if (q.tag.equals(tag)) return q;
        }
        return DEFAULT;
    }

    /**
     * Example: maxDim 1000 gives round(5.88) = 6, since 1000/6 = 166 stays above 160. FINE then
     * takes round(4) = 4, and 1000/4 = 250 keeps 4.
     */
    public final int computeSampleSize(int maxDim) {
        int sample = Math.max(1, Math.round(maxDim / 170.0F));
        while (sample > 1 && (maxDim / sample) < 160) {
            sample--;
        }

        if (this == FINE) {
            int fineSample = Math.max(2, Math.round(sample * 2f / 3f));
            while (fineSample > 2 && (maxDim / fineSample) < 160) {
                fineSample--;
            }
            if (fineSample >= sample) fineSample = Math.max(2, sample - 1);
            sample = Math.min(fineSample, sample);
        }
        return sample;
    }
}
