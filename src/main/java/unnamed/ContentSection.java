package unnamed;

/** A content section: its body, with one shared empty section (WallpaperStateUtils.orEmpty). */
public final class ContentSection {
    public static final ContentSection EMPTY = new ContentSection(new SectionBody());

    public final SectionBody body;

    public ContentSection(SectionBody body) {
        this.body = body;
    }
}
