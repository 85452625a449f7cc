package unnamed;

/**
 * Marks the classes that stood as model-loader factories in the image loader's registry. The
 * factory call itself is UriLoaderFactory.build (a TypeConverterEntry holds one); nothing in the
 * tree calls a member through this type.
 */
public interface DataLoader {
}
