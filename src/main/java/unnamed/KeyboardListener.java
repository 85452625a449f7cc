package unnamed;

import android.graphics.Typeface;

/**
 * kind 0: registered with the font registry while the terminal is shown; a newly loaded app
 * typeface makes TerminalFragment re-apply its style, which loads the terminal's font again.
 */
public final class KeyboardListener implements TypefaceListener {
    public final Object target;
    public final int kind;

    public KeyboardListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onTypefaceLoaded(Typeface typeface) {
        ((TerminalFragment) target).refreshSettings();
    }
}
