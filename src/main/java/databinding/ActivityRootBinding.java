package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import binding.ViewBinding;
import com.lanravik.launcher.R;

/** Generated view binding of layout activity_root.xml: a field for each view with an id. */
public final class ActivityRootBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout contentContainer;
    public final PaddedViewBinding paddedView;

    private ActivityRootBinding(LinearLayout rootView, FrameLayout contentContainer, PaddedViewBinding paddedView) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.paddedView = paddedView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityRootBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRootBinding bind(View rootView) {
        FrameLayout contentContainer = findRequired(rootView, R.id.content_container);
        PaddedViewBinding paddedView = PaddedViewBinding.bind(findRequired(rootView, R.id.padded_view));
        return new ActivityRootBinding((LinearLayout) rootView, contentContainer, paddedView);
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
