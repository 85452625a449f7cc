package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.lanravik.adapter.ui.item.impl.other.inappwidget.impl.battery.MultiBatteryView;

/**
 * View binding of battery_widget_layout: the frame and the battery view in it.
 */
public final class BatteryWidgetBinding implements ContentBinding {
    public final FrameLayout root;
    public final MultiBatteryView multiBatteryView;

    public BatteryWidgetBinding(FrameLayout root, MultiBatteryView multiBatteryView) {
        this.root = root;
        this.multiBatteryView = multiBatteryView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
