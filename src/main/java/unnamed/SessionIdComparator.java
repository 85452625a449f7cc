package unnamed;

import android.content.pm.ShortcutInfo;
import android.view.View;

import java.util.function.ToIntFunction;

/**
 * The int key that a list is sorted by, chosen by kind: 0 a shortcut's rank, 2 a console
 * session's id, 3 and 4 a forecast entry's start and end, 7 and 8 a home item's rank, 9 an
 * indexed value's index, 10 a view's top edge.
 */
public final class SessionIdComparator implements ToIntFunction {
    public final int kind;

    public SessionIdComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int applyAsInt(Object value) {
        switch (kind) {
            case 0:
                return ((ShortcutInfo) value).getRank();
            case 2:
                return ((Executor3) value).id;
            case 3:
                return ((ForecastEntry) value).x;
            case 4:
                return ((ForecastEntry) value).y;
            case 7:
            case 8:
                return ((LauncherItemEntity) value).metaIndex;
            case 9:
                return ((TaggedValue3) value).type;
            default:
                return ((View) value).getTop();
        }
    }
}
