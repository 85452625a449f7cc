package unnamed;

/**
 * Posted to the main thread each time the cloud categorizer reports one more app: the category
 * card refreshes its progress.
 */
public final class CategoryProgressTask implements Runnable {
    public final CloudCategoryCard dialog;
    public final int quality;
    public final int reported;
    public final String categoryName;
    public final String packageName;
    public final int kind;

    public CategoryProgressTask(CloudCategoryCard dialog, int quality, int reported, String categoryName, String packageName, int kind) {
        this.dialog = dialog;
        this.quality = quality;
        this.reported = reported;
        this.categoryName = categoryName;
        this.packageName = packageName;
        this.kind = kind;
    }

    @Override
    public void run() {
        dialog.updateProgress();
    }
}
