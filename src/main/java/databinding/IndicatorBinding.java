package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import binding.ViewBinding;
import com.lanravik.launcher.R;

/** Generated view binding of layout indicator.xml: a field for each view with an id. */
public final class IndicatorBinding implements ViewBinding {
    private final View rootView;
    public final LinearLayout dotContainer;

    private IndicatorBinding(View rootView, LinearLayout dotContainer) {
        this.rootView = rootView;
        this.dotContainer = dotContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static IndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.indicator, parent);
        return bind(parent);
    }

    public static IndicatorBinding bind(View rootView) {
        LinearLayout dotContainer = findRequired(rootView, R.id.dot_container);
        return new IndicatorBinding(rootView, dotContainer);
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
