package unnamed;

import java.util.HashSet;
import java.util.List;

/** Kind 1: hands the activities whose icons were loaded to the registry's list listeners. */
public final class IconColorCallback implements ListCallback {
    public final AppComponents2 owner;
    public final int kind;

    public IconColorCallback(AppComponents2 owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onResult(List list) {
        if (kind == 1 && list != null) {
            for (Object listener : (HashSet) owner.listeners) {
                if (listener instanceof ListCallback) ((ListCallback) listener).onResult(list);
            }
        }
    }
}
