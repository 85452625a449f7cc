/*
 * Holds one list row for an app: the constructor looks up the icon, label, subtitle, hidden
 * switch, unhide button and open button by id once, so binding code can reuse them without
 * searching the view tree again. It also keeps the passed DrawableCache and a slot for the app's
 * name.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class AppItemViewHolder2 extends BaseViewHolder {
    public final DrawableCache adapter;
    /**
     * The constructor does not set this, so it stays null until a caller assigns it.
     */
    public String appName;
    public final ImageView iconView;
    public final TextView labelView;
    public final TextView subtitleView;
    public final MaterialSwitch hiddenSwitch;
    public final View unhideButton;
    public final MaterialButton openButton;

    public AppItemViewHolder2(DrawableCache threadPool, View view) {
        super(view);
        this.adapter = threadPool;
        // Each lookup runs once per holder. A missing id leaves the field null, and a view of
        // another type makes the cast throw ClassCastException.
        this.iconView = (ImageView) view.findViewById(R.id.app_icon);
        this.labelView = (TextView) view.findViewById(R.id.app_label);
        this.subtitleView = (TextView) view.findViewById(R.id.app_subtitle);
        this.hiddenSwitch = (MaterialSwitch) view.findViewById(R.id.app_hidden_switch);
        this.unhideButton = view.findViewById(R.id.app_unhide_button);
        this.openButton = (MaterialButton) view.findViewById(R.id.app_open_button);
    }
}
