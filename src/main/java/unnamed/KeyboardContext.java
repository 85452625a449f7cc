package unnamed;

/**
 * What the keypad layer asks of the retro keyboard it belongs to: settings tells whether a key can
 * act now (the running game or search decides).
 */
public final class KeyboardContext {
    public final RetroKeyboardView keyboard;
    public final KeyRules settings;

    public KeyboardContext(RetroKeyboardView keyboard) {
        this.keyboard = keyboard;
        this.settings = new KeyRules();
    }

    public final class KeyRules {
        public boolean isKeyEnabled(String name) {
            return keyboard.isKeyAllowed(name);
        }
    }
}
