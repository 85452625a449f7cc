/*
 * Sorts items in place using a LabelComparator built on the collator of the app library's
 * AlphabeticIndex; items must not be null.
 */
package unnamed;

import android.icu.text.AlphabeticIndex;
import android.icu.text.RuleBasedCollator;

import java.util.ArrayList;

public final class CollatorSorter {
    public ArrayList items;

    public final void sortItems() {
        RuleBasedCollator collator = ((AlphabeticIndex) ((AppLibraryAdapter2) AppComponents.components.appLibrary).secondary).getCollator();
        this.items.sort(new LabelComparator(0, collator));
    }
}
