package unnamed;

import binding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

public final class CategoryAppListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView categoryAppList;
    public final ConstraintLayout categoryHeader;
    public final ImageView categoryIcon;
    public final FrameLayout categoryIconContainer;
    public final TextView categorySectionCount;
    public final TextView categorySubtitle;
    public final TextView categoryTitle;
    public final TextView emptyState;
    public final MaterialButton importApps;
    public final MaterialButton moveCategory;
    public final MaterialButton renameCategory;
    public final MaterialButton selectAll;
    public final LinearLayout sortByName;
    public final ImageView sortIcon;
    public final TextView sortLabel;

    public CategoryAppListBinding(ConstraintLayout root, RecyclerView appList, ConstraintLayout header, ImageView icon, FrameLayout iconContainer, TextView sectionCount, TextView subtitle, TextView title, TextView emptyState, MaterialButton importApps, MaterialButton moveCategory, MaterialButton renameCategory, MaterialButton selectAll, LinearLayout sortByName, ImageView sortIcon, TextView sortLabel) {
        this.root = root;
        this.categoryAppList = appList;
        this.categoryHeader = header;
        this.categoryIcon = icon;
        this.categoryIconContainer = iconContainer;
        this.categorySectionCount = sectionCount;
        this.categorySubtitle = subtitle;
        this.categoryTitle = title;
        this.emptyState = emptyState;
        this.importApps = importApps;
        this.moveCategory = moveCategory;
        this.renameCategory = renameCategory;
        this.selectAll = selectAll;
        this.sortByName = sortByName;
        this.sortIcon = sortIcon;
        this.sortLabel = sortLabel;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
