package unnamed;

/** Told by a drawer dialog: it was closed (the drawer comes back), or a page of it was picked. */
public interface Consumer0 {
    void onResume();

    void setCurrentPage(int pageIndex);
}
