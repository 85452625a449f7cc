/*
 * Glide model loader whose behavior depends on type. Type 0 accepts any model, and type 1 accepts
 * File models. Each accepted model produces a LoadRequest keyed by an ObjectKey of the model, with
 * a ModelFetcher. Any other type accepts nothing, and its decode returns null.
 */
package unnamed;

import java.io.File;

public final class ObjectModelLoader implements ResourceDecoder2 {

    /**
     * Shared type-0 instance that accepts every model.
     */
    public static final ObjectModelLoader ANY_INSTANCE = new ObjectModelLoader(0);

    public final int type;

    public ObjectModelLoader(int type) {
        this.type = type;
    }

    @Override
    public final boolean canDecode(Object source) {
        switch (type) {
            case 0:
                return true;
            case 1:
                // The cast throws ClassCastException for a non-File source instead of returning
                // false.
                final File file = (File) source;
                return true;
            default:
                return false;
        }
    }

    @Override
    public final LoadRequest decode(Object model, int width, int height, com.bumptech.glide.load.Options options) {
        switch (type) {
            case 0:
                // The two types pass different first arguments to ModelFetcher: 1 here, 0 for File
                // models.
                return new LoadRequest(
                        new ObjectKey(model),
                        new ModelFetcher(1, model));
            case 1:
                final File file = (File) model;
                return new LoadRequest(
                        new ObjectKey(file),
                        new ModelFetcher(0, file));
            default:
                return null;
        }
    }
}
