package unnamed;

import android.view.View;

public final class ActionClickListener3 implements View.OnClickListener {
    public final int mode;
    public final StudioSwitchPanel presenter;
    public final EndIconHost navigator;

    public ActionClickListener3(StudioSwitchPanel studioSwitchPanel, EndIconHost endIconHost, int i) {
        this.mode = i;
        this.presenter = studioSwitchPanel;
        this.navigator = endIconHost;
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
            default:
                endIconHost.postAfterLayout(view, new PanelAction(studioSwitchPanel, 0));
                return;
        }
    }
}
