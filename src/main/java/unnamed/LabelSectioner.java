package unnamed;

import android.icu.text.AlphabeticIndex;

import java.util.Locale;

/**
 * Puts app labels into the alphabetic sections of a locale ("A", "B", ... or the locale's own
 * letters). An empty label, or one outside every letter section, gets an empty section, which
 * callers show under "#".
 */
public final class LabelSectioner {
    public final AlphabeticIndex.ImmutableIndex index;

    public LabelSectioner(Locale locale) {
        this.index = new AlphabeticIndex(locale).buildImmutableIndex();
    }

    public synchronized String sectionOf(String label) {
        if (label == null || label.isEmpty()) {
            return "";
        }
        AlphabeticIndex.Bucket bucket = this.index.getBucket(this.index.getBucketIndex(label));
        if (bucket == null || bucket.getLabelType() != AlphabeticIndex.Bucket.LabelType.NORMAL) {
            return "";
        }
        return bucket.getLabel();
    }

}
