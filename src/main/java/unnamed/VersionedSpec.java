/*
 * Holds three integers and a list of string items read from one spec string. parse builds it and
 * returns null when the string has no slash.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class VersionedSpec {
    public final int first;
    public final int second;
    public final int third;
    public final List items;

    public VersionedSpec(int first, int second, int third, List items) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.items = items;
    }

    // Parses "first_second*third/item,item,...".
    public static VersionedSpec parse(String str) {
        int slashIndex = str.indexOf(47);
        if (slashIndex < 0) {
            return null;
        }
        String head = str.substring(0, slashIndex);
        int underscoreIndex = head.indexOf(95);
        // Each head field goes through Integer.parseInt, which throws NumberFormatException on
        // non-numeric text.
        int first = Integer.parseInt(head.substring(0, underscoreIndex));
        int starIndex = head.indexOf(42);
        int second = Integer.parseInt(head.substring(underscoreIndex + 1, starIndex));
        int third = Integer.parseInt(head.substring(starIndex + 1));
        int start = slashIndex + 1;
        // A trailing slash, as in "3_1*2/", gives an empty item list.
        if (start >= str.length()) {
            return new VersionedSpec(first, second, third, Collections.emptyList());
        }
        String tail = str.substring(start);
        if (tail.isEmpty()) {
            return new VersionedSpec(first, second, third, Collections.emptyList());
        }
        // split drops trailing empty strings and the loop drops inner ones, so "3_1*2/a,,b,"
        // yields first 3, second 1, third 2 and items [a, b].
        String[] parts = tail.split(",");
        ArrayList arrayList = new ArrayList(parts.length);
        Iterator it = Arrays.asList(parts).iterator();
        while (true) {
            Iterator it2 = it;
            if (!it2.hasNext()) {
                return new VersionedSpec(first, second, third, arrayList);
            }
            String part = (String) it2.next();
            if (!part.isEmpty()) {
                arrayList.add(part);
            }
            it = it2;
        }
    }
}
