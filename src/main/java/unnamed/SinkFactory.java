package unnamed;

import android.content.Context;

/**
 * Builds the analytics sink for a context.
 */
public interface SinkFactory {
    AnalyticsSink createSink(Context context);
}
