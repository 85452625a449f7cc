package unnamed;

import java.util.LinkedHashSet;

/**
 * Preference change callbacks that act on one watched key. Kind 9: a SearchShellView following the
 * system skin re-resolves its skin when the skin setting changes.
 */
public final class DefaultAnimator implements PreferenceListener {
    public final int kind;
    public final Object target;
    public final String key;

    public DefaultAnimator(int kind, Object target, String key) {
        this.kind = kind;
        this.target = target;
        this.key = key;
    }

    @Override
    public void onPreferencesChanged(LinkedHashSet<String> keys) {
        if (keys == null || !keys.contains(this.key)) {
            return;
        }
        switch (this.kind) {
            case 9:
            default:
                ((SearchShellView) this.target).updateSkin();
                break;
        }
    }
}
