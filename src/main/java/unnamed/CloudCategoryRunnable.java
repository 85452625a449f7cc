package unnamed;

/** Holds the cloud category card that a posted scroll acts on. */
public final class CloudCategoryRunnable {
    public final CloudCategoryCard owner;

    public CloudCategoryRunnable(CloudCategoryCard owner) {
        this.owner = owner;
    }
}
