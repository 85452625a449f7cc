package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.ViewBinding;
import com.lanravik.launcher.R;

/** Generated view binding of layout agenda.xml: a field for each view with an id. */
public final class AgendaBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView primaryText;
    public final TextView secondaryText;

    private AgendaBinding(LinearLayout rootView, TextView primaryText, TextView secondaryText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AgendaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AgendaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.agenda, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AgendaBinding bind(View rootView) {
        TextView primaryText = findRequired(rootView, R.id.primary_text);
        TextView secondaryText = findRequired(rootView, R.id.secondary_text);
        return new AgendaBinding((LinearLayout) rootView, primaryText, secondaryText);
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
