package unnamed;

import java.util.List;

/** Reads a subscription offer's pricing phases. */
public final class PhaseUtils {
    /**
     * The offer's free trial in days: its first phase when that one is free, by its ISO period
     * (TrialPeriod.toDays); 0 without a free first phase.
     */
    public static int parse(List phases, Object unused) {
        if (phases == null || phases.isEmpty()) {
            return 0;
        }
        PricingPhaseInfo first = (PricingPhaseInfo) phases.get(0);
        return first.priceMicros != 0L ? 0 : TrialPeriod.toDays(first.periodLabel);
    }
}
