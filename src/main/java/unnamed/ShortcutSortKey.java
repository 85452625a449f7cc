package unnamed;

import android.content.pm.ShortcutInfo;

import java.util.function.Function;

/**
 * Sort keys of an app's shortcuts: kind 1 puts shortcuts declared in the manifest before dynamic
 * ones (false sorts first), kind 2 is the shortcut id.
 */
public final class ShortcutSortKey implements Function<ShortcutInfo, Comparable> {
    public final int kind;

    public ShortcutSortKey(int kind) {
        this.kind = kind;
    }

    @Override
    public Comparable apply(ShortcutInfo shortcutInfo) {
        switch (kind) {
            case 1:
                return !shortcutInfo.isDeclaredInManifest();
            default:
                return shortcutInfo.getId();
        }
    }
}
