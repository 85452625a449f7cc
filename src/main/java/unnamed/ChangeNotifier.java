package unnamed;

/**
 * Something that tells its listeners that its state changed.
 */
public interface ChangeNotifier {
    void notifyChanged();
}
