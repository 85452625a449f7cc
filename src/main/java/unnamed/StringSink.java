/*
 * Passes each string received through handleAction or handle to button.onRowChanged along with
 * settings. kind is stored and switched on, but every value reaches the same onRowChanged call, so
 * the forwarded arguments don't depend on it.
 */
package unnamed;

public final class StringSink implements ActionHandler3, ValueType {

    public final int kind;
    public final EffectRouter button;
    public final ClassicSettings settings;

    public StringSink(final EffectRouter button, final ClassicSettings settings, final int kind) {
        this.kind = kind;
        this.button = button;
        this.settings = settings;
    }

    // Registered as a setting-key callback (MultiHolder2.put2).
    @Override
    public final void handleAction(final String s) {
        handle(s);
    }

    @Override
    public final void handle(final String s) {
        switch (this.kind) {
            case 0: {
                this.button.onRowChanged(this.settings, s);
                return;
            }
            default: {
                this.button.onRowChanged(this.settings, s);
                return;
            }
        }
    }
}
