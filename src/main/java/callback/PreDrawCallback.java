package callback;

/** Told once, just before a view is next drawn (FolderDetailsView binds its folder then). */
public interface PreDrawCallback {
    void onPreDraw();
}
