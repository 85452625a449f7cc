package unnamed;

/** Out-values of the array decoders: the last varint, long or object read, and the nesting depth. */
public final class DecoderRegisters {
    public int intValue;
    public long longValue;
    public Object objectValue;
    public int recursionDepth;
}
