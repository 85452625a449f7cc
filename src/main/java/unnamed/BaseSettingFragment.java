package unnamed;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A settings page whose views come from a SettingBinding. It is refreshed each time its content
 * is resumed; bindClick runs an action when a row is clicked.
 */
public abstract class BaseSettingFragment extends BaseSettingsPage {
    @Override
    public abstract SettingBinding createBinding(LayoutInflater inflater);

    public abstract void onRefresh();

    @Override
    public void onResumeContent() {
        super.onResumeContent();
        onRefresh();
    }

    public void bindClick(View view, Runnable action) {
        setClickAction(view, action);
    }
}
