package unnamed;

import java.util.HashSet;
import java.util.List;

/** Takes one app's loaded icon colours and hands them to the owner's listeners (as LabelLoadCallback does with labels). */
public final class IconColorCallback implements ListCallback {
    public final AppComponents2 owner;
    public final int kind;

    public IconColorCallback(AppComponents2 owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onResult(List list) {
        if (list == null) {
            return;
        }
        for (Object listener : (HashSet) owner.listeners) {
            if (listener instanceof ListCallback) {
                ((ListCallback) listener).onResult(list);
            }
        }
    }
}
