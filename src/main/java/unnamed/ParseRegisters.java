package unnamed;

/**
 * The decoding state shared by the wire-format readers: the last decoded int, long or object
 * value, and the current nesting depth of messages and groups (limited to 100). A DataHolder, the
 * registers type the schemas' mergeFrom takes.
 */
public final class ParseRegisters extends DataHolder {
    public int intValue;
    public long longValue;
    public Object objectValue;
    public int depth;
}
