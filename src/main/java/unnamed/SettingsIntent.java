package unnamed;

/** A settings screen to try opening: its action and an optional component-name extra. */
public final class SettingsIntent {
    public final String action;
    public final String componentExtra;

    public SettingsIntent(String action, String componentExtra) {
        this.action = action;
        this.componentExtra = componentExtra;
    }
}
