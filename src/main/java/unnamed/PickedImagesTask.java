package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Multi-pick result: copies each picked picture into the app's files (rotated JPEG) off the main
 * thread, then on the main thread decodes the saved copies in order and hands (paths, bitmaps) to
 * the callback. Pictures that can't be read are left out.
 */
public final class PickedImagesTask implements Runnable {
    public final PhotoPickerHelper helper;
    public final List uris;
    public final float scale;
    public final BiConsumer callback;
    public final int kind;
    private ArrayList paths;

    public PickedImagesTask(PhotoPickerHelper helper, List uris, float scale, BiConsumer callback, int kind) {
        this.helper = helper;
        this.uris = uris;
        this.scale = scale;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (paths == null) {
            ArrayList saved = new ArrayList();
            for (Object uri : uris) {
                byte[] bytes = helper.readUriBytes((Uri) uri);
                String path = bytes != null ? ImageLoader.saveRotatedJpeg(helper.launcher, bytes) : null;
                if (path != null) {
                    saved.add(path);
                }
            }
            paths = saved;
            ThreadUtils.runOnMain(this);
            return;
        }
        helper.processInOrder(paths, scale, new ArrayList(), callback);
    }
}
