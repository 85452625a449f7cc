package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One app's cloud category lookup (GridLayoutResult's category pass hands it to TaskRunner2 kind
 * 2): the category found for the app's store category is stored on the app through
 * AppLabelRepository.onCategoryResolved, which counts the shared counter down and finishes the
 * pass at zero.
 */
public final class CategoryFetchCallback implements ValueListener2 {
    /** The pass: its third is the SharedStateHolder, its fourth the AppLabelRepository. */
    public GridLayoutResult owner;
    public LauncherAppItem item;
    public long timestamp;
    public AtomicInteger remaining;

    @Override
    public void onValue(AppCategory category) {
        AppLabelRepository.onCategoryResolved((AppLabelRepository) owner.fourth, item,
                new CategoryResult(category.categoryId, category.categoryKey, category.title),
                timestamp, remaining, (SharedStateHolder) owner.third);
    }

    /** The other answer ManagerImpl hands on (its onDispatch): the same category result. */
    public void onDispatch(AppCategory category) {
        onValue(category);
    }
}
