/*
 * Returns the entries bucketed under a text's first five bytes, together with those stored under
 * the empty key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PrefixLookup {
    public static final ByteString4 EMPTY_KEY;
    public final HashMap buckets;

    static {
        EMPTY_KEY = ByteString4.of(new byte[0]);
    }

    public PrefixLookup(HashMap buckets) {

        this.buckets = buckets;
    }

    public final Iterable lookup(byte[] text) {

        List emptyPrefixBucket = (List) this.buckets.get(EMPTY_KEY);
        List exactBucket = null;
        // Texts shorter than five bytes skip the prefix bucket and get only the empty-key entries.
        if (text.length >= 5) {
            int length = 5;
            if (5 > text.length) {
                length = text.length;
            }

            exactBucket = (List) this.buckets.get(new ByteString4(text, length));
        }

        if (emptyPrefixBucket == null && exactBucket == null) {
            // When neither bucket exists, a new empty list is returned.
            return new ArrayList<>();
        } else if (emptyPrefixBucket == null) {
            return exactBucket;
        } else {
            // When both buckets exist, they are joined with the prefix bucket first.
            return exactBucket == null ? emptyPrefixBucket : new ConcatIterable(exactBucket, emptyPrefixBucket);
        }


    }
}
