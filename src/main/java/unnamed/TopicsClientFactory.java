package unnamed;

import android.adservices.topics.TopicsManager;
import android.content.Context;

import kotlin.jvm.functions.Function1;

/**
 * Builds the Topics client on Android 12 (API 31/32) with the ad-services extension: mode 1 for
 * extension 11+, mode 2 for extension 9 or 10. Both reach the system TopicsManager.
 */
public final class TopicsClientFactory implements Function1<Object, Object> {
    public final Context context;
    public final int mode;

    public TopicsClientFactory(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object arg) {
        Context target = arg instanceof Context ? (Context) arg : this.context;
        TopicsManager manager = target.getSystemService(TopicsManager.class);
        return new TopicsClientImpl(manager, this.mode == 1 ? 2 : 4);
    }
}
