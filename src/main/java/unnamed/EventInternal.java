package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One event waiting to be sent by a transport: its transport name, payload, times, the metadata
 * the runtime added, and the optional code, product id, pseudonymous id and experiment ids. The
 * upload path also reads the product id as overrideId and the experiment id blobs as sourceBytes
 * and contextBytes.
 */
public final class EventInternal {
    public final String transportName;
    public final Integer code;
    public final EncodedPayload encodedPayload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map<String, String> metadata;
    public final Integer productId;
    public final String pseudonymousId;
    public final byte[] experimentIdsClear;
    public final byte[] experimentIdsEncrypted;

    public EventInternal(String transportName, Integer code, EncodedPayload encodedPayload, Long eventMillis, Long uptimeMillis, HashMap metadata, Integer productId, String pseudonymousId, byte[] experimentIdsClear, byte[] experimentIdsEncrypted) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.metadata = metadata;
        this.productId = productId;
        this.pseudonymousId = pseudonymousId;
        this.experimentIdsClear = experimentIdsClear;
        this.experimentIdsEncrypted = experimentIdsEncrypted;
    }

    public Map<String, String> getMetadata() {
        return Collections.unmodifiableMap(metadata);
    }

    public String getString(String key) {
        String value = metadata.get(key);
        return value == null ? "" : value;
    }

    public int getInteger(String key) {
        String value = metadata.get(key);
        return value == null ? 0 : Integer.valueOf(value);
    }

    public long getLong(String key) {
        String value = metadata.get(key);
        return value == null ? 0L : Long.valueOf(value);
    }

    /**
     * A builder that starts from this event, with a copy of its metadata.
     */
    public IconLoader toBuilder() {
        IconLoader builder = new IconLoader(0);
        builder.primary = transportName;
        builder.keyIds = code;
        builder.requestCounter = encodedPayload;
        builder.config = eventMillis;
        builder.dataSource = uptimeMillis;
        builder.metadata = new HashMap(metadata);
        builder.requestIds = productId;
        builder.callbacks = pseudonymousId;
        builder.taskRunner = experimentIdsClear;
        builder.loaderHolder = experimentIdsEncrypted;
        return builder;
    }
}
