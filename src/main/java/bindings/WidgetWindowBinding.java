package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.ViewBinding;
import com.lanravik.launcher.R;

/** Generated view binding of layout widget_window.xml: a field for each view with an id. */
public final class WidgetWindowBinding implements ViewBinding {
    private final View rootView;
    public final View cover;
    public final ImageView detailIcon;
    public final TextView detailLabel;
    public final RecyclerView detailList;
    public final LinearLayout detailPanel;
    public final View dismissArea;
    public final RecyclerView sourceList;
    public final LinearLayout sourcePanel;

    private WidgetWindowBinding(View rootView, View cover, ImageView detailIcon, TextView detailLabel, RecyclerView detailList, LinearLayout detailPanel, View dismissArea, RecyclerView sourceList, LinearLayout sourcePanel) {
        this.rootView = rootView;
        this.cover = cover;
        this.detailIcon = detailIcon;
        this.detailLabel = detailLabel;
        this.detailList = detailList;
        this.detailPanel = detailPanel;
        this.dismissArea = dismissArea;
        this.sourceList = sourceList;
        this.sourcePanel = sourcePanel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static WidgetWindowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.widget_window, parent);
        return bind(parent);
    }

    public static WidgetWindowBinding bind(View rootView) {
        View cover = findRequired(rootView, R.id.cover);
        ImageView detailIcon = findRequired(rootView, R.id.detail_icon);
        TextView detailLabel = findRequired(rootView, R.id.detail_label);
        RecyclerView detailList = findRequired(rootView, R.id.detail_list);
        LinearLayout detailPanel = findRequired(rootView, R.id.detail_panel);
        View dismissArea = findRequired(rootView, R.id.dismiss_area);
        RecyclerView sourceList = findRequired(rootView, R.id.source_list);
        LinearLayout sourcePanel = findRequired(rootView, R.id.source_panel);
        return new WidgetWindowBinding(rootView, cover, detailIcon, detailLabel, detailList, detailPanel, dismissArea, sourceList, sourcePanel);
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
