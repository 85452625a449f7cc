package unnamed;

import java.io.IOException;

/**
 * Encodes a value together with the given parameters.
 */
public interface Encoder
{

    /**
     * Encodes {@code value} with {@code parameters}.
     *
     * @param value
     *            value to encode
     * @param parameters
     *            parameters for encoding
     */
    void encode(Object value, Object parameters) throws IOException;

}
