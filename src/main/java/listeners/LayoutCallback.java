package listeners;

/** Told once a view has been laid out with a size. */
public interface LayoutCallback {
    void onLaidOut();
}
