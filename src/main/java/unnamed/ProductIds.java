package unnamed;

/**
 * The subscription and in-app product ids in force; a blank id is held as null.
 */
public final class ProductIds {
    public final String subsId;
    public final String inAppId;

    public ProductIds(String subsId, String inAppId) {
        this.subsId = subsId;
        this.inAppId = inAppId;
    }
}
