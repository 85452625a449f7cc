/*
 * Describes one activity request: build its launch Intent from an input, optionally answer at once
 * without launching, and parse the returned Intent and result code.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract class ActivityContract {
    public abstract Intent createIntent(Context context, Object input);

    public ValueHolder6 getSynchronousResult(
            Context context, Object input) {
        return null;
    }

    public abstract Object parseResult(Intent intent, int resultCode);
}
