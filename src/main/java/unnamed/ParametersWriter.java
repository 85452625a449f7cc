package unnamed;

/** Writes key parameters as a serialized key template. */
public interface ParametersWriter {
    MultiTypeHolder serializeKey(KeyParameters parameters);
}
