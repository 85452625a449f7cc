package unnamed;

/** Told when a category page is bound and when it is detached. */
public interface CategoryLifecycle {
    void onBind(AppCategory category);

    void onDetach(AppCategory category);
}
