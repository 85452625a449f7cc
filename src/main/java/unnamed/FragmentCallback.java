package unnamed;

/**
 * A callback that keeps the fragment it serves: SearchFragment's list load (kind 0), and the
 * locked-apps and settings-list pages that BackgroundTask4 kinds 21 and 24 hand loaded items to.
 */
public final class FragmentCallback implements java.util.function.Supplier {
    public final int kind;
    public final Object fragment;

    public FragmentCallback(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Kind 0 as SearchFragment's HoloGridController work: the apps the drawer lists, loaded as
     * LabelTask kind 12 loads them.
     */
    @Override
    public Object get() {
        return LabelTask.loadApps((AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true));
    }
}
