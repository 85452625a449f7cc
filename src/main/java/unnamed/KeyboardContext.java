package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * What the keypad layer asks of the retro keyboard it belongs to: settings tells whether a key can
 * act now (the running game or search decides). As the keyboard's insets listener it turns the
 * window insets (system bars and the IME) into the keyboard's padding.
 */
public final class KeyboardContext implements OnApplyWindowInsetsListener {
    public final RetroKeyboardView keyboard;
    public final KeyRules settings;

    public KeyboardContext(RetroKeyboardView keyboard) {
        this.keyboard = keyboard;
        this.settings = new KeyRules();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());
        Insets2 padding = new Insets2(bars.left, bars.top, bars.right, bars.bottom);
        if (!padding.equals(keyboard.padding)) {
            keyboard.padding = padding;
            keyboard.requestLayout();
        }
        return insets;
    }

    public final class KeyRules {
        public boolean isKeyEnabled(String name) {
            return keyboard.isKeyAllowed(name);
        }
    }
}
