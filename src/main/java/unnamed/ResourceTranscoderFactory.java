/*
 * Wraps tasks and builds decoders around one Resources object; decoders also get
 * ObjectModelLoader.ANY_INSTANCE.
 */
package unnamed;

import android.content.res.Resources;

public final class ResourceTranscoderFactory implements TaskTransformer, DecoderFactory {
    public final Resources resources;

    public ResourceTranscoderFactory(Resources resources) {
        this.resources = resources;
    }

    @Override
    public Task wrapResource(Task resource, com.bumptech.glide.load.Options config) {
        // A null task is returned as null; the options are not used.
        if (resource == null) {
            return null;
        }

        return new ResourcesBoundTask(resources, resource);
    }

    @Override
    public ResourceDecoder2 createDecoder(Dispatcher decoder) {
        return new ResourcesDecoder(resources, ObjectModelLoader.ANY_INSTANCE);
    }
}
