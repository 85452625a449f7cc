package bind;

/** Told once a folder's details view has been bound to its folder. */
public interface BindCallback {
    void onBound();
}
