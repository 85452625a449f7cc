package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import binding.ViewBinding;
import com.lanravik.launcher.R;

/** Generated view binding of layout edit_mode.xml: a field for each view with an id. */
public final class EditModeBinding implements ViewBinding {
    private final View rootView;
    public final FrameLayout contentPanel;
    public final TextView finishButton;

    private EditModeBinding(View rootView, FrameLayout contentPanel, TextView finishButton) {
        this.rootView = rootView;
        this.contentPanel = contentPanel;
        this.finishButton = finishButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static EditModeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.edit_mode, parent);
        return bind(parent);
    }

    public static EditModeBinding bind(View rootView) {
        FrameLayout contentPanel = findRequired(rootView, R.id.content_panel);
        TextView finishButton = findRequired(rootView, R.id.finish_button);
        return new EditModeBinding(rootView, contentPanel, finishButton);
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
