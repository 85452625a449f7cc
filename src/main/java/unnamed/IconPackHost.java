package unnamed;

import android.content.Context;
import android.widget.TextView;
import java.util.HashMap;

/** The icon pack page: the installed packs by package name, and the title it shows. */
public class IconPackHost {
    public final Context context;
    public final TextView titleView;
    public final HashMap<String, IconPackEntity> iconPacks = new HashMap<>();
    public int titleRes;

    public IconPackHost(Context context, TextView titleView) {
        this.context = context;
        this.titleView = titleView;
    }

    public static IconPackManager getAppQuery() {
        return ((ServiceRegistry) AppContainer.instance).get(IconPackManager.class);
    }

    public Context getContext() {
        return context;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
        if (titleView != null) titleView.setText(titleRes);
    }
}
