package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A cache key: equal keys add the same bytes to a digest (the disk-cache file name is that
 * digest). Strings are turned into bytes with CHARSET.
 */
public interface DigestKey {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);
}
