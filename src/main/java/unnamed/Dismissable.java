package unnamed;

import android.content.Context;

import androidx.viewbinding.ViewBinding;

/**
 * A settings page as its container (MultiTypeHolder2.addPageView) builds it: attached to the
 * settings event bus, then its views made for the page manager that hosts it.
 */
public interface Dismissable {
    void attach(SettingsEventBus bus);

    ViewBinding createBinding(Context context, SettingsPageManager host);
}
