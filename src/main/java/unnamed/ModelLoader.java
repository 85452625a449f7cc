package unnamed;

/**
 * Turns a model (a uri, a file, ...) into the data of one load: its cache key and its fetcher.
 */
public interface ModelLoader {
    boolean handles(Object model);

    LoadEntry buildLoadData(Object model, int width, int height, Options options);
}
