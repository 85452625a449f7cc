package unnamed;

/**
 * The codec registered for one value type: the type tag and the reader of stored values.
 */
public final class ConverterEntry {
    public final ErrorReporter3 type;
    public final BiOperation converter;

    public ConverterEntry(ErrorReporter3 type, BiOperation converter) {
        this.type = type;
        this.converter = converter;
    }
}
