package unnamed;

import java.util.HashMap;

/**
 * The content intents held back from a locked app's notifications, per "userSerial|package" key:
 * each key maps to a LinkedHashMap of notification key to PendingIntentHolder, in arrival order.
 * Readers and writers lock the store itself.
 */
public final class PendingTargetStore {
    public final HashMap targetsByUser = new HashMap();
}
