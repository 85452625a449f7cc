/*
 * Wraps a list of ColorSample items and, at construction, picks the one with the largest order
 * value; findByKey reads a separate CompactMap keyed by ThemePalette, and one SampleFilter is
 * shared class-wide.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

public final class LookupTable {
    public static final SampleFilter EMPTY;
    public final List items;
    public final SparseBooleanArray checked;
    public final CompactMap map;
    public final ColorSample maxItem;

    public final ColorSample findByKey(final ThemePalette target) {
        return (ColorSample) this.map.get(target);
    }

    public LookupTable(final ArrayList list, final List items) {
        this.items = items;
        this.checked = new SparseBooleanArray();
        this.map = new CompactMap(0);
        ColorSample best = null;
        // Starting at MIN_VALUE lets the first sample win; strict > keeps the earliest tie, so
        // orders 3,5,5 select the second.
        int n = Integer.MIN_VALUE;
        // keep the sample with the highest count
        for (int size = items.size(), i = 0; i < size; ++i) {
            final ColorSample colorSample = (ColorSample) items.get(i);
            final int count = colorSample.order;
            if (count > n) {
                best = colorSample;
                n = count;
            }
        }
        // Null when items is empty.
        this.maxItem = best;
    }

    static {
        EMPTY = new SampleFilter();
    }
}
