package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The file a store keeps its value in, under the app's files directory, at the path Firebase
 * Sessions gives it: kind 0 the session configs store, kind 1 the session data store. A second class
 * of ContextTask's first-commit name (ServiceProvider's ContextInitializer(context, 0) and
 * DependencyProvider's ContextFileProvider(context, 0) are others).
 */
public final class ContextTask2 implements LazyValue {
    public final Context context;
    public final int kind;

    public ContextTask2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        String name = kind == 0 ? "sessionConfigsDataStore" : "sessionDataStore";
        return new File(context.getApplicationContext().getFilesDir(), "datastore/aqs/" + name + ".data");
    }
}
