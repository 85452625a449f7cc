package unnamed;

/** Told of each launcher item view the factory creates, before the view is bound to its item. */
public interface ItemCreationListener {
    void onItemCreated(Deletable item);
}
