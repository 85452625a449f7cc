package unnamed;

/** Hands out the value a download task produced (ServiceBridge kind with a listener target reads it). */
public interface IDownloadTaskListener {
    Object getValue();
}
