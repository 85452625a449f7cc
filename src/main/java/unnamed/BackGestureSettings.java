package unnamed;

/**
 * The home screen's response to app transitions: on/off, which transitions (launch, close, back
 * gesture) dim and scale it, and how strongly (0..100).
 */
public final class BackGestureSettings {
    public final CachedResourceValue enabled = new CachedResourceValue(Boolean.TRUE, "app_transition_effect_enabled");
    public final CachedResourceValue launchEffect = new CachedResourceValue(Boolean.TRUE, "app_transition_launch_effect");
    public final CachedResourceValue closeEffect = new CachedResourceValue(Boolean.TRUE, "app_transition_close_effect");
    public final CachedResourceValue backEffect = new CachedResourceValue(Boolean.TRUE, "app_transition_back_effect");
    public final CachedResourceValue strength = new CachedResourceValue(Integer.valueOf(50), "app_transition_effect_strength");
}
