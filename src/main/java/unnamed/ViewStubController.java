package unnamed;

import binding.ViewBinding;

import android.view.ViewStub;

/**
 * Controller of one mode's settings panel inside a settings page, held in a ViewStub until the
 * panel is first started. start inflates the stub through inflateView and binds the views once;
 * later starts refresh them. release detaches the panel; pause leaves it as it is.
 */
public abstract class ViewStubController {
    /** The ViewStub that holds the panel's layout, typed loosely as its subclasses read it. */
    public final Object stub;
    /** The settings page that shows the panel. */
    public final Object page;
    /** The panel's binding, set by the first start. */
    public ViewBinding binding;
    public boolean started;

    public ViewStubController(ViewStub stub, Object page) {
        this.stub = stub;
        this.page = page;
    }

    /** Inflates the stub and binds the panel's views. */
    public abstract ViewBinding inflateView();

    /** Sets up the freshly bound views. */
    public abstract void bindViews();

    /** Reloads the views from the stored settings when the panel is shown again. */
    public void onRefresh() {
    }

    public void onPause() {
    }

    public void onDetach() {
    }

    /** Returns true when the panel handled the back press. */
    public boolean onBackPressed() {
        return false;
    }

    /** Makes a row of the panel run listener when clicked. */
    public final void setItemClickListener(android.view.View view, android.view.View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public final void start() {
        if (this.binding == null) {
            this.binding = inflateView();
            bindViews();
        } else {
            onRefresh();
        }
        this.started = true;
    }

    public final void pause() {
        if (this.started) {
            onPause();
        }
    }

    public final void release() {
        if (this.binding != null && this.started) {
            this.started = false;
            onDetach();
        }
    }
}
