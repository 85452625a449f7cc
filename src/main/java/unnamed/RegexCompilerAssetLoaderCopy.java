// RegexCompiler's createLoader, moved out of it: a copy of Glide's AssetUriLoader factory build() (an asset-Uri model loader over the AssetManager payload and this as the AssetFetcherFactory); no interface of RegexCompiler declares it, nothing calls it (`grep -rn "\.createLoader(" src`: only AsyncIconView's own static), no RegexCompiler is built with an AssetManager payload, and the tree's ResourceLoader is an interface, so it stays out of the build (left-out.txt).
package unnamed;

final class RegexCompilerAssetLoaderCopy {
    @Override
    public ResourceDecoder2 createLoader(TaggedHolder model) {
        return new ResourceLoader(0, (AssetManager) payload, this);
    }
}
