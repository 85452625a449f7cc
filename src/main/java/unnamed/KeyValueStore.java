/*
 * Contract for a store written per session id, read back as a key and bytes, and flushed or
 * cleared.
 */
package unnamed;

public interface KeyValueStore {
    void clear();

    String getKey();

    byte[] getBytes();

    void flush();

    void put(long value, String sessionId);
}
