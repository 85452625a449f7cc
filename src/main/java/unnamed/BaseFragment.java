package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page the launcher hosts in its own views. One built with the launcher (SearchResultsFragment2)
 * makes its views at once: onCreate, onCreateView then onViewCreated run in the constructor, before the
 * subclass's field initializers. A page shown from a layout (ProFeatureFragment) gets its view
 * from onCreateView(inflater, container), then onViewCreated(view).
 */
public abstract class BaseFragment {
    public final Object componentContext;
    public final Object hostContext;
    public AppLibraryAdapter adapter;
    public Object actionHandler;
    /** Work waiting for the host activity (TaskRunnable6 kind 12 checks it has one). */
    public Object pending;

    public BaseFragment() {
        componentContext = null;
        hostContext = null;
    }

    public BaseFragment(ComponentContext context) {
        componentContext = context;
        hostContext = context;
        onCreate();
        onCreateView();
        onViewCreated();
    }

    public void onCreate() {
    }

    public void onCreateView() {
    }

    public void onViewCreated() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onViewCreated(View view) {
    }

    /** Hands a result of an activity or IntentSender this page started to onActivityResult. */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    /** A page that starts an activity for a result overrides this. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The launcher activity this page runs in, null for a page shown from a layout. */
    public ComponentContext getHostActivity() {
        return (ComponentContext) hostContext;
    }
}
