package unnamed;

/**
 * Out-values of the array decoders: the last varint, long or object read, and the nesting depth. A
 * DataHolder, the registers type the schemas' mergeFrom takes (its delegate the extension registry).
 */
public final class DecoderRegisters extends DataHolder {
    public int intValue;
    public long longValue;
    public Object objectValue;
    public int recursionDepth;
}
