package listener;

import item.TagItem;

// Stand-in for the tag-sphere library's long-press listener.
public interface OnTagLongPressListener {
    void onTagLongPress(TagItem tag);
}
