package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import binding.ViewBinding;
import com.lanravik.launcher.R;

/** Generated view binding of layout home_pinned_app_snapshot.xml: a field for each view with an id. */
public final class HomePinnedAppSnapshotBinding implements ViewBinding {
    private final View rootView;

    private HomePinnedAppSnapshotBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static HomePinnedAppSnapshotBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.home_pinned_app_snapshot, parent);
        return bind(parent);
    }

    public static HomePinnedAppSnapshotBinding bind(View rootView) {
        return new HomePinnedAppSnapshotBinding(rootView);
    }
}
