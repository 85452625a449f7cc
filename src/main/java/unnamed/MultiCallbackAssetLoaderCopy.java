// createAssetLoader of MultiCallback, moved out of it: a copy of Glide's AssetUriLoader stream factory build step (ModelLoaderFactory.build over an AssetManager target; AssetLoader is Glide's AssetUriLoader, in no served jar); nothing builds a MultiCallback around an AssetManager (builders pass 8, 0, 17, 10, 5, 7, 29 with other targets) and no supertype declares the method, so it stays out of the build (left-out.txt).
package unnamed;

final class MultiCallbackAssetLoaderCopy {
	@Override
	public ModelLoader createAssetLoader(TaggedHolder keyword) {
		return new AssetLoader(0, (AssetManager) this.target, this);
	}

}
