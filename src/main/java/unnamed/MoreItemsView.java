/*
 * Fills a dialog's item list with menu rows for one app. The rows are two fixed entries, an
 * optional toggle, an app details row, an extra app entry shown only for non-system packages, and
 * a closing launcher entry. Every row goes into the binding's quaternary LinearLayout, so the
 * order of the addView calls is the order on screen. Setting ignoreExcludedApps forces the toggle
 * to appear.
 */
package unnamed;

import android.widget.LinearLayout;

import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;

public final class MoreItemsView extends MinimalMenuView
{
    public boolean ignoreExcludedApps;

    public MoreItemsView(WindowHost activity, DialogView listener)
    {
        super(activity, listener);
    }

    @Override
    public void setupMoreItems(AppInfo vf)
    {
        // Width -1 is MATCH_PARENT, and the height comes from a dimension resource. The same
        // params object is reused for every row.
        LinearLayout.LayoutParams linerParams = new LinearLayout.LayoutParams(-1,
                LauncherUtils.getDimensionPixelSize2(R.dimen.common_dialog_item_height));
        DialogView listener;
        // The activity and the listener are read once, and the listener is assigned inside the
        // first constructor's argument list. Every later row reuses both.
        WindowHost activity0 = this.activity;
        ((LinearLayout) binding
                .quaternary).addView(
                new AppMenuItem(activity0,
                        listener =
                                this.listener,
                        vf,
                        0).createItemView(),
                linerParams);
        ((LinearLayout) binding
                .quaternary).addView(
                new LauncherMenuItem(activity0, listener,
                        1).createItemView(),
                linerParams);
        MinimalSettings settings = AppComponents.components
                .serviceContainer.getService(MinimalSettings.class);
        boolean showToggle;
        // The toggle is shown when ignoreExcludedApps is set, or when the app's data key is in the
        // excluded-apps set. A null or empty key means no toggle.
        if (ignoreExcludedApps)
        {
            showToggle = true;
        }
        else
        {
            String appKey = vf.getDataKey();
            if (appKey != null && !appKey.isEmpty())
            {
                showToggle = settings.getExcludedApps().contains(appKey);
            }
            else
            {
                showToggle = false;
            }
        }
        if (showToggle)
        {
            ((LinearLayout) binding
                    .quaternary).addView(new SuggestToggleItem(activity0,
                    listener, vf).createItemView(), linerParams);
        }
        ((LinearLayout) binding
                .quaternary).addView(
                new AppDetailsItem(activity0,
                        listener,
                        vf).createItemView(),
                linerParams);
        // Only packages that are not system apps get this extra AppMenuItem, which is built from
        // the package name with mode 1.
        if (!AppUtils.isSystemApp(vf.getPackageName()))
        {
            ((LinearLayout) binding
                    .quaternary).addView(
                    new AppMenuItem(activity0,
                            listener, vf.getPackageName(), 1)
                            .createItemView(),
                    linerParams);
        }
        ((LinearLayout) binding
                .quaternary).addView((new LauncherMenuItem(activity0,
                listener, 2))
                .createItemView(),
                linerParams);
    }
}
