package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * A small holder of up to three objects picked by kind, plus a value slot that may be swapped
 * atomically (UnsafeCasHelper.casObjectField).
 * <ul>
 * <li>26: the premium card's view binding: first the card root, second the upgrade button,
 * third the pro icon.</li>
 * </ul>
 */
public final class ObjectHolder {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public volatile Object value;

    public ObjectHolder(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** The activity a (possibly wrapped) context belongs to, or null for one without any. */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
