package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

/** Generated view binding of layout media_control_panel.xml: a field for each view with an id. */
public final class PanelSettings implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView nextButton;
    public final ImageView playPauseButton;
    public final ImageView previousButton;
    public final TextView subtitleView;
    public final TextView titleView;

    private PanelSettings(LinearLayout rootView, ImageView nextButton, ImageView playPauseButton, ImageView previousButton, TextView subtitleView, TextView titleView) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.playPauseButton = playPauseButton;
        this.previousButton = previousButton;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PanelSettings inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PanelSettings inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.media_control_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PanelSettings bind(View rootView) {
        ImageView nextButton = findRequired(rootView, R.id.next_button);
        ImageView playPauseButton = findRequired(rootView, R.id.play_pause_button);
        ImageView previousButton = findRequired(rootView, R.id.previous_button);
        TextView subtitleView = findRequired(rootView, R.id.subtitle_view);
        TextView titleView = findRequired(rootView, R.id.title_view);
        return new PanelSettings((LinearLayout) rootView, nextButton, playPauseButton, previousButton, subtitleView, titleView);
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
