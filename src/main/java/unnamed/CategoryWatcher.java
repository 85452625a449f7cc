package unnamed;

/**
 * A category-store listener chosen by kind. Kind 1: the retro skin page's app loader (listener)
 * reloads when the categories change, since its app list carries them.
 */
public final class CategoryWatcher implements CategoryListener {
    public final int kind;
    public final Object listener;

    public CategoryWatcher(int kind, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onCategoryUpdated(AppCategory category) {
        onCategoriesChanged();
    }

    @Override
    public void onCategoriesChanged() {
        if (kind == 1) {
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    ((PendingLoader) listener).reload();
                }
            });
        }
    }
}
