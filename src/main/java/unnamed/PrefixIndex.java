/*
 * Index of lists keyed by ByteString, where entries under EMPTY_KEY apply to every lookup.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PrefixIndex {

    public final HashMap index;

    public static final ByteString EMPTY_KEY;

    public PrefixIndex(HashMap index)
    {
        this.index = index;
    }

    static
    {
        EMPTY_KEY = ByteString.of(new byte[0]);
    }

    public final Iterable lookup(byte[] originalKey)
    {
        List emptyValue = (List) this.index.get(EMPTY_KEY);

        // Entries are also keyed by the first 5 bytes of the key.
        List keyValue = null;
        int length = originalKey.length;
        // Keys shorter than 5 bytes are never checked by prefix and only get the EMPTY_KEY
        // entries; for longer keys, i is always 5.
        if (length >= 5) {
            int i = Math.min(5, originalKey.length);
            ByteString prefix = new ByteString(originalKey, i);
            keyValue = (List) this.index.get(prefix);
        }

        // A single hit returns the stored list itself, not a copy; two hits are chained with
        // prefix entries first.
        if (emptyValue == null && keyValue == null) {
            return new ArrayList<>();
        } else if (emptyValue == null) {
            return keyValue;
        } else if (keyValue == null) {
            return emptyValue;
        } else {
            return new ConcatIterable(keyValue, emptyValue);
        }
    }
}
