// WallpaperStateUtils.orEmpty(ContentSection), moved out of it: another build's content-section helper (ContentSection.EMPTY, SectionBody.ensureMeasured/size), classes this version lacks; nothing calls it (`grep -rn "WallpaperStateUtils.orEmpty\|orEmpty(" src`: only Kotlin's String.orEmpty), so it stays out of the build (left-out.txt).
package unnamed;

final class WallpaperStateUtilsSectionCopy {
    /**
     * The body is measured before its size is read, and a zero size returns the shared EMPTY.
     */
    public static ContentSection orEmpty(final ContentSection section) {
        final SectionBody body = section.body;
        body.ensureMeasured();
        if (body.size > 0) {
            return section;
        }
        return ContentSection.EMPTY;
    }
}
