package unnamed;

/**
 * Receives the upload batches the measurement service sends back over binder.
 */
public interface UploadBatchesListener {
    void onResult(StringListParcelable batches);
}
