package unnamed;

import binding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/** View binding of theme_wallpaper_picker_layout: the cloud wallpaper grid in its frame. */
public final class WallpaperPickerBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView grid;

    public WallpaperPickerBinding(FrameLayout rootView, RecyclerView grid) {
        this.rootView = rootView;
        this.grid = grid;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
