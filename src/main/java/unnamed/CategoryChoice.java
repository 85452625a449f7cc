package unnamed;

/**
 * The category picked for an app in the category picker: the app category code stored on the
 * app item.
 */
public final class CategoryChoice {
    public final int category;

    public CategoryChoice(int category) {
        this.category = category;
    }
}
