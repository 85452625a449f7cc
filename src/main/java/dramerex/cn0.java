package dramerex;

import com.google.gson.JsonObject;

/**
 * Stand-in for the ads SDK's flag set, read through hm: the per-process flag values. A holds the
 * SDK's default signal-source timeouts; none are known here, so a signal without a configured
 * timeout takes its caller's default.
 */
public class cn0 extends hm {
    public static final JsonObject A = new JsonObject();

    public cn0(Object source) {
        super(source);
    }
}
