package unnamed;

import android.text.TextUtils;

import java.util.function.Predicate;

/** Kind 0: matches the label entries of one app by its component key (MultiDelegate kind 8 drops an updated app's entry). */
public final class PredicateTask implements Predicate<Object> {
    public final String key;
    public final int kind;

    public PredicateTask(String key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        return TextUtils.equals(((LauncherAppItem) item).appKey, this.key);
    }
}
