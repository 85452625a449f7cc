package search;

/** Marks a window that search results are shown in (SearchWindow); it asks nothing of it. */
public interface SearchListener {
}
