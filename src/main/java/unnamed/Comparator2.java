package unnamed;

import java.util.Comparator;

/**
 * One comparator for several element types; kind selects the rule. Kind 0 (and any kind without
 * a rule of its own) is the natural order of Comparable keys.
 */
public final class Comparator2 implements Comparator {
    public final int kind;

    public Comparator2(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 2:
                // Billing periods (ISO 8601, such as "P1W", "P1M", "P1Y"), shortest first.
                return Long.compare(periodDays((String) first), periodDays((String) second));
            case 19: {
                // Items of one page in rank order, then by position on the grid.
                LauncherItemEntity a = (LauncherItemEntity) first;
                LauncherItemEntity b = (LauncherItemEntity) second;
                if (a.rank != b.rank) {
                    return Integer.compare(a.rank, b.rank);
                }
                if (((int) a.cellV) != ((int) b.cellV)) {
                    return Integer.compare(((int) a.cellV), ((int) b.cellV));
                }
                return Integer.compare(((int) a.cellH), ((int) b.cellH));
            }
            case 3: {
                // App categories in the order the user arranged them.
                return Integer.compare(((AppCategory) first).order, ((AppCategory) second).order);
            }
            case 11: {
                // Desk items by when they were added: ids grow as items are created.
                return Long.compare(((ItemInfo) first).id, ((ItemInfo) second).id);
            }
            case 13: {
                // Page children by their cell on the grid, then by their place among the views.
                ViewHolderInfo a = (ViewHolderInfo) first;
                ViewHolderInfo b = (ViewHolderInfo) second;
                if (a.offset != b.offset) {
                    return Integer.compare(a.offset, b.offset);
                }
                return Integer.compare(a.index, b.index);
            }
            case 22: {
                // A folder's pages in stored order (meta_index, then id), as the DAO lists them.
                LauncherItemEntity a = (LauncherItemEntity) first;
                LauncherItemEntity b = (LauncherItemEntity) second;
                if (a.metaIndex != b.metaIndex) {
                    return Integer.compare(a.metaIndex, b.metaIndex);
                }
                return Long.compare(a.id, b.id);
            }
            default:
                return ((Comparable) first).compareTo(second);
        }
    }

    /**
     * Approximate length of an ISO 8601 period in days, e.g. "P1M" is 30 and "P1Y2M" is 425.
     * Text that is not a period sorts last.
     */
    static long periodDays(String period) {
        if (period == null || period.length() < 2 || Character.toUpperCase(period.charAt(0)) != 'P') {
            return Long.MAX_VALUE;
        }
        long days = 0;
        long number = 0;
        boolean digits = false;
        for (int i = 1; i < period.length(); i++) {
            char c = period.charAt(i);
            if (Character.isDigit(c)) {
                number = number * 10 + (c - '0');
                digits = true;
                continue;
            }
            if (!digits) {
                return Long.MAX_VALUE;
            }
            switch (Character.toUpperCase(c)) {
                case 'Y':
                    days += number * 365;
                    break;
                case 'M':
                    days += number * 30;
                    break;
                case 'W':
                    days += number * 7;
                    break;
                case 'D':
                    days += number;
                    break;
                default:
                    return Long.MAX_VALUE;
            }
            number = 0;
            digits = false;
        }
        return days;
    }
}
