package unnamed;

/**
 * The feature switches group (stored under "setting_feature_" keys): widget previews, blur,
 * animations, haptic and sound feedback, and the experimental UI. Changing any of them reloads
 * the launcher's view (ActionCallback 7), and backups list it among the setting holders.
 */
public final class FeatureFlagKey extends GestureConfigBase {
    /** Live widget previews in the pickers. */
    public final CachedResourceValue widgetPreview = new CachedResourceValue(Boolean.TRUE, "setting_feature_widget_preview");
    /** Blurred backgrounds behind panels and dialogs. */
    public final CachedResourceValue blurEffects = new CachedResourceValue(Boolean.TRUE, "setting_feature_blur_effects");
    /** Transition animations. */
    public final CachedResourceValue animations = new CachedResourceValue(Boolean.TRUE, "setting_feature_animations");
    /** Haptic feedback on taps and long presses. */
    public final CachedResourceValue haptics = new CachedResourceValue(Boolean.TRUE, "setting_feature_haptics");
    /** Click sounds. */
    public final CachedResourceValue soundFeedback = new CachedResourceValue(Boolean.FALSE, "setting_feature_sound_feedback");
    /** Features still being tried out; off by default. */
    public final CachedResourceValue experimentalUi = new CachedResourceValue(Boolean.FALSE, "setting_feature_experimental_ui");
    /** Whether unlocking may use a biometric besides the device credential (MiscUtils.getAuthFlags); on by default. */
    public final CachedResourceValue isAuthEnabled = new CachedResourceValue(Boolean.TRUE, "setting_feature_auth_enabled");
}
