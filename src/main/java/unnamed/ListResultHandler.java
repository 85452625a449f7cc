/*
 * Callback that stores a delivered list in a shared map under its key, then signals the counter
 * with decrementAndNotify. Mode 0 stores a ResultHolder2 that holds a fresh ArrayList copy of the
 * list and is completed before it goes in the map. Any other mode stores the received list object
 * itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ListResultHandler implements ListCallback {
    public final int mode;
    public final HashMap cache;
    public final String key;
    public final ReleaseCounter callback;

    public ListResultHandler(HashMap cacheMap, String keyName, ReleaseCounter counter, int modeValue) {
        mode = modeValue;
        cache = cacheMap;
        key = keyName;
        callback = counter;
    }

    @Override
    public final void onResult(List list) {
        int mode = this.mode;
        ReleaseCounter callback = this.callback;
        String key = this.key;
        HashMap cache = this.cache;
        switch (mode) {
            case 0:
                ResultHolder2 resultHolder = new ResultHolder2();
                resultHolder.items = new ArrayList<>();
                resultHolder.items.addAll(list);
                resultHolder.complete();
                // put replaces any earlier entry under the same key, so a repeated result for one
                // key keeps only the last one.
                cache.put(key, resultHolder);
                callback.decrementAndNotify();
                return;
            default:
                cache.put(key, list);
                callback.decrementAndNotify();
                return;
        }
    }
}
