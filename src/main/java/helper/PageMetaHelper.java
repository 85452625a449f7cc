package helper;

import meta.PageMeta;

/** Builds the meta of a new page in a space. */
public final class PageMetaHelper {

    /** A page of the given layout type at index in the space (container) with the given id. */
    public static PageMeta createPageMeta(long containerId, int layoutType, int index) {
        PageMeta meta = new PageMeta();
        meta.pageId = containerId;
        meta.type = layoutType;
        meta.index = index;
        return meta;
    }
}
