/*
 * Widget with edit and delete corners whose content is the inflated battery layout; onInitData and
 * onSizeChanged both cast contentView to BatteryWidgetBinding. Initialisation shows a single phone
 * item at level 50. Each size change makes the battery view a square at 92% of the widget's
 * smaller side.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lanravik.adapter.ui.item.impl.other.inappwidget.impl.battery.MultiBatteryView;
import com.lanravik.launcher.R;

import java.util.ArrayList;

public final class MultiBatteryWidget extends EditDeleteCornerView {

	public MultiBatteryWidget(Context context) {
		super(context);
	}

	@Override
	public final void onInitData() {
		super.onInitData();
		Drawable phoneIcon = DrawableLoader.getDrawable(this.getContext(), R.drawable.ic_phone);
		ArrayList items = new ArrayList();
		items.add(new BatteryItem(phoneIcon, 50));
		((BatteryWidgetBinding) this.contentView).multiBatteryView.setBatteryItems(items);
	}

	@Override
	public final ContentBinding createContentBinding() {
		View view = LayoutInflater.from(this.getContext()).inflate(R.layout.battery_widget_layout, null, false);
		FrameLayout root = (FrameLayout) view;
		int viewId = R.id.multiBatteryView;
		// The view is searched recursively; if it is missing, the error is reported with the
		// resource name and null is returned instead of a binding.
		MultiBatteryView batteryView = (MultiBatteryView) ViewFinder2.findViewByIdRecursive(view, viewId);
		if (batteryView != null) {
			return new BatteryWidgetBinding(root, batteryView);
		}

		ErrorReporter5.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
		return null;
	}

	@Override
	public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		View batteryView = ((BatteryWidgetBinding) this.contentView).multiBatteryView;
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) batteryView.getLayoutParams();
		// The width parameter is reused for the new side length, for example a 200 by 150 widget
		// gives 150 × 0.92 = 138 for both width and height.
		width = (int) (Math.min(width, height) * 0.92F);
		layoutParams.height = width;
		layoutParams.width = width;
		// The changed params are passed to a posted task rather than applied to the view within
		// this call.
		this.post(new fc7(21, batteryView, layoutParams));
	}
}
