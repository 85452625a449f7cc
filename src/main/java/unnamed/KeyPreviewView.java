/*
 * Retro keyboard variant that, on construction, gives its LCD view a fixed KeyboardSettings(72,
 * false) and a preview MacDigest with an empty list, then invalidates it.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;

public final class KeyPreviewView extends RetroKeyboardView {
    public KeyPreviewView(Context context) {
        super(context, true);
        KeyboardSettings config = new KeyboardSettings(72, false);
        MacDigest state = new MacDigest("omitted", -1, "preview", Collections.emptyList());
        RetroView playerView = this.lcdView;
        playerView.searchState = config;
        playerView.loadState = state;
        playerView.invalidate();
    }
}
