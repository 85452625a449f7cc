// build of SwitchDelegate, moved out of it: a copy of Glide's AssetUriLoader factory build step (AssetLoader over an AssetManager target); nothing builds a SwitchDelegate around an AssetManager and nothing builds a TypeConverterEntry (the only holder of a UriLoaderFactory), so it stays out of the build (left-out.txt).
package unnamed;

final class SwitchDelegateAssetLoaderCopy {
    @Override
    public ResourceDecoder2 build(TaggedHolder registry) {
        return new AssetLoader(0, (AssetManager) target, this);
    }

}
