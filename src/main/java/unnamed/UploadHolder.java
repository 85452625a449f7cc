package unnamed;

/** Told when the write it waits for has been committed. */
public interface UploadHolder {
    void complete();
}
