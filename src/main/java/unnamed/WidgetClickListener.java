package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;

/**
 * A widget-stack editor row's options button (kinds 3 and 11): opens the widget's configure
 * screen through the launcher's widget host, as MultiRoleHolder 27 does for a placed widget.
 */
public final class WidgetClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final Object entry;
    public final LauncherItemEntity item;
    public final int kind;

    public WidgetClickListener(RecyclerView.Adapter adapter, Object entry, LauncherItemEntity item, int kind) {
        this.adapter = adapter;
        this.entry = entry;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Object context = WidgetActionListener.moduleOf(this.adapter).context;
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        try {
            // A negative request code asks for no result: the widget is already placed.
            new WidgetHost(activity.getApplicationContext(), 777)
                    .startAppWidgetConfigureActivityForResult(activity, this.item.appWidgetId, 0, -1, null);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(R.string.activity_not_found);
        }
    }
}
