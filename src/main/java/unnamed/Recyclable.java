package unnamed;

/** Marks a page or view that its host may keep and reuse (SavableView adds what it saves). */
public interface Recyclable {
    /** A drag of the view starts or ends. */
    default void onDragStart() {
    }

    default void onDragEnd() {
    }

    /** The folder the view shows is opened or closed. */
    default void onFolderOpen() {
    }

    default void onFolderClose() {
    }
}
