package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Views of an app cell whose icon shows a placeholder colour until it is loaded: the root, the
 * icon and the title.
 */
public final class PlaceholderIconHolder {
    public final View root;
    public final AppCompatImageView icon;
    public final TextView title;

    public PlaceholderIconHolder(View root, AppCompatImageView icon, TextView title) {
        this.root = root;
        this.icon = icon;
        this.title = title;
    }
}
