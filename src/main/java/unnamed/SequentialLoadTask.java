package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.function.BiConsumer;

/**
 * One step of PhotoPickerHelper.processInOrder: decodes the next saved picture off the main
 * thread, then on the main thread adds it to results and asks the helper for the next one.
 */
public final class SequentialLoadTask implements Runnable {
    public final PhotoPickerHelper helper;
    public final String path;
    public final ArrayList results;
    public final ArrayList paths;
    public final float scale;
    public final BiConsumer onComplete;
    public final int kind;
    private Bitmap bitmap;
    private boolean decoded;

    public SequentialLoadTask(PhotoPickerHelper helper, String path, ArrayList results, ArrayList paths,
            float scale, BiConsumer onComplete, int kind) {
        this.helper = helper;
        this.path = path;
        this.results = results;
        this.paths = paths;
        this.scale = scale;
        this.onComplete = onComplete;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (!decoded) {
            bitmap = helper.decodeSampledBitmap(path);
            decoded = true;
            ThreadUtils.runOnMain(this);
            return;
        }
        // A picture that can't be decoded still takes its slot, so results stay in step with paths.
        results.add(bitmap);
        helper.processInOrder(paths, scale, results, onComplete);
    }
}
