package listener;

import item.TagItem;

// Stand-in for the tag-sphere library's tap listener. Callers implement it under one of two
// method names; a tap reaches whichever one is implemented.
public interface OnTagTapListener {
    default void onTagTap(TagItem tapped) {
        if (tapped instanceof tag.TagItem) {
            onTap((tag.TagItem) tapped);
        }
    }

    default void onTap(tag.TagItem tapped) {
    }
}
