package unnamed;

import java.util.Map;

import dramerex.ct0;
import dramerex.gq0;
import dramerex.lr0;

/**
 * Handles the ads SDK's log message by writing its {@code "string"} entry
 * to the SDK log.
 */
public final class LogMessageHandler
        implements GmsgHandler {

    @Override
    public final Object handle(ct0 webView, Map map, ContinuationBase contextHolder) {
        Object stringValue = map.get("string");
        // String.valueOf turns a missing "string" entry into the text "null" rather than throwing.
        String logLine = "Received log message: " + String.valueOf(stringValue);
        gq0.b(logLine);
        // The handler always returns the unit singleton, whatever was logged.
        return UnitSingleton.INSTANCE;
    }

    @Override
    public final lr0 getMessageType() {
            return lr0.GMSG_LOG;
    }
}
