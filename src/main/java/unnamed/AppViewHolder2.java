/*
 * Holds one app row's views, looked up once by id from the row view: an icon, a label, a subtitle
 * and a MaterialSwitch, plus the ImageStore adapter passed in. packageName is not set by the
 * constructor, so it starts null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class AppViewHolder2 extends BaseViewHolder {
    public final ImageStore adapter;
    public final ImageView icon;
    public final TextView label;
    public String packageName;
    public final MaterialSwitch lockedSwitch;
    public final TextView subtitle;

    public AppViewHolder2(final ImageStore adapter, final View view) {
        super(view);
        this.adapter = adapter;
        this.icon = view.findViewById(R.id.app_icon);
        this.label = view.findViewById(R.id.app_label);
        this.subtitle = view.findViewById(R.id.app_subtitle);
        this.lockedSwitch = view.findViewById(R.id.app_locked_switch);
    }
}
