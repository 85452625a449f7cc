package unnamed;

import binding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanravik.ui.bar.FastScroller;

/**
 * Views of the icon pack resource browser (icon_pack_resource_browser_layout).
 */
public final class IconPackBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView emptyState;
    public final ImageView icon;
    public final TextView titleView;
    public final TextView packageName;
    public final FastScroller fastScroller;
    public final RecyclerView resourceList;
    public final TextView statusText;
    public final FrameLayout searchContainer;
    public final TextInputEditText searchInput;
    public final TextInputLayout searchInputLayout;

    public IconPackBinding(ConstraintLayout rootView, TextView emptyState, ImageView icon, TextView titleView,
                           TextView packageName, FastScroller fastScroller, RecyclerView resourceList,
                           TextView statusText, FrameLayout searchContainer, TextInputEditText searchInput,
                           TextInputLayout searchInputLayout) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.icon = icon;
        this.titleView = titleView;
        this.packageName = packageName;
        this.fastScroller = fastScroller;
        this.resourceList = resourceList;
        this.statusText = statusText;
        this.searchContainer = searchContainer;
        this.searchInput = searchInput;
        this.searchInputLayout = searchInputLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
