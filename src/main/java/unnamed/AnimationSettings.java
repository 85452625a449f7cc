package unnamed;

/** Whether the workspace animates changes (a newly placed item is highlighted only when enabled). */
public final class AnimationSettings {
    public boolean enabled;

    public AnimationSettings(boolean enabled) {
        this.enabled = enabled;
    }
}
