// Cases 0 and 1 of ObjectModelLoader.decode, moved out of it: copies of Glide's UnitModelLoader/FileLoader buildLoadData (an ObjectKey plus a UnitFetcher/FileFetcher, here ModelFetcher, in a LoadData form of LoadRequest, which in this tree is the font request); Glide keeps those fetchers private and nothing reached consumes a ResourceDecoder2.decode result (`grep -rn "\.decode(" src`: only other ResourceDecoder2 loaders hand it on; no engine reads LoadRequest.fetcher), so they stay out of the build (left-out.txt).
package unnamed;

final class ObjectModelLoaderKinds0And1 {
            case 0:
                // The key and the fetcher both wrap the same model object.
                return new LoadRequest(
                        new ObjectKey(model),
                        new ModelFetcher(1, model));
            case 1:
                final File file = (File) model;
                return new LoadRequest(
                        new ObjectKey(file),
                        new ModelFetcher(0, file));
}
