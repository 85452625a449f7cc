package unnamed;

/**
 * One theme of the featured carousel: its texts and two tags, the shown download and like counts,
 * its id and the launcher category it belongs to.
 */
public final class FeaturedTheme {
    public final int titleRes;
    public final int descRes;
    public final int tagOneRes;
    public final int tagTwoRes;
    public final String downloadCount;
    public final String likeCount;
    public final int themeId;
    public final int category;

    public FeaturedTheme(int titleRes, int descRes, int tagOneRes, int tagTwoRes, String downloadCount, String likeCount,
            int themeId, int category) {
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.tagOneRes = tagOneRes;
        this.tagTwoRes = tagTwoRes;
        this.downloadCount = downloadCount;
        this.likeCount = likeCount;
        this.themeId = themeId;
        this.category = category;
    }
}
