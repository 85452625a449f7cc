package unnamed;

/** What an image key describes of its image: its size in bytes. */
public final class ImageDescriptor {
    public long byteCount;
}
