package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A failure the ads code recorded (TaskRunnable20.recordError): the error and the messages its
 * recorder collects with it.
 */
public final class RecordedError {
    public final Throwable error;
    public final List suppressed = new ArrayList();

    public RecordedError(Throwable error) {
        this.error = error;
    }
}
