package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import binding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanravik.ui.bar.FastScroller;

/** View binding of its layout: the views that its page looks up, with the layout root as root. */
public final class IconPackResourcesBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView emptyState;
    /** The same view as emptyState, under the name other users read. */
    public final TextView emptyView;
    public final ImageView iconPackIcon;
    /** The same view as iconPackIcon, under the name other users read. */
    public final ImageView iconView;
    public final TextView iconPackName;
    /** The same view as iconPackName, under the name other users read. */
    public final TextView nameView;
    public final TextView iconPackPackage;
    /** The same view as iconPackPackage, under the name other users read. */
    public final TextView packageView;
    public final FastScroller resourceFastScroller;
    /** The same view as resourceFastScroller, under the name other users read. */
    public final FastScroller scroller;
    public final RecyclerView resourceList;
    /** The same view as resourceList, under the name other users read. */
    public final RecyclerView recyclerView;
    /** The same view as resourceList, under the name other users read. */
    public final RecyclerView listView;
    public final TextView resourceStatus;
    /** The same view as resourceStatus, under the name other users read. */
    public final TextView countText;
    /** The same view as resourceStatus, under the name other users read. */
    public final TextView statusView;
    public final FrameLayout searchContainer;
    public final TextInputEditText searchInput;
    public final TextInputLayout searchInputLayout;

    public IconPackResourcesBinding(ConstraintLayout rootView, TextView emptyState, ImageView iconPackIcon, TextView iconPackName, TextView iconPackPackage, FastScroller resourceFastScroller, RecyclerView resourceList, TextView resourceStatus, FrameLayout searchContainer, TextInputEditText searchInput, TextInputLayout searchInputLayout) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.emptyView = emptyState;
        this.iconPackIcon = iconPackIcon;
        this.iconView = iconPackIcon;
        this.iconPackName = iconPackName;
        this.nameView = iconPackName;
        this.iconPackPackage = iconPackPackage;
        this.packageView = iconPackPackage;
        this.resourceFastScroller = resourceFastScroller;
        this.scroller = resourceFastScroller;
        this.resourceList = resourceList;
        this.recyclerView = resourceList;
        this.listView = resourceList;
        this.resourceStatus = resourceStatus;
        this.countText = resourceStatus;
        this.statusView = resourceStatus;
        this.searchContainer = searchContainer;
        this.searchInput = searchInput;
        this.searchInputLayout = searchInputLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
