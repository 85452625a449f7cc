// ActionHandlerHost's createLoader, moved out of it: a copy of Glide's AssetUriLoader factory build() (an asset-Uri model loader over the AssetManager target and this as the AssetFetcherFactory; AssetResourceLoader missing); no interface of ActionHandlerHost declares it (@Override of nothing), nothing calls it (`grep -rn "\.createLoader(" src`: only AsyncIconView's own static), and no ActionHandlerHost is built with an AssetManager target, so it stays out of the build (left-out.txt).
final class ActionHandlerHostAssetLoaderCopy {
    @Override
    public ResourceLoader createLoader(RequestContext req) {
        return new AssetResourceLoader(0, (AssetManager) target, this);
    }

}
