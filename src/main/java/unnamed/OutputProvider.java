package unnamed;

/** Hands out the output that decoded data of the given type is written to. */
public interface OutputProvider {
    OutputTarget getOutput(int type, boolean isDecodeOnly);
}
