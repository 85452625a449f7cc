package unnamed;

/**
 * The style attributes a setting item view reads from its XML and binds to its view model.
 */
public class ItemViewModel {
    public Object primary;
}
