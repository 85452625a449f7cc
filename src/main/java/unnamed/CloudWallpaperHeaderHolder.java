package unnamed;

/** The header row of the cloud wallpaper list: its bound header views. */
public final class CloudWallpaperHeaderHolder extends BaseViewHolder {
    public final Padding binding;

    public CloudWallpaperHeaderHolder(Padding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
