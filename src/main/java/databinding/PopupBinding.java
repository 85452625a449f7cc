package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import binding.ViewBinding;
import com.lanravik.launcher.R;

/** Generated view binding of layout popup.xml: a field for each view with an id. */
public final class PopupBinding implements ViewBinding {
    private final View rootView;
    public final LinearLayout container;
    public final FrameLayout popupView;

    private PopupBinding(View rootView, LinearLayout container, FrameLayout popupView) {
        this.rootView = rootView;
        this.container = container;
        this.popupView = popupView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PopupBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.popup, parent);
        return bind(parent);
    }

    public static PopupBinding bind(View rootView) {
        LinearLayout container = findRequired(rootView, R.id.container);
        FrameLayout popupView = findRequired(rootView, R.id.popup_view);
        return new PopupBinding(rootView, container, popupView);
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
