package align;

/**
 * The part of a page's alignment helper that follows the page's size: updateExtent gets the
 * extent the items are aligned within (GlanceContainer passes its width plus its grid row on each
 * size change).
 */
public interface AlignHelper {
    void updateExtent(int extent);
}
