package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A source of nanosecond time stamps, or of the letters an alphabet slider shows. The time
 * comes from the system clock unless overridden; a source that only tells time has no letters.
 */
public interface TickSource {
    default long read() {
        return System.nanoTime();
    }

    default List<String> getItems() {
        return Collections.emptyList();
    }

    /**
     * The letters as a slider's sections; a source that keeps them as sections overrides this.
     */
    default List<String> getSections() {
        return getItems();
    }

    /**
     * Where the section starts, or -1 when there is none.
     */
    default int getPositionForSection(String key) {
        return getSections().indexOf(key);
    }

    default int getTotal() {
        return getSections().size();
    }
}
