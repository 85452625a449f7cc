package unnamed;

/** The item store of a LauncherModel (MultiDispatcher.save): saver writes edited items. */
public final class ItemRepository {
    public final ItemSaver saver = new ItemSaver();
}
