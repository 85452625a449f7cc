package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.function.BiConsumer;

public final class BitmapLoadTask implements Runnable {
    public final PhotoPickerHelper resolver;
    public final Uri uri;
    public final BiConsumer callback;
    public final float[] transform;
    public final float maxSize;

    public BitmapLoadTask(PhotoPickerHelper resolver, Uri uri, float maxSize, float[] transform, BiConsumer callback) {
        this.resolver = resolver;
        this.uri = uri;
        this.maxSize = maxSize;
        this.transform = transform;
        this.callback = callback;
    }

    @Override
    public final void run() {
        PhotoPickerHelper resolver = this.resolver;
        String pickerInfo = null;
        byte[] bytes = resolver.readUriBytes(uri);
        if (bytes != null) {
            pickerInfo = ImageLoader.saveRotatedJpeg(resolver.launcher, bytes);
        }
        Bitmap bitmap = pickerInfo != null ? resolver.decodeSampledBitmap(pickerInfo) : null;
        // The picked image's saved path and the crop it opens with go to the picker's caller
        // (a metro tile's photo: TrackActionConsumer 0 stores path and focus).
        String savedPath = pickerInfo;
        ThreadUtils.runOnMain(() -> callback.accept(savedPath, transform));
    }
}
