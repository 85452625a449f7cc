package unnamed;

/**
 * The host of a rewarded pro gate as RewardedAccessController's four-argument form takes it: the
 * gated feature (a ThemeApplyResult: its themeId keys the remote scene) and the factory of the gate's dialogs (an
 * ActivityPopupFactory). Nothing builds that form.
 */
public final class IntBackedBase {
    public Object effect;
    public Object popupFactory;
    /** The gate's state, read when the loading runs into the background timeout. */
    public Object state;
}
