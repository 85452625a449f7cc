package unnamed;

import android.content.pm.ShortcutInfo;

import java.util.function.ToIntFunction;

/** Sort key of an app's shortcuts: kind 0 is the rank the app gave the shortcut. */
public final class ShortcutRankKey implements ToIntFunction<ShortcutInfo> {
    public final int kind;

    public ShortcutRankKey(int kind) {
        this.kind = kind;
    }

    @Override
    public int applyAsInt(ShortcutInfo shortcutInfo) {
        return shortcutInfo.getRank();
    }
}
