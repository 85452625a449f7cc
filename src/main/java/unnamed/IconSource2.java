package unnamed;

/** A source of shown icons that an item can be taken out of. */
public interface IconSource2 {
    void remove(LauncherItemEntity item);
}
