package unnamed;

/**
 * Writes a value to an encoder and reads it back from a decoder; getDescriptor names the value's
 * serial form.
 */
public interface KSerializer {
    Object deserialize(Decoder decoder);

    void serialize(ThemeColorController encoder, Object value);

    ClassDescriptor getDescriptor();
}
