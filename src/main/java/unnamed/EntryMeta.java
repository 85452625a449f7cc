package unnamed;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Metadata of a list or cache entry: where it came from, when, whether it is on, its priority and
 * how many items it stands for.
 */
public class EntryMeta {
    public String source;
    public long timestamp;
    public boolean enabled;
    public int priority;
    public int count;

    public EntryMeta() {
    }

    public EntryMeta(String source, long timestamp, boolean enabled, int priority, int count) {
        this.source = source;
        this.timestamp = timestamp;
        this.enabled = enabled;
        this.priority = priority;
        this.count = count;
    }

    /**
     * The price summary of an offer's pricing phases, in order: source is the currency and
     * timestamp the price (micros) of the first paid phase; a free phase before it is a trial
     * (enabled, priority its length in days); count is the number of phases.
     */
    public static EntryMeta from(List phases) {
        EntryMeta meta = new EntryMeta("", 0L, false, 0, phases.size());
        for (Object item : phases) {
            PricingPhaseInfo phase = (PricingPhaseInfo) item;
            if (phase.priceMicros <= 0L) {
                if (meta.timestamp <= 0L && !meta.enabled) {
                    meta.enabled = true;
                    meta.priority = periodDays(phase.periodLabel);
                }
            } else if (meta.timestamp <= 0L) {
                meta.timestamp = phase.priceMicros;
                meta.source = phase.currencyCode != null ? phase.currencyCode : "";
            }
        }
        return meta;
    }

    /** Days in an ISO 8601 period such as "P7D", "P1W" or "P1M" (a month as 30, a year as 365 days). */
    public static int periodDays(String period) {
        if (period == null) {
            return 0;
        }
        Matcher matcher = Pattern.compile("(\\d+)([YMWD])").matcher(period);
        int days = 0;
        while (matcher.find()) {
            int n = Integer.parseInt(matcher.group(1));
            switch (matcher.group(2)) {
                case "Y":
                    days += n * 365;
                    break;
                case "M":
                    days += n * 30;
                    break;
                case "W":
                    days += n * 7;
                    break;
                default:
                    days += n;
            }
        }
        return days;
    }
}
