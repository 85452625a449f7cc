package listener;

import item.TagItem;

// Stand-in for the tag-sphere library's tap listener.
public interface OnTagTapListener {
    void onTagTap(TagItem tag);
}
