package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Which version of a loadable module to use: the local and remote versions found and the
 * selection (-1 the local one, 1 the remote one, 0 none). failureReports counts the restore
 * failures reported so far (only the first few are logged).
 */
public final class FeatureItem2 {
    public static final AtomicInteger failureReports = new AtomicInteger();
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
