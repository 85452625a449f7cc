package unnamed;

import android.content.Context;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

/** A grid view of apps whose model the history dialog snapshots and rebuilds. */
public class GridChild extends FrameLayout {
    /** The apps the grid shows, in order. */
    public static final class Model {
        public final ArrayList items = new ArrayList();

        public synchronized ArrayList snapshot() {
            return new ArrayList(items);
        }

        /** Takes the given apps as the new content (duplicates dropped) and returns it. */
        public synchronized List rebuild(List apps) {
            items.clear();
            for (Object app : apps) {
                if (!items.contains(app)) items.add(app);
            }
            return new ArrayList(items);
        }
    }

    public final Model model = new Model();

    public GridChild(Context context) {
        super(context);
    }
}
