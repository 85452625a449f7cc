// Kind 28 of DispatchRunnable5 and applyWallpaper(), which only it calls, moved out of them: another version's wallpaper-editor load result (reads a WallpaperLoadCallback, constructed nowhere, and a Logger5 palette's color, which this version's Logger5 lacks); this version's ValuePresenter.applyWallpaperUri loads and shows the bitmap itself. `grep -rn "new DispatchRunnable5(" src` builds no kind 28, so it stays out of the build (left-out.txt).
package unnamed;

final class DispatchRunnable5Kind28 {
    public final void run() {
        switch (taskId) {
            case 28: {
                applyWallpaper();
                return;
            }
        }
    }

    /**
     * Shows a loaded wallpaper in the crop view, or reports that loading failed.
     */
    private void applyWallpaper() {
        StateHolder2 result = (StateHolder2) payload;
        ValuePresenter presenter = (ValuePresenter) ((WallpaperLoadCallback) owner).presenter;
        // The progress indicator is hidden first, so that it is cleared on every path, including
        // failure and a released presenter.
        presenter.setProgress(0, false);
        if (presenter.released || ValuePresenter.isGone(presenter)) {
            // A presenter that is released or gone will not use the bitmap, so it is recycled
            // right away.
            if (result != null) {
                ((Bitmap) result.data).recycle();
            }
            return;
        }
        if (result != null) {
            // Both bitmaps held so far are recycled before the new one is stored, so the crop view
            // never keeps a reference to a recycled bitmap.
            WallpaperEditorFragment.recycleQuietly(presenter.displayBitmap);
            presenter.displayBitmap = null;
            Bitmap previous = presenter.wallpaperBitmap;
            if (previous != null && !previous.isRecycled()) {
                presenter.wallpaperBitmap.recycle();
            }
            presenter.wallpaperBitmap = (Bitmap) result.data;

            ThemeWallpaperCropView cropView = ((WallpaperPageBinding) presenter.binding).cropView;
            DisplayMetrics metrics = presenter.getHostContext().getResources().getDisplayMetrics();
            int height = metrics.heightPixels;
            // The crop ratio follows the screen's width to height. For example, 1080 x 2400 gives
            // 0.45. A height of 0 or less falls back to 0.5625, which is 9:16.
            float ratio = height <= 0 ? 0.5625F : (float) metrics.widthPixels / height;
            cropView.setCropAspectRatio(ratio);

            ((WallpaperPageBinding) presenter.binding).cropView.setBitmap(presenter.wallpaperBitmap);

            int pendingCrop = presenter.pendingCrop;
            // Only a positive pending crop is applied.
            if (pendingCrop > 0) {
                ValuePresenter.applyPendingCrop(presenter, pendingCrop);
            }
            Logger5 palette = (Logger5) result.extra;
            if (palette != null) {
                int brightText = ValuePresenter.adjustColor(palette.color);
                presenter.setAccentColor(brightText);
                Context context = presenter.getHostContext();
                if (context instanceof LauncherSettings) {
                    LauncherSettings activity = (LauncherSettings) context;
                    // The status color is adjustColor applied a second time, to a value that has
                    // already been adjusted once.
                    int statusColor = ValuePresenter.adjustColor(brightText);
                    activity.updatePageColor(statusColor);
                }
                ((WallpaperPageBinding) presenter.binding).colorPreview.setBackground(
                        ValuePresenter.roundedBackground(ColorMath.withAlpha(brightText, 184), 14.0F));
            }
            return;
        }
        // A null result means loading failed. The user is told, and the wallpaper is reset.
        ToastUtil.show(R.string.launcher_studio_wallpaper_set_failed);
        presenter.resetWallpaper();
    }
}
