package unnamed;

/**
 * Turns one decoded resource into another (for example bitmap bytes into a bitmap resource).
 */
public interface Transcoder {
    Task transcode(Task resource, com.bumptech.glide.load.Options options);
}
