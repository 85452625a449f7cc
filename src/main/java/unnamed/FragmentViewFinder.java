package unnamed;

import android.view.View;

public final class FragmentViewFinder extends ToastUtil {
    public final BaseFragment fragment;

    public FragmentViewFinder(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final View findView(int id) {
        BaseFragment fragment = this.fragment;
        View view = fragment.view;
        if (view != null) {
            return view.findViewById(id);
        }
        Logger6.fail(fragment, " does not have a view", "Fragment ");
        return null;
    }

    @Override
    public final boolean hasView() {
        return this.fragment.view != null;
    }
}
