/*
 * Receives either a single string key or a map of entries.
 */
package unnamed;

import java.util.Map;

public interface ValueCallback
{
    void onKey(String key);
    void onEntries(Map entries);
}
