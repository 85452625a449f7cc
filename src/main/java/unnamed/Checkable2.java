package unnamed;

public interface Checkable2 {

    /**
     * A shared instance, created once when the interface is first initialized.
     */
    Cache EMPTY = new Cache(0);

    boolean isEnabled();
}
