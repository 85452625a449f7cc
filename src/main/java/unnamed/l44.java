package unnamed;

/** Builds a model loader from the multi-model factory (CliResources.N0). */
public interface l44 {
    ModelLoader N0(com.bumptech.glide.load.model.MultiModelLoaderFactory multiFactory);
}
