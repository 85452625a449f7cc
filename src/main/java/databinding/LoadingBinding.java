package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import binding.ViewBinding;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lanravik.launcher.R;

/** Generated view binding of layout loading.xml: a field for each view with an id. */
public final class LoadingBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LinearProgressIndicator progressBar;

    private LoadingBinding(FrameLayout rootView, LinearProgressIndicator progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoadingBinding bind(View rootView) {
        LinearProgressIndicator progressBar = findRequired(rootView, R.id.progress_bar);
        return new LoadingBinding((FrameLayout) rootView, progressBar);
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
