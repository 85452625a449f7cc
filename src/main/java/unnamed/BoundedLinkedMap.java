/*
 * LinkedHashMap that drops its eldest entry once it holds more than a cap chosen by sizeKind; with
 * accessOrder true the eldest is the least recently accessed entry.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 限制长度的{@link LinkedHashMap}
 */
public final class BoundedLinkedMap extends LinkedHashMap {
    /**
     * 类型
     */
    public final int sizeKind;

    public BoundedLinkedMap(float loadSize, int initialSize, int sizeKind, boolean accessOrder) {
        super(initialSize, loadSize, accessOrder);
        this.sizeKind = sizeKind;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        var size = -1;
        switch (sizeKind) {
            // 256
            default -> size = 256;
            // 8
            case 0 -> size = 8;
        }
        // Runs after each insertion: with sizeKind 0 the cap is 8, so a ninth put makes size() 9
        // and the eldest entry goes; any other sizeKind caps at 256.
        return size() > size;
    }
}
