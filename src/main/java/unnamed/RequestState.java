package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The state of one request: its id and status, what is known about showing an ad for it (risk,
 * frequency, whether it is pending, queued or forced), and the size it was measured at.
 */
public final class RequestState {
    public final int requestId;
    public final AtomicInteger status = new AtomicInteger();
    public int state;
    public boolean hasAd;
    public int risk;
    public FrequencyState frequency;
    public boolean pending;
    public boolean queued;
    public boolean forced;
    public int width;
    public int height;

    public RequestState(int requestId) {
        this.requestId = requestId;
    }

    public void onSizeReady(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
