/*
 * A client that submits a single call built from a string and returns its result as a Play
 * services Task.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

public final class StringRequestLoader extends BaseClient {

    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;

        Pair.create(
                new ConfigFlagSource(
                        27
                ),
                new ClientBuilder()
        );
    }

    /**
     * Wraps the string in a TagLogger-based call and submits it with type 0, the same value as
     * DEFAULT_TYPE.
     */
    public final com.google.android.gms.tasks.Task fetch(String string) {
        TaskCallBuilder builder = TaskCallBuilder.builder();

        builder.call = new TagLogger(
                11, string, false
        );

        return submitCall(0, builder.build());
    }

    public StringRequestLoader(Context context, MultiDelegate apiAdapter, ClientSettings taskRunner, MainLooperHolder mainLooperHolder) {
        super(context, apiAdapter, taskRunner, mainLooperHolder);
    }
}
