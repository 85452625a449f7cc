package unnamed;

import android.view.View;

public abstract class ViewDelegate {
    public ViewDelegate(View view) {}
    public ViewDelegate(WindowHost host) {}
    public ViewDelegate(int kind) {}
    public ViewDelegate(AbstractGridPresenter helper, GridLayoutHelper grid) {}
}
