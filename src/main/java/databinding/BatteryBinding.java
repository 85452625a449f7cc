package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import binding.ViewBinding;
import com.lanravik.adapter.ui.item.impl.other.inappwidget.impl.battery.MultiBatteryView;
import com.lanravik.launcher.R;

/** Generated view binding of layout battery.xml: a field for each view with an id. */
public final class BatteryBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final MultiBatteryView batteryView;

    private BatteryBinding(FrameLayout rootView, MultiBatteryView batteryView) {
        this.rootView = rootView;
        this.batteryView = batteryView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BatteryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BatteryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.battery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BatteryBinding bind(View rootView) {
        MultiBatteryView batteryView = findRequired(rootView, R.id.battery_view);
        return new BatteryBinding((FrameLayout) rootView, batteryView);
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
