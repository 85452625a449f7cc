package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for the single-process proto data store's (not served) latest-value future: what
 * SharedStateHolder kind 23's fetchLatest hands out and an update starts from.
 */
public interface PendingUpdate extends ListenableFuture<Object> {
}
