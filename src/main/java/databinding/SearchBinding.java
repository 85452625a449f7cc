package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import binding.ViewBinding;
import com.lanravik.launcher.R;

/** Generated view binding of layout search.xml: a field for each view with an id. */
public final class SearchBinding implements ViewBinding {
    private final View rootView;

    private SearchBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.search, parent);
        return bind(parent);
    }

    public static SearchBinding bind(View rootView) {
        return new SearchBinding(rootView);
    }
}
