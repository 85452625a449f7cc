package unnamed;

import java.text.Collator;
import java.util.Comparator;

/** Orders language options by their titles with the given collator; kind 1 orders by code instead. */
public final class LanguageComparator implements Comparator<LanguageOption> {
    public final Collator collator;
    public final int kind;

    public LanguageComparator(Collator collator, int kind) {
        this.collator = collator;
        this.kind = kind;
    }

    @Override
    public int compare(LanguageOption first, LanguageOption second) {
        if (kind == 1) {
            return collator.compare(first.code, second.code);
        }
        return collator.compare(first.title, second.title);
    }
}
