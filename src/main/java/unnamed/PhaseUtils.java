package unnamed;

import java.util.List;

/** Reads a subscription offer's pricing phases. */
public final class PhaseUtils {
    /**
     * The offer's free trial in days: its first phase when that one is free, by its ISO period
     * (PnD, PnW, PnM as 30 days, PnY as 365); 0 without a free first phase or with an unreadable
     * period.
     */
    public static int parse(List phases, Object unused) {
        if (phases == null || phases.isEmpty()) {
            return 0;
        }
        PricingPhaseInfo first = (PricingPhaseInfo) phases.get(0);
        String period = first.periodLabel;
        if (first.priceMicros != 0L || period == null || period.length() < 3 || period.charAt(0) != 'P') {
            return 0;
        }
        try {
            int count = Integer.parseInt(period.substring(1, period.length() - 1));
            switch (period.charAt(period.length() - 1)) {
                case 'D':
                    return count;
                case 'W':
                    return count * 7;
                case 'M':
                    return count * 30;
                case 'Y':
                    return count * 365;
                default:
                    return 0;
            }
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
