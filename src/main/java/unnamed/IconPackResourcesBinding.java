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
    public final ImageView iconPackIcon;
    public final TextView iconPackName;
    public final TextView iconPackPackage;
    public final FastScroller resourceFastScroller;
    public final RecyclerView resourceList;
    public final TextView resourceStatus;
    public final FrameLayout searchContainer;
    public final TextInputEditText searchInput;
    public final TextInputLayout searchInputLayout;

    public IconPackResourcesBinding(ConstraintLayout rootView, TextView emptyState, ImageView iconPackIcon, TextView iconPackName, TextView iconPackPackage, FastScroller resourceFastScroller, RecyclerView resourceList, TextView resourceStatus, FrameLayout searchContainer, TextInputEditText searchInput, TextInputLayout searchInputLayout) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.iconPackIcon = iconPackIcon;
        this.iconPackName = iconPackName;
        this.iconPackPackage = iconPackPackage;
        this.resourceFastScroller = resourceFastScroller;
        this.resourceList = resourceList;
        this.resourceStatus = resourceStatus;
        this.searchContainer = searchContainer;
        this.searchInput = searchInput;
        this.searchInputLayout = searchInputLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
