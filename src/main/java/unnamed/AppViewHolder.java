/*
 * Looks up one app row's icon, label, subtitle and lock switch once at construction and keeps the
 * adapter that made the row, so binding code can reach all of them without further view lookups.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;

public final class AppViewHolder extends BaseViewHolder {
    public final ImageView appIcon;
    public final TextView appLabel;
    public final TextView appSubtitle;
    public final CompoundButton lockedSwitch;

    public final ContactAdapter adapter;

    public AppViewHolder(ContactAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.appIcon = (ImageView)view.findViewById(R.id.app_icon);
        this.appLabel = (TextView)view.findViewById(R.id.app_label);
        this.appSubtitle = (TextView)view.findViewById(R.id.app_subtitle);
        this.lockedSwitch = (CompoundButton)view.findViewById(R.id.app_locked_switch);
        // Turns 5 dp into pixels, so at density 2.0 the icon gets Math.round(10.0) = 10 px of
        // padding on each side.
        int padding = Math.round(view.getResources().getDisplayMetrics().density * 5.0F);
        this.appIcon.setPadding(padding, padding, padding, padding);
    }
}
