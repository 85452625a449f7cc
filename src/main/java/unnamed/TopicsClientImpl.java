package unnamed;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.TopicsManager;
import android.os.OutcomeReceiver;

import java.util.concurrent.Executor;

/**
 * A Topics client over the system TopicsManager. level is the feature level it was chosen for
 * (2 extension 11+, 4 extension 5 to 10, 3 extension 4); all use the same system call. Without a
 * manager (no ad services on the device) every request fails at once.
 */
public final class TopicsClientImpl extends TopicsClient {
    public final TopicsManager manager;
    public final int level;

    public TopicsClientImpl(TopicsManager manager, int level) {
        this.manager = manager;
        this.level = level;
    }

    @Override
    public final void getTopics(GetTopicsRequest request, Executor executor,
            OutcomeReceiver<GetTopicsResponse, Exception> receiver) {
        if (this.manager == null) {
            executor.execute(() -> receiver.onError(new IllegalStateException("Topics API is not available")));
            return;
        }
        this.manager.getTopics(request, executor, receiver);
    }
}
