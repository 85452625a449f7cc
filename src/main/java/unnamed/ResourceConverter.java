package unnamed;

/** Turns a decoded resource into the resource type a request asked for. */
public interface ResourceConverter {
    ResourceHandle convert(ResourceHandle resource, com.bumptech.glide.load.Options options);
}
