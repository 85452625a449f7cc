package unnamed;

import java.io.IOException;

/**
 * Decodes a source (a resource Uri, a stream, another decoder's input) into a resource of the
 * requested size. handles says whether this decoder takes the source with these options.
 */
public interface ResourceDecoder {
    boolean handles(Object source, com.bumptech.glide.load.Options decodeOptions) throws IOException;

    Task decode(Object source, int width, int height, com.bumptech.glide.load.Options decodeOptions) throws IOException;
}
