package unnamed;

import java.io.IOException;
import java.security.MessageDigest;

/**
 * A section of data that can feed a range of its bytes to several digests at once.
 */
public interface DigestSource {
    long size();

    void digest(MessageDigest[] digests, long offset, int size) throws IOException;
}
