package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

/** The call itself in PageManager.callFunction: sends name and data with the gathered tokens. */
public final class CallStep implements Continuation {
    public final CloudFunctions functions;
    public final String name;
    public final HashMap data;
    public final VersionSupplier options;

    public CallStep(CloudFunctions functions, String name, HashMap data, VersionSupplier options) {
        this.functions = functions;
        this.name = name;
        this.data = data;
        this.options = options;
    }

    @Override
    public Object then(Task task) throws Exception {
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        return functions.call(name, data, (AuthTokens) task.getResult(), options);
    }
}
