/*
 * Holds HTTP header names and values in one flat array laid out as name, value, name, value, so
 * pair i sits at indices 2i and 2i+1. Size, indexed access, iteration and toString all derive
 * pairs from that layout. Equality and hashing compare the whole array, including order and letter
 * case.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class Headers implements Iterable, ReadOnlyMarker {
    public final String[] namesAndValues;

    public Headers(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    public final String getValue(String str) {
        str.getClass();
        String[] strArr = this.namesAndValues;
        // Scans from the last pair back to the first, so with a repeated name the last value wins,
        // and names match ignoring case. For an array of length 6 the scan tests indices 4, 2 and
        // 0. An empty array gives index -2, fails the bounds check and returns null.
        int index = strArr.length - 2;
        int last = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(index, 0, -2);
        if (last <= index) {
            for (; !str.equalsIgnoreCase(strArr[index]); index -= 2) {
                if (index == last) {
                    return null;
                }
            }
            return strArr[index + 1];
        }
        return null;
    }

    public final String getName(int i) {
        return this.namesAndValues[i * 2];
    }

    public final HeaderListBuilder newBuilder() {
        HeaderListBuilder builder = new HeaderListBuilder(1);
        ArrayList<String> headersList = builder.entries;
        headersList.getClass();
        String[] strArr = this.namesAndValues;
        strArr.getClass();
        List toMutableList = Arrays.asList(strArr);
        toMutableList.getClass();
        // The builder's list receives a copy of the array's entries, so later changes to the
        // builder leave this array untouched.
        headersList.addAll((Collection<String>) toMutableList);
        return builder;
    }

    public final String getValueAt(int i) {
        return this.namesAndValues[(i * 2) + 1];
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Headers) {
            String[] strArr = ((Headers) obj).namesAndValues;
            // Equal only to another Headers with the same entries in the same order, and with
            // case-sensitive names, unlike getValue.
            if (Arrays.equals(this.namesAndValues, strArr)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.namesAndValues);
    }

    @Override
    public final Iterator iterator() {
        int size = size();
        NameValuePair[] pairs = new NameValuePair[size];
        int i = 0;
        while (i < size) {
            String name = getName(i);
            String valueAt = getValueAt(i);
            pairs[i] = new NameValuePair(name, valueAt);
            i++;
        }
        return new WrappedIterator(pairs);
    }

    public final int size() {
        return this.namesAndValues.length / 2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int size = size();
        for (int i = 0; i < size; i++) {
            String name = getName(i);
            String valueAt = getValueAt(i);
            sb.append(name);
            sb.append(": ");
            // Values of headers the library considers sensitive are masked, so the text can be
            // logged without revealing them.
            if (okhttp3.internal.Util.isSensitiveHeader(name)) {
                valueAt = "██";
            }
            sb.append(valueAt);
            sb.append("\n");
        }
        return sb.toString();
    }
}
