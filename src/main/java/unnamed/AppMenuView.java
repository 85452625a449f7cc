/*
 * Builds a vertical app menu by inflating a layout into itself. It then finds five required child
 * views and bundles them into the SharedStateHolder kept in binding. setupView fills the menu for
 * one app in a fixed order: the header, then the shortcuts, then the items a subclass adds. The
 * header and shortcut steps each give two actions to a TaskDispatcher2 and then call dispatch.
 * Each step reads its views from binding, so binding must be built before any setup call, and the
 * constructor ensures that.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.R;

public abstract class AppMenuView extends LinearLayoutCompat {
    public final BaseActivity activity;
    public final DialogView listener;
    public final SharedStateHolder binding;

    /**
     * The context is cast to BaseActivity twice: once for the superclass and once for the activity
     * field, so it must be a BaseActivity.
     */
    public AppMenuView(ComponentContext ctx, DialogView listener) {
        super((BaseActivity) ctx);
        this.activity = (BaseActivity) ctx;
        this.listener = listener;
        this.setOrientation(VERTICAL);
        LayoutInflater.from(this.getContext()).inflate(R.layout.minimal_menu_layout, this);
        // requiredId always holds the ID being looked up, so a failed lookup reports the first
        // missing view. For example, if more_container is absent, the report names more_container
        // and the later IDs are never checked.
        int requiredId = R.id.app_info;
        ImageView appInfo = (ImageView) ViewFinder2.findViewByIdRecursive(this, R.id.app_info);
        if (appInfo != null) {
            requiredId = R.id.app_layout;
            View appLayoutRoot = ViewFinder2.findViewByIdRecursive(this, R.id.app_layout);
            if (appLayoutRoot != null) {
                TaggedHolder appLayoutBinding = TaggedHolder.bind(appLayoutRoot);
                requiredId = R.id.more_container;
                LinearLayout moreContainer = (LinearLayout) ViewFinder2.findViewByIdRecursive(this, R.id.more_container);
                if (moreContainer != null) {
                    requiredId = R.id.shortcut_container;
                    LinearLayout shortcutContainer = (LinearLayout) ViewFinder2.findViewByIdRecursive(this, R.id.shortcut_container);
                    if (shortcutContainer != null) {
                        requiredId = R.id.shortcut_divider;
                        View shortcutDivider = ViewFinder2.findViewByIdRecursive(this, R.id.shortcut_divider);
                        if (shortcutDivider != null) {
                            // The early return skips the error path below, so reaching that path
                            // means one of the five lookups returned null.
                            this.binding = new SharedStateHolder(this, appInfo, appLayoutBinding, moreContainer, shortcutContainer, shortcutDivider, 12, false);
                            return;
                        }
                    }
                }
            }
        }
        // The resource name of the missing ID is reported, and then the constructor throws, so no
        // instance exists without all five views.
        String missingId = this.getResources().getResourceName(requiredId);
        ErrorReporter5.report("Missing required view with ID: ".concat(missingId));
        throw null;
    }

    /**
     * Sets the header text from the item's display label, makes it bold, and scales its pixel size
     * by 1.27, so 40px becomes 50.8px. The scale uses the current size, so calling this again on
     * the same view enlarges the text again.
     */
    public void setupAppInfo(AppInfo item) {
        SharedStateHolder b = this.binding;
        ((TextView)((TaggedHolder)b.tertiary).fourth).setText(item.getDisplayLabel());
        TextView tv = (TextView)((TaggedHolder)b.tertiary).fourth;
        tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
        tv = (TextView)((TaggedHolder)b.tertiary).fourth;
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * 1.27f);
        ((TextView)((TaggedHolder)b.tertiary).second).setVisibility(View.GONE);
        ExecutorHolder handler = ThreadUtils.mainHandler;
        // Both actions are set on the dispatcher's secondary and primary fields before dispatch
        // runs.
        TaskDispatcher2 dispatcher = new TaskDispatcher2(2);
        dispatcher.secondary = new ClickAction2(1, this, item);
        dispatcher.primary = new DrawableConsumer(1, this);
        dispatcher.dispatch();
        ((ImageView)b.secondary).setOnClickListener(new SwitchClickListener(10, this, item));
    }

    /**
     * Hides one view in the holder, then dispatches a pair of actions built for this item, in the
     * same way as setupAppInfo.
     */
    public void setupAppShortcuts(AppInfo item) {
        SharedStateHolder b = this.binding;
        ((View)b.senary).setVisibility(View.GONE);
        ExecutorHolder handler = ThreadUtils.mainHandler;
        TaskDispatcher2 dispatcher = new TaskDispatcher2(2);
        dispatcher.secondary = new ShortcutClickAction(item, 0);
        dispatcher.primary = new ResultDispatcher(0, this, item);
        dispatcher.dispatch();
    }

    /**
     * Subclasses supply the remaining entries; setupView calls this last, after the header and
     * shortcuts are set up.
     */
    public abstract void setupMoreItems(AppInfo item);

    public void setupView(AppInfo item) {
        this.setupAppInfo(item);
        this.setupAppShortcuts(item);
        this.setupMoreItems(item);
    }
}
