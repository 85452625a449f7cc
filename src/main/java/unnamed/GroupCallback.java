package unnamed;

/**
 * DeferredTask 2's callback for the four colour settings of SettingsKeys: kind 0-3 reloads the
 * primary, secondary, surface or text colour, then the items are refreshed on the main thread,
 * as ActionCallback does for the label colour.
 */
public final class GroupCallback implements ValueType {
    public final EffectRouter handler;
    public final SettingsKeys keys;
    public final int kind;

    public GroupCallback(EffectRouter handler, SettingsKeys keys, int kind) {
        this.handler = handler;
        this.keys = keys;
        this.kind = kind;
    }

    @Override
    public final void handleAction(String name) {
        switch (kind) {
            case 0:
                keys.primaryColor.reloadValue();
                break;
            case 1:
                keys.secondaryColor.reloadValue();
                break;
            case 2:
                keys.surfaceColor.reloadValue();
                break;
            default:
                keys.textColor.reloadValue();
                break;
        }
        ThreadUtils.runOnMain(new SettingsRunnable(handler, 0));
    }
}
