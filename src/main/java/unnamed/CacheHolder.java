package unnamed;

import java.util.HashMap;
import java.util.WeakHashMap;

public final class CacheHolder extends BaseModel {
    public final HashMap strongCache = new HashMap();
    public final WeakHashMap weakCache = new WeakHashMap();
}
