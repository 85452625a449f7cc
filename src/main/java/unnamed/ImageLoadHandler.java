package unnamed;

/**
 * Told when an image has loaded (TypedHolder is one); no caller uses a member through this type.
 */
public interface ImageLoadHandler {
}
