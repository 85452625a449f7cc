/*
 * Holds an app row's icon, label, subtitle and lock switch, which are looked up once in the
 * constructor, together with an image store and the row's package name.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class AppRowHolder extends ViewHolderBase {
    public final ImageView icon;
    public final TextView labelView;
    public final TextView subtitleView;
    public final MaterialSwitch lockSwitch;
    public String packageName;
    public final ImageStore selector;

    public AppRowHolder(ImageStore selector, View view) {
        super(view);
        this.selector = selector;

        // Each cast assumes that the row layout defines these ids with these view types;
        // findViewById returns null for an id the layout lacks.
        this.icon = (ImageView) view.findViewById(R.id.app_icon);

        this.labelView = (TextView) view.findViewById(R.id.app_label);

        this.subtitleView = (TextView) view.findViewById(R.id.app_subtitle);

        this.lockSwitch = (MaterialSwitch) view.findViewById(R.id.app_locked_switch);
    }


}
