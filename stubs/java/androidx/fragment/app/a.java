package androidx.fragment.app;

// Stand-in for BackStackRecord under its short name: it collects fragment operations and commits
// them through a served FragmentTransaction of its manager. c holds the last fragment added.
public class a {
    public final FragmentManager a;
    public Fragment c;
    private final FragmentTransaction transaction;

    public a(FragmentManager manager) {
        this.a = manager;
        this.transaction = manager.beginTransaction();
    }

    /** Adds a fragment (opcmd 1 adds, 2 replaces, anything else adds). */
    public a e(int containerId, Fragment fragment, String tag, int opcmd) {
        if (opcmd == 2) {
            transaction.replace(containerId, fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
        c = fragment;
        return this;
    }

    /** Commits, allowing state loss or not. */
    public int d(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
