/*
 * Drives a reorderable app list. Items whose view type has the high bit set become app rows with a
 * delete button, a drag handle, an icon and a label, and other types fall back to
 * AppLibraryAdapter. The constructor seeds recycleInfos with the given apps and keeps a callback
 * for the listeners. Each row container gets a pressed-state listener and a long-click listener,
 * while the delete button gets a click dispatcher and the handle a touch listener, all tied to
 * that holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanravik.adapter.view.LinearListContainer;
import com.lanravik.launcher.R;
import com.lanravik.ui.ex.img.ExImageView;
import com.lanravik.ui.ex.label.ExTextView;

import java.util.ArrayList;

public final class ReorderAppAdapter extends AppLibraryAdapter {
    public final FinishButton callback;

    public ReorderAppAdapter(final WindowHost window, final int n, final ArrayList list, final FinishButton callback) {
        super(window, n);
        // Elements of the list are added, not the list itself, so later changes to list do not
        // reach the adapter.
        this.recycleInfos.addAll(list);
        this.callback = callback;
    }

    @Override
    public final void onHolderCreated(final ViewHolderBase viewHolderBase) {
        final View view = viewHolderBase.itemView;
        // Only rows whose root is a LinearListContainer get the listeners; other holders are left
        // untouched.
        if (view instanceof LinearListContainer) {
            final LinearListContainer linearListContainer = (LinearListContainer)view;
            linearListContainer.setOnPressedStateListener(new TaggedCallbackHolder(18, linearListContainer));
            linearListContainer.setLongClickable(new LongClickListener(this, viewHolderBase, 2));
        }
    }

    @Override
    public final void bindItem(final ViewHolderBase viewHolderBase, final int n, final ListItem listItem) {
        // Non-app view types are skipped here, and the cast relies on app types always carrying
        // AppInfo data.
        if (LegacyRebuildHelper.isHighBitSet(listItem.viewType)) {
            ((AppItemHolder)viewHolderBase).bindItem((AppInfo)listItem.data);
        }
    }

    @Override
    public final ViewHolderBase createItemHolder(final ViewGroup viewGroup, final int n, final LayoutInflater layoutInflater) {
        if (LegacyRebuildHelper.isHighBitSet(n)) {
            final WindowHost window = this.launcher;
            // Inflates through the launcher activity's inflater rather than the one passed in,
            // with attachToRoot false so the parent adds the row itself.
            final View inflate = LayoutInflater.from((BaseActivity)window).inflate(R.layout.reorder_app_item_layout, viewGroup, false);
            // Each required child is looked up in turn; the id of the first missing one is reported
            int id = R.id.delete;
            final ImageView imageView = ThemeUtils2.findViewInChildren(inflate, R.id.delete);
            if (imageView != null) {
                id = R.id.handle;
                final FrameLayout frameLayout = ThemeUtils2.findViewInChildren(inflate, R.id.handle);
                if (frameLayout != null) {
                    id = R.id.icon;
                    final ExImageView exImageView = ThemeUtils2.findViewInChildren(inflate, R.id.icon);
                    if (exImageView != null) {
                        id = R.id.item_container;
                        // item_container is only checked for presence and is not passed into the
                        // binding.
                        if (ThemeUtils2.findViewInChildren(inflate, R.id.item_container) != null) {
                            id = R.id.label;
                            final ExTextView exTextView = ThemeUtils2.findViewInChildren(inflate, R.id.label);
                            if (exTextView != null) {
                                // The inflated root is cast to LinearListContainer, so the
                                // layout's root view must be one.
                                final AppItemHolder appItemHolder = new AppItemHolder(new ColorQuantizer((LinearListContainer)inflate, imageView, frameLayout, exImageView, exTextView, 19, false), window);
                                final ColorQuantizer binding = appItemHolder.binding;
                                ((ImageView)binding.second).setOnClickListener(new ClickDispatcher(11, this, appItemHolder));
                                ((FrameLayout)binding.third).setOnTouchListener(new ViewTouchListener(this, appItemHolder));
                                return appItemHolder;
                            }
                        }
                    }
                }
            }
            // Worked: if the icon is absent, id still holds R.id.icon, so the message names that
            // resource, and null is returned instead of a holder.
            ErrorReporter.report("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            return null;
        }
        return super.createItemHolder(viewGroup, n, layoutInflater);
    }
}
