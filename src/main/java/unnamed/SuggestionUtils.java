/*
 * Helpers for suggestion keys. pickMatch finds the stored key that fits an app seed, and
 * buildSuggestions cuts one ranked list into the lists a ResourceHolder takes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class SuggestionUtils {
    public static final List SHORTCUT_APP_NAMES = Collections.unmodifiableList(Arrays.asList("dial", "browser", "camera", "sms", "settings", "clock", "gallery", "market"));

    public static String pickMatch(AppSeed appSeed, ArrayList arrayList) {
        if (appSeed != null) {
            String str = appSeed.preferredKey;
            String str2 = appSeed.key;
            // An exact key wins. Otherwise, keys that start with the seed's profile, "|" and the
            // ConcatHelpers.appendTwo package part are candidates: the preferred key is taken when
            // among them, else the first in list order. A null seed or no candidate gives null.
            if (arrayList.contains(str2)) {
                return str2;
            }
            String strAppendTwo = ConcatHelpers.appendTwo(new StringBuilder().append(appSeed.profile).append("|"), appSeed.packageName, "/");
            ArrayList arrayList2 = new ArrayList();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                String str3 = (String) it.next();
                if (str3.startsWith(strAppendTwo)) {
                    arrayList2.add(str3);
                }
            }
            if (!arrayList2.isEmpty()) {
                return (str == null || !arrayList2.contains(str)) ? (String) arrayList2.get(0) : str;
            }
        }
        return null;
    }

    public static ResourceHolder buildSuggestions(ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add("desk:search");
        // For the list a, b, c this gives "desk:search", a, b. The third argument is a subList
        // view of up to six items, backed by the input list.
        arrayList2.addAll(arrayList.subList(0, Math.min(2, arrayList.size())));
        return new ResourceHolder(arrayList, arrayList2, arrayList.subList(0, Math.min(6, arrayList.size())));
    }
}
