// CliResources.N0, moved out of it: a copy of Glide's ModelLoaderFactory.build for two of Glide's own model loaders (fs, qq3: obfuscated Glide loader classes no served jar names); nothing registers a CliResources with Glide and nothing calls l44.N0, so it stays out of the build (left-out.txt). CliResources lost the l44 interface only N0 implemented; its class line read:
// public final class CliResources implements l44, ci1, aw1, fi5 {
package unnamed;

final class CliResourcesGlideCopy {

	/**
	 * Variant 2 yields fs bound to this instance; every other variant yields qq3 with 0. The
	 * argument is not used.
	 */
	@Override
	public ModelLoader N0(com.bumptech.glide.load.model.MultiModelLoaderFactory multiFactory) {
		switch (variant) {
			case 2:
				return new fs(context, this);
			default:
				return new qq3(context, 0);
		}
	}
}
