package unnamed;

/** A key or key parameters in serialized form. */
public interface KeySerializationBase {
}
