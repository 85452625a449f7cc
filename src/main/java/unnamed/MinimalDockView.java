package unnamed;

/** The minimal home's dock: a DockRenderView without the blurred render layer (inflateDockView and updateLayout skip it). */
public abstract class MinimalDockView extends DockRenderView {
    public MinimalDockView(BaseActivity activity) {
        super(activity);
    }
}
