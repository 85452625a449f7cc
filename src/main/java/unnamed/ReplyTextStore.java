package unnamed;

import java.util.HashMap;

/**
 * Reply text typed into notification rows, kept by action index and notification key so that a
 * row bound again shows what was typed. The constructor's int is the initial capacity in rows.
 */
public final class ReplyTextStore {
    public final HashMap<String, String> texts;

    public ReplyTextStore(int capacity) {
        this.texts = new HashMap<>(Math.max(capacity, 1));
    }

    public static String keyFor(int actionIndex, String notificationKey) {
        return actionIndex + "|" + notificationKey;
    }
}
