package unnamed;

/** A wallpaper row of the picker list, over its bound views (image, copyright and info). */
public final class WallpaperItemHolder extends BaseViewHolder {
    public final TaggedHolder binding;

    public WallpaperItemHolder(TaggedHolder binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
