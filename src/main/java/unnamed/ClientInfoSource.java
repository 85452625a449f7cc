package unnamed;

import android.content.Context;

/** Builds the event logger that reports this client (its install source and version). */
public interface ClientInfoSource {
    EventLogger buildLogger(Context context);
}
