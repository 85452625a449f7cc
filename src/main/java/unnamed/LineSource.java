package unnamed;

import java.io.EOFException;

/**
 * Reads lines of a header block, with at most limit bytes left to read.
 */
public interface LineSource {
    String readLine(long limit) throws EOFException;
}
