package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import binding.ViewBinding;
import com.lanravik.launcher.R;

/** Generated view binding of layout group_title.xml: a field for each view with an id. */
public final class GroupTitleBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView title;

    private GroupTitleBinding(FrameLayout rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static GroupTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GroupTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GroupTitleBinding bind(View rootView) {
        TextView title = findRequired(rootView, R.id.title);
        return new GroupTitleBinding((FrameLayout) rootView, title);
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
