/*
 * Binds an app item to a list row by setting its label and starting an asynchronous icon load.
 * Each load is tagged with a per-holder request counter and sent to the row's icon view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.adapter.notification.dot.BadgeImageView;

public abstract class IconItemHolder extends ViewHolderBase {

    public int requestCount = 0;

    public final WindowHost host;

    public IconItemHolder(WindowHost host, View itemView) {
        super(itemView);
        this.host = host;
    }

    public void bindItem(AppInfo item) {
        TextView titleView = getTitleView();
        ImageView iconView = getIconView();
        if (titleView != null) {
            titleView.setText(item.getDisplayLabel());
        }
        if (iconView != null) {
            // Each bind takes a new sequence number, and the result callback receives it together
            // with the target view.
            int cnt = ++requestCount;
            // Clearing the drawable first keeps a recycled row from showing the previous item's
            // icon while the new load runs.
            iconView.setImageDrawable(null);
            HoloGridController task = new HoloGridController(25, false);
            task.holder = new ClickAction2(4, this, item);
            task.data = new ImageResultCallback(this, cnt, iconView, 1);
            task.start();
            // Badge views are keyed by user id and package name. Items without a package get a
            // null key.
            if (iconView instanceof BadgeImageView) {
                String packageName = item.getPackageName();
                ((BadgeImageView) iconView).setPackageName(packageName != null ? ApkSigningBlockVerifier.buildLongKey(item.getUserId(), packageName) : null);
            }
        }
    }

    public abstract ImageView getIconView();
    public abstract TextView getTitleView();
}
