package unnamed;

/** Makes the consent storage SharedState that the form environment is built over (SharedState.create). */
public interface StorageManager2 {
    SharedState create();
}
