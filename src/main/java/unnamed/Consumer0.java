package unnamed;

/** The app drawer's page hooks: the drawer came back, or a page (or a select result) was set. */
public interface Consumer0 {
    void onResume();

    void setCurrentPage(int pageIndex);
}
