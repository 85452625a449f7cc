package unnamed;

import com.lanravik.launcher.R;

/**
 * Click action of the wallpaper settings entries: index 0 opens the built-in wallpapers page, any
 * other index the wallpaper chooser. Like FolderTitleTask it reports the entry's title id, which
 * the settings controller turns into navigation.
 */
public final class WallpaperEntryClickListener implements Runnable {
    public final SettingsPage2 owner;
    public final int index;

    public WallpaperEntryClickListener(SettingsPage2 owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        if (index == 0) {
            owner.notifyItemChanged(R.string.dna_builtin_wallpapers);
        } else {
            owner.notifyItemChanged(R.string.launcher_studio_choose_wallpaper_title);
        }
    }
}
