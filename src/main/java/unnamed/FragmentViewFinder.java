/*
 * Looks up views inside a fragment's current view. hasView lets callers check first, because
 * findView reports a failure through Logger6.fail when the fragment has no view.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class FragmentViewFinder extends ToastUtil {
    public final Fragment fragment;

    public FragmentViewFinder(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final View findView(int id) {
        Fragment fragment = this.fragment;
        View view = fragment.getView();
        if (view != null) {
            return view.findViewById(id);
        }
        Logger6.fail(fragment, " does not have a view", "Fragment ");
        // Returns null only if Logger6.fail comes back.
        return null;
    }

    @Override
    public final boolean hasView() {
        return this.fragment.getView() != null;
    }
}
