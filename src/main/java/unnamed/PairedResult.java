/*
 * Pairs a SessionRecord with an entry list passed through ServiceLocator2.immutableCopy.
 */
package unnamed;

import java.util.List;

public final class PairedResult {
    public final SessionRecord config;
    public final List entries;

    public PairedResult(SessionRecord config, List list) {
        this.config = config;
        entries = ServiceLocator2.immutableCopy(list);
    }
}
