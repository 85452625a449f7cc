package unnamed;

import java.util.List;

/** Which queued batches a client asks for: the upload types it can send. */
public final class BatchKey {
    public final List<Integer> uploadTypes;

    public BatchKey(List<Integer> uploadTypes) {
        this.uploadTypes = uploadTypes;
    }
}
