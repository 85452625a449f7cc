package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import binding.ViewBinding;
import com.lanravik.launcher.R;

/** Generated view binding of layout padded_view.xml: a field for each view with an id. */
public final class PaddedViewBinding implements ViewBinding {
    private final FrameLayout rootView;

    private PaddedViewBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static PaddedViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PaddedViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.padded_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PaddedViewBinding bind(View rootView) {
        return new PaddedViewBinding((FrameLayout) rootView);
    }
}
