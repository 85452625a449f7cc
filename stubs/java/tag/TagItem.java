package tag;

// Stand-in for the tag-sphere library's TagItem under the package that some callers use; it is
// the same tag as item.TagItem.
public class TagItem extends item.TagItem {
}
