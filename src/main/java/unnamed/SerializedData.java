package unnamed;

/**
 * A key in serialized form, as a KeyReader takes it; KeyReader implementations read it as the
 * KeyHolder they were written as.
 */
public interface SerializedData {
}
