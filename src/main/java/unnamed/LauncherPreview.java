package unnamed;

import android.graphics.Canvas;
import android.graphics.Picture;
import android.view.View;

/**
 * A view that shows a still copy of the launcher's home page, for backdrops that show the
 * launcher behind them. The page is recorded into picture once the preview is attached and laid
 * out, and then only the picture is drawn. One preview is shared through cached.
 */
public final class LauncherPreview extends View {
    public static final WeakHolder cached = new WeakHolder(null);

    public BaseLauncherActivity launcher;
    /** The owner that last attached this preview. */
    public Object holder;
    public final Picture picture = new Picture();
    public final Runnable refreshRunnable = this::refresh;
    private boolean recording;

    public LauncherPreview(BaseLauncherActivity launcher) {
        super(launcher);
        this.launcher = launcher;
        setWillNotDraw(false);
    }

    /** Records the launcher's page at this view's size and redraws. */
    public final void refresh() {
        int width = getWidth();
        int height = getHeight();
        if (launcher == null || width <= 0 || height <= 0) {
            return;
        }
        View page = launcher.getWorkspace();
        if (page == null || page.getWidth() <= 0 || page.getHeight() <= 0) {
            return;
        }
        // The page may hold this preview; while recording, the preview itself draws nothing.
        recording = true;
        try {
            Canvas canvas = picture.beginRecording(width, height);
            canvas.scale(width / (float) page.getWidth(), height / (float) page.getHeight());
            page.draw(canvas);
        } finally {
            picture.endRecording();
            recording = false;
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ThreadUtils.mainHandler.post(refreshRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        ThreadUtils.mainHandler.removeCallbacks(refreshRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (isAttachedToWindow()) {
            ThreadUtils.mainHandler.removeCallbacks(refreshRunnable);
            ThreadUtils.mainHandler.post(refreshRunnable);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (recording || picture.getWidth() <= 1 || picture.getHeight() <= 1) {
            return;
        }
        canvas.drawPicture(picture);
    }
}
