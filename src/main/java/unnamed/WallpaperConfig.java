package unnamed;

import java.util.ArrayList;
import java.util.List;

public class WallpaperConfig {

    @JsonKey("category")
    public ItemHeader category;

    @JsonKey("schemaVersion")
    public int schemaVersion;

    @JsonKey("wallpapers")
    public List<WallpaperItem> wallpapers = new ArrayList<>();
}
