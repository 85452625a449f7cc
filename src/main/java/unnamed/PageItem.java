package unnamed;

/**
 * One item shown in the pages view of the launcher layout; a folder is one kind (FolderPageItem).
 */
public class PageItem {
}
