package unnamed;

import android.view.View;

import binding.ViewBinding;

import com.lanravik.launcher.wallpaper.ThemeWallpaperCropView;

/** View binding of the wallpaper page: its root, the crop view and the colour preview. */
public final class WallpaperPageBinding implements ViewBinding {
    public final View root;
    public final ThemeWallpaperCropView cropView;
    public final View colorPreview;

    public WallpaperPageBinding(View root, ThemeWallpaperCropView cropView, View colorPreview) {
        this.root = root;
        this.cropView = cropView;
        this.colorPreview = colorPreview;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
