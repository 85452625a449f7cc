package unnamed;

import android.content.pm.ShortcutInfo;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * Depending on its kind, either creates a new list or tells whether a {@link ShortcutInfo} is
 * declared in the manifest.
 */
public final class ShortcutFunction implements Function {
    public final int kind;

    public ShortcutFunction(int kind) {
        this.kind=kind;
    }

    @Override
    public final Object apply(Object shortcutInfo) {
        // Kind 0 ignores its argument and returns a new empty list. Any other kind requires a
        // ShortcutInfo and throws ClassCastException for anything else.
        switch (this.kind){
            case 0:
                return new CopyOnWriteArrayList<>();
            default:
                return ((ShortcutInfo) shortcutInfo).isDeclaredInManifest();
        }
    }
}
