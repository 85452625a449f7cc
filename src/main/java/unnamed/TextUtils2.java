package unnamed;

/** Texts of billing values. */
public final class TextUtils2 {
    /**
     * A pricing phase's ISO 8601 period ("P1M", "P3M", "P1Y") as the text after a price and as a
     * plan title: ("month", "Monthly"), ("3 months", "3 Months"), ("year", "Yearly"). An
     * unreadable period gives itself twice.
     */
    public static Pair2 splitPeriod(PricingPhaseInfo phase) {
        String period = phase.periodLabel;
        if (period == null || period.length() < 3 || period.charAt(0) != 'P') {
            return new Pair2(period, period);
        }
        int count;
        try {
            count = Integer.parseInt(period.substring(1, period.length() - 1));
        } catch (NumberFormatException e) {
            return new Pair2(period, period);
        }
        String unit;
        String title;
        switch (period.charAt(period.length() - 1)) {
            case 'D':
                unit = "day";
                title = "Daily";
                break;
            case 'W':
                unit = "week";
                title = "Weekly";
                break;
            case 'M':
                unit = "month";
                title = "Monthly";
                break;
            case 'Y':
                unit = "year";
                title = "Yearly";
                break;
            default:
                return new Pair2(period, period);
        }
        if (count == 1) {
            return new Pair2(unit, title);
        }
        String units = count + " " + unit + "s";
        return new Pair2(units, count + " " + Character.toUpperCase(unit.charAt(0)) + unit.substring(1) + "s");
    }
}
