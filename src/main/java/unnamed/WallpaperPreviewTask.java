/*
 * Hands a loaded wallpaper preview to a ThemePreviewFragment for a ThemeSource. run() clears the
 * loading state first. If the page is gone it recycles the bitmap, and if the bitmap is null it
 * reports a failure and dismisses. Otherwise it swaps the page's held bitmap, applies the accent
 * color, recomputes the theme JSON and shows the bitmap. The two public constructors differ only
 * in where subject and target come from.
 */
package unnamed;

import android.graphics.Bitmap;

import com.lanravik.launcher.R;

/** 更新壁纸预览 */
public final class WallpaperPreviewTask implements Runnable {
    public final Bitmap bitmap;
    public final int index;
    public final Integer tag;
    public final String mode;
    public final int wallpaperId;
    public final ThemePreviewSection callback;
    public final BackgroundTask3 owner;
    /** The draft (ThemeSource) and the page (ThemePreviewFragment) the preview was loaded for. */
    public final Object subject;
    public final Object target;

    public WallpaperPreviewTask(BackgroundTask3 owner, Bitmap bitmap, int index, Integer colorTag, String mode, int wallpaperId, ThemePreviewSection callback) {
        // The subject and target are copied from the owner, which is kept as well.
        this(owner.subject, owner.target, bitmap, index, colorTag, mode, wallpaperId, callback, owner);
    }

    /** TaskRunnable7 kind 13's form: the draft and the page handed over directly. */
    public WallpaperPreviewTask(Object subject, Object target, Bitmap bitmap, int index, Integer colorTag, String mode, int wallpaperId, ThemePreviewSection callback) {
        // run() reads only subject and target, never owner, so a null owner is harmless.
        this(subject, target, bitmap, index, colorTag, mode, wallpaperId, callback, null);
    }

    private WallpaperPreviewTask(Object subject, Object target, Bitmap bitmap, int index, Integer colorTag, String mode, int wallpaperId, ThemePreviewSection callback, BackgroundTask3 owner) {
        this.owner = owner;
        this.subject = subject;
        this.target = target;
        this.bitmap = bitmap;
        this.index = index;
        this.tag = colorTag;
        this.mode = mode;
        this.wallpaperId = wallpaperId;
        this.callback = callback;
    }

    @Override public void run() {
        ThemeSource tag = (ThemeSource)this.subject;
        ThemePreviewFragment owner = (ThemePreviewFragment)this.target;
        // Loading is cleared before any branch, so it resets on every outcome.
        owner.setLoading(false);
        if (owner.destroyed || owner.isActivityGone()) {
            // No page will display the bitmap, so it is recycled at once.
            ThemePreviewFragment.recycleBitmap(this.bitmap);
            return;
        }
        Bitmap bitmap = this.bitmap;
        if (bitmap == null) {
            ApkSigningBlockVerifier.dispatchIntEvent(R.string.launcher_studio_wallpaper_preview_failed);
            owner.dismissSheetOrFinish();
            return;
        }
        // The previous preview bitmap is recycled before the new one takes its slot.
        ThemePreviewFragment.recycleBitmap((Bitmap)owner.holder.third);
        owner.holder.third = null;
        owner.holder.third = bitmap;
        // The index given at construction is stored as the page's cachedWidth.
        owner.cachedWidth = this.index;
        // The manual accent applies only when a color tag was given and mode normalizes to
        // "manual"; a null tag always disables it.
        ThemePreviewFragment.applyAccent(owner, this.wallpaperId, this.tag != null && "manual".equals(ThemeColors.normalizeSource(this.mode)));
        // The theme JSON is recomputed before showBitmap, which receives it along with the
        // launcher style and the new bitmap.
        owner.themeJson = ThemeManager2.cachedThemeJson(tag, this.wallpaperId);
        TaggedHolder5 state = owner.holder;
        int id = tag.launcherStyle;
        Bitmap third = (Bitmap)state.third;
        int wallpaperId = this.wallpaperId;
        state.showBitmap(id, this.callback, third, wallpaperId, owner.themeJson);
    }
}
