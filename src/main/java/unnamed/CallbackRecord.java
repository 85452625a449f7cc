package unnamed;

import androidx.core.util.Pools;

/**
 * What is known of one view holder across a layout pass: flag 4 marks preInfo as set, flag 8
 * postInfo. Records are pooled; a released record has no flags and no infos.
 */
public final class CallbackRecord {
    public static final Pools.SimplePool<CallbackRecord> POOL = new Pools.SimplePool<>(20);

    public int flags;
    public ViewSpan preInfo;
    public ViewSpan postInfo;

    private CallbackRecord() {
    }

    /** A pooled record, or a new one when the pool is empty. */
    public static CallbackRecord obtain() {
        CallbackRecord record = POOL.acquire();
        return record == null ? new CallbackRecord() : record;
    }
}
