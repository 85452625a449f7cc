package unnamed;

import android.content.Context;
import android.util.Pair;

public final class StringRequestLoader extends BaseRequestLoader {

    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;

        Pair.create(
                new ConfigFlagSource(
                        27
                ),
                ColorStateListLoader.loadOrNull(null)
        );
    }

    /**
     * Builds a default call, wraps the string as its payload, and submits a copy of the builder
     * with request type 0.
     */
    public final ResultFuture fetch(String string) {
        CallBuilder builder = CallBuilder.createDefault();

        builder.payload = new TagLogger(
                11, string, false
        );

        return submit(0, builder.copy());
    }

    public StringRequestLoader(Context context, ApiAdapter apiAdapter, TaskRunner taskRunner, MainLooperHolder mainLooperHolder) {
        super(context, apiAdapter, taskRunner, mainLooperHolder);
    }
}
