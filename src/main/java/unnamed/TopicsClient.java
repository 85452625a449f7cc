package unnamed;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.os.OutcomeReceiver;

import java.util.concurrent.Executor;

/**
 * The ad topics client GlanceUtils picks by the device's ad-services extension level: asks the
 * system for the caller's ad topics and reports them, or the failure, to the receiver.
 */
public abstract class TopicsClient {
    public abstract void getTopics(GetTopicsRequest request, Executor executor,
            OutcomeReceiver<GetTopicsResponse, Exception> receiver);
}
