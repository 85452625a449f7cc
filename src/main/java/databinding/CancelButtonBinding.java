package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import binding.ViewBinding;
import com.lanravik.launcher.R;

/** Generated view binding of layout cancel_button.xml: a field for each view with an id. */
public final class CancelButtonBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView cancel;

    private CancelButtonBinding(FrameLayout rootView, TextView cancel) {
        this.rootView = rootView;
        this.cancel = cancel;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static CancelButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CancelButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cancel_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CancelButtonBinding bind(View rootView) {
        TextView cancel = findRequired(rootView, R.id.cancel);
        return new CancelButtonBinding((FrameLayout) rootView, cancel);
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
