package listener;

// Stand-in for the tag-sphere library's long-press listener, under the name and method that
// some callers use.
public interface OnTagLongPressedListener {
    void onLongPressed(tag.TagItem pressed);
}
