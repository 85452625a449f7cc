package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import binding.ViewBinding;
import com.lanravik.launcher.R;

/** Generated view binding of layout search_bar.xml: a field for each view with an id. */
public final class SearchBarBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText searchBox;

    private SearchBarBinding(LinearLayout rootView, EditText searchBox) {
        this.rootView = rootView;
        this.searchBox = searchBox;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SearchBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchBarBinding bind(View rootView) {
        EditText searchBox = findRequired(rootView, R.id.search_box);
        return new SearchBarBinding((LinearLayout) rootView, searchBox);
    }

    /** The view with this id under root; a layout without it is a build fault, reported by its name. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T findRequired(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
