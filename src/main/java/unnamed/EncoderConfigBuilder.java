package unnamed;

import java.util.HashMap;

/**
 * Encoder set for the JSON writers. Each type maps to either an object encoder (writes fields) or
 * a value encoder (writes one value); registering a type again replaces its encoder in both maps.
 * Types with no encoder go to fallbackEncoder, which reports them as errors. The built set is
 * read through these fields by the JSON writers.
 */
public final class EncoderConfigBuilder {
    public final HashMap objectEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();
    public MapEntryEncoder fallbackEncoder = new MapEntryEncoder(0);
    // Null fields are left out of the output.
    public boolean ignoreNullValues;
    // Types without an encoder are skipped instead of failing.
    public boolean shouldIgnoreUnregisteredTypes;

    public EncoderConfigBuilder() {
    }

    /** Registers encoder for type; a ValueEncoder goes to valueEncoders, anything else to objectEncoders. */
    public final EncoderConfigBuilder register(Class type, Object encoder) {
        if (encoder instanceof ValueEncoder) {
            valueEncoders.put(type, encoder);
            objectEncoders.remove(type);
        } else {
            objectEncoders.put(type, encoder);
            valueEncoders.remove(type);
        }
        return this;
    }

}
