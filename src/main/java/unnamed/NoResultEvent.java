package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

// One label's category request: the label, its update time and the shared countdown, handed to
// the category host; callback is the request's result listener.
public final class NoResultEvent implements ValueListener2 {
    public Object owner;
    public LauncherAppItem label;
    public long timestamp;
    public AtomicInteger remaining;
    public Object callback;

    /** The category found for the label (TaskRunner2 kind 2, from SharedState.updateCategories). */
    @Override
    public void onValue(AppCategory category) {
        SharedState pass = (SharedState) owner;
        AppLabelRepository.onCategoryResolved((AppLabelRepository) pass.store, label,
                new CategoryResult(category.categoryId, category.categoryKey, category.title),
                timestamp, remaining, (SharedStateHolder) pass.holder);
    }
}
