package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Shows one recommended app, picked from the launch history; its adapter rebinds the label. */
public class RecommendAppsView extends FrameLayout {
    /** Binds the recommended app into the view, or hides the view when there is none. */
    public final class Adapter {
        public void notifyChanged() {
            if (recommendApp == null) {
                setVisibility(View.GONE);
                return;
            }
            label.setText(recommendApp.getPackageLabel());
            setVisibility(View.VISIBLE);
        }
    }

    public final TextView label;
    public final Adapter adapter = new Adapter();
    public AppInfo recommendApp;

    public RecommendAppsView(Context context) {
        super(context);
        label = new TextView(context);
        addView(label);
    }
}
