package unnamed;

/**
 * Roles of LegacyRebuildHelper in the image loader's registry (transcode to bytes, build the
 * stream loader) and its handler-failure rethrow.
 */
public interface TaskExecutor {
    Object throwUnchecked(HandlerException exception);

    ResourceHandle toByteString(ResourceHandle rawImage, com.bumptech.glide.load.Options decodeOptions);

    ResourceDecoder2 createInputStreamSource(TaggedHolder clientContainer);
}
