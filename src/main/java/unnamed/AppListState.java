package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app and dock lists a shell draws, with whether each has loaded, the hidden app urls, and
 * the lowest rank among the visible apps.
 */
public final class AppListState {
    public List apps = Collections.EMPTY_LIST;
    public boolean appsLoaded;
    public List dockApps = Collections.EMPTY_LIST;
    public boolean dockLoaded;
    public final Set hiddenUrls = new HashSet();
    public int minRank = Integer.MAX_VALUE;
}
