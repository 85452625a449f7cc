package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;

/**
 * Presenter of the studio wallpaper step (another version of WallpaperEditorFragment): holds the
 * loaded wallpaper, its blurred display copy and the blur value chosen on the seek bar.
 */
public class ValuePresenter {
    public final Context host;
    public final WallpaperPageBinding binding;
    public int value;
    public boolean released;
    public boolean destroyed;
    public boolean busy;
    public boolean loading;
    public int targetPage;
    /** Whether a finished step returns home instead of to targetPage. */
    public boolean finishOnBack;
    public int requestCounter;
    public int accentColor;
    public int progress;
    public Bitmap wallpaperBitmap;
    public Bitmap displayBitmap;

    public ValuePresenter(Context host, WallpaperPageBinding binding) {
        this.host = host;
        this.binding = binding;
    }

    public Context getHostContext() {
        return host;
    }

    public static boolean isGone(ValuePresenter presenter) {
        return presenter.host instanceof Activity
                && (((Activity) presenter.host).isFinishing() || ((Activity) presenter.host).isDestroyed());
    }

    public static boolean isDetached(ValuePresenter presenter) {
        return presenter.binding == null || !presenter.binding.root.isAttachedToWindow() || isGone(presenter);
    }

    /** A live blur preview while the seek bar moves; commit replaces it with the blurred bitmap. */
    public void applyValue(int value) {
        binding.cropView.setWallpaperBlurRadius(WallpaperEditorFragment.blurRadiusFor(value));
    }

    /** Blurs the wallpaper off the main thread; DispatchRunnable5 task 27 shows the result. */
    public static void commit(ValuePresenter presenter, int value) {
        presenter.value = value;
        Bitmap source = presenter.wallpaperBitmap;
        if (source == null || presenter.released) {
            return;
        }
        presenter.binding.cropView.setWallpaperBlurRadius(0);
        ActionPayload request = new ActionPayload(presenter, ++presenter.requestCounter, source);
        ThreadUtils.executeParallel(() -> {
            Bitmap result = null;
            try {
                result = transform(source, value);
            } catch (Throwable ignored) {
            }
            ThreadUtils.runOnMain(new DispatchRunnable5(27, request, result));
        });
    }

    public static Bitmap transform(Bitmap source, int value) {
        return WallpaperEditorFragment.blurBitmap(source, value);
    }

    public static int adjustColor(int color) {
        return WallpaperEditorFragment.adjustTintForContrast(color);
    }

    public static GradientDrawable roundedBackground(int color, float radius) {
        return WallpaperEditorFragment.roundedBackground(color, radius);
    }

    public void setAccentColor(int color) {
        accentColor = color;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
        binding.cropView.setInteractionEnabled(!busy);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        setBusy(loading);
    }

    /** The page has no progress view of its own: the crop view is held still while loading. */
    public void setProgress(int progress, boolean visible) {
        this.progress = progress;
        binding.cropView.setInteractionEnabled(!visible && !busy);
    }

    public void showTitle(int titleRes) {
        if (host instanceof Activity) {
            ((Activity) host).setTitle(titleRes);
        }
    }

    /** Loads the wallpaper at uri; the result comes back through DispatchRunnable5's applyWallpaper. */
    public void applyWallpaperUri(Uri uri, int messageRes) {
        setProgress(0, true);
        ToastUtil.show(messageRes);
        int request = ++requestCounter;
        ThreadUtils.executeParallel(() -> {
            Bitmap bitmap = null;
            try (java.io.InputStream in = host.getContentResolver().openInputStream(uri)) {
                bitmap = android.graphics.BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            Bitmap loaded = bitmap;
            ThreadUtils.runOnMain(() -> {
                if (request == requestCounter && loaded != null) {
                    wallpaperBitmap = loaded;
                    binding.cropView.setBitmap(loaded);
                }
                setProgress(0, false);
            });
        });
    }

    public void restorePreview() {
        binding.cropView.setBitmap(wallpaperBitmap);
        binding.cropView.setDisplayBitmap(displayBitmap);
    }

    public void resetWallpaper() {
        WallpaperEditorFragment.recycleQuietly(displayBitmap);
        displayBitmap = null;
        wallpaperBitmap = null;
        binding.cropView.setBitmap(null);
    }
}
