package selector;

import java.util.List;

/**
 * Loads the apps a BaseMultiAppSelectorView lists for a keyword (a bucket label or a search), off
 * the main thread.
 */
public interface IMultiAppLoader {
    List loadApps(String keyword);
}
