package unnamed;

/** Told when a background write is done (TaskRunner2 kind 8). */
public final class UploadHolder {
    public volatile boolean completed;

    public final void complete() {
        completed = true;
    }
}
