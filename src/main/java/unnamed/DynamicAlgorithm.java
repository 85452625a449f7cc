package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Builds an app list's rows for one app. */
public final class DynamicAlgorithm {

    /** The rows for app: its one row (AdEventListener.wrapRequest), with code as the row's code. */
    public static List fetch(AppInfo app, int code) {
        ArrayList rows = new ArrayList();
        rows.add(AdEventListener.wrapRequest(app, code));
        return rows;
    }
}
