package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.lanravik.ui.wrap.IconShapeDisplayView;

public final class ActionClickListener3 implements View.OnClickListener {
    public final int mode;
    public final StudioSwitchPanel presenter;
    public final EndIconHost navigator;
    // Mode 9, a saved custom shape's row of the icon shape view.
    public final IconShapeDisplayView shapeView;
    public final ShapeModel shape;
    public final RadioChoiceViews row;

    public ActionClickListener3(StudioSwitchPanel studioSwitchPanel, EndIconHost endIconHost, int i) {
        this.mode = i;
        this.presenter = studioSwitchPanel;
        this.navigator = endIconHost;
        this.shapeView = null;
        this.shape = null;
        this.row = null;
    }

    public ActionClickListener3(int mode, IconShapeDisplayView shapeView, ShapeModel shape, RadioChoiceViews row, boolean unused) {
        this.mode = mode;
        this.presenter = null;
        this.navigator = null;
        this.shapeView = shapeView;
        this.shape = shape;
        this.row = row;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        EndIconHost endIconHost = this.navigator;
        StudioSwitchPanel studioSwitchPanel = this.presenter;
        switch (i) {
            case 0:
                endIconHost.postAfterLayout(view, new PanelAction(studioSwitchPanel, 1));
                return;
            case 9: {
                // As a preset row (ClickDispatcher4 4): a new choice is marked without notifying,
                // then the listener is told the custom shape was picked.
                if (TextUtils.equals(shapeView.selectedShape, "custom") && TextUtils.equals(shapeView.selectedCustomKey, shape.id)) {
                    return;
                }
                shapeView.runWithoutNotify(new CapturingRunnable(3, shape, row, shapeView, false));
                EventListener2 listener = shapeView.iconShapeSelectedListener;
                if (listener != null) {
                    listener.onFailure(shape);
                }
                return;
            }
            default:
                endIconHost.postAfterLayout(view, new PanelAction(studioSwitchPanel, 0));
                return;
        }
    }
}
