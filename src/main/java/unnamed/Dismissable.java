package unnamed;

import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A settings page as its container (MultiTypeHolder2.addPageView) builds it: attached to the
 * settings event bus, then its views made with the host as click listener (CompositeHolder.addViewToLayout
 * does the same for BaseSettingsPage).
 */
public interface Dismissable {
    void attach(EventBus bus);

    ViewBinding createBinding(Context context, View.OnClickListener host);
}
