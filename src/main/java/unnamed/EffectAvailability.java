package unnamed;

/** Whether a surface effect can be chosen now, and a short reason key ("none" when it can). */
public final class EffectAvailability {
    public final boolean available;
    public final String requirement;

    public EffectAvailability(boolean available, String requirement) {
        this.available = available;
        this.requirement = requirement;
    }
}
