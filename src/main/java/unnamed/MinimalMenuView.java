/*
 * Abstract menu view that inflates a fixed layout, binds its required children into a
 * ContainerHolder, and fills them for one app. setupView writes the header, starts a
 * shortcut-loading task, and then lets the subclass add its own items. Every setup method reads
 * binding, so they all rely on a successful constructor.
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
import androidx.viewbinding.ViewBindings;

import com.lanravik.launcher.R;

public abstract class MinimalMenuView extends LinearLayoutCompat {

    public final BaseActivity activity;
    public final ContainerHolder binding;
    public final DialogView listener;

    /**
     * The context must be a BaseActivity, since it is cast both for the superclass and for the
     * field. Any other WindowHost fails with ClassCastException.
     */
    public MinimalMenuView(WindowHost context, DialogView listener) {
        super((BaseActivity) context);
        this.activity = (BaseActivity) context;
        this.listener = listener;
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.minimal_menu_layout, this);

        // Tracks the view that is looked up, so the error names the missing one
        int missingId = R.id.app_info;
        ImageView appInfo = (ImageView) ViewBindings.findChildViewById(this, R.id.app_info);
        if (appInfo != null) {
            missingId = R.id.app_layout;
            View appLayout = ViewBindings.findChildViewById(this, R.id.app_layout);
            if (appLayout != null) {
                TaggedHolder multiRoleHolder3 = TaggedHolder.bind(appLayout);
                missingId = R.id.more_container;
                LinearLayout moreContainer = (LinearLayout) ViewBindings.findChildViewById(this, R.id.more_container);
                if (moreContainer != null) {
                    missingId = R.id.shortcut_container;
                    LinearLayout shortcutContainer = (LinearLayout) ViewBindings.findChildViewById(this, R.id.shortcut_container);
                    if (shortcutContainer != null) {
                        missingId = R.id.shortcut_divider;
                        View shortcutDivider = ViewBindings.findChildViewById(this, R.id.shortcut_divider);
                        if (shortcutDivider != null) {
                            binding = new ContainerHolder(this, appInfo, multiRoleHolder3, moreContainer, shortcutContainer, shortcutDivider, 12, false);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails, and missingId then holds the first absent view's ID.
        // For example, a missing more_container is named even though app_info and app_layout were
        // found.
        ErrorReporter.fail("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
        // throw null raises a NullPointerException if fail returns, and it ensures the constructor
        // never completes without assigning the final binding field.
        throw null;
    }

    /**
     * The title shows the display label in bold at 1.27 times its current pixel size (for example,
     * 20px becomes 25.4px), and the header's second view is hidden. The icon task and the info
     * click handler are set up after that.
     */
    public void setupAppInfo(AppInfo appInfo) {
        ((TextView) ((TaggedHolder) binding.tertiary).fourth).setText(appInfo.getDisplayLabel());
        ((TextView) ((TaggedHolder) binding.tertiary).fourth).setTypeface(((TextView) ((TaggedHolder) binding.tertiary).fourth).getTypeface(), Typeface.BOLD);
        ((TextView) ((TaggedHolder) binding.tertiary).fourth).setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TextView) ((TaggedHolder) binding.tertiary).fourth).getTextSize() * 1.27f);
        ((TextView) ((TaggedHolder) binding.tertiary).second).setVisibility(View.GONE);

        // Both the holder and the data field are assigned before start. data is a DrawableConsumer
        // aimed at the header's first view.
        HoloGridController task = new HoloGridController(25, false);
        task.holder = new ClickAction2(1, this, appInfo);
        task.data = new DrawableConsumer(0, ((TaggedHolder) binding.tertiary).first);
        task.start();

        ((ImageView) binding.secondary).setOnClickListener(new MenuClickListener(10, this, appInfo));
    }

    /**
     * Hides the binding's owner view, then starts a task that pairs a ShortcutClickAction with a
     * ShortcutCallback for this app.
     */
    public void setupAppShortcuts(AppInfo appInfo) {
        ((View) binding.owner).setVisibility(View.GONE);
        HoloGridController task = new HoloGridController(25, false);
        task.holder = new ShortcutClickAction(appInfo, 2);
        task.data = new ShortcutCallback(0, this, appInfo);
        task.start();
    }

    public void setupView(AppInfo appInfo) {
        setupAppInfo(appInfo);
        setupAppShortcuts(appInfo);
        setupMoreItems(appInfo);
    }

    /**
     * Subclass hook, called last by setupView.
     */
    public abstract void setupMoreItems(AppInfo appInfo);
}
