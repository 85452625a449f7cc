package unnamed;

/** Told when a child starts or stops wobbling. */
public interface ParentCallback {
    void onWobblingChanged(boolean wobbling);
}
