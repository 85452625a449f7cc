package unnamed;

/**
 * Holder filled reflectively; the private constructor prevents direct creation.
 */
final class AdUnitConfig {
    @m85(value = "slot")
    String slot;

    @m85(value = "ad_unit_id")
    String adUnitId;

    @m85(value = "no_fill_cooldown_minutes")
    Integer noFillCooldownMinutes;

    @m85(value = "enabled")
    Boolean enabled;

    private AdUnitConfig() {
    }
}
