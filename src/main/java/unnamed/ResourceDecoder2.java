package unnamed;

/**
 * Contract that tests a source, then decodes it at a size.
 */
public interface ResourceDecoder2 {
    boolean canDecode(Object source);

    LoadRequest decode(Object source, int width, int height, com.bumptech.glide.load.Options decodeOptions);
}
