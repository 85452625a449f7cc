package unnamed;

/**
 * Every kind takes the same path: the string is forwarded to the button together with the stored
 * settings.
 */
public final class StringSink implements ActionHandler3 {

    public final int kind;
    public final FinishButton button;
    public final ClassicSettings settings;

    public StringSink(final FinishButton button, final ClassicSettings settings, final int kind) {
        this.kind = kind;
        this.button = button;
        this.settings = settings;
    }

    @Override
    public final void handle(final String s) {
        switch (this.kind) {
            case 0: {
                this.button.applySettingValue(this.settings, s);
                return;
            }
            default: {
                this.button.applySettingValue(this.settings, s);
                return;
            }
        }
    }
}
