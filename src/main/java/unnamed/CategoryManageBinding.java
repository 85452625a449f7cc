package unnamed;

import binding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.lanravik.launcher.setting.ui.tips.DnaTipsView;

public final class CategoryManageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView appAssignmentArrow;
    public final TextView appAssignmentDesc;
    public final ConstraintLayout appAssignmentEntry;
    public final ImageView appAssignmentIcon;
    public final LinearLayout appAssignmentSection;
    public final TextView appAssignmentSectionTitle;
    public final TextView appAssignmentTitle;
    public final LinearLayout categoryTabBar;
    public final ConstraintLayout cloudCategoryCard;
    public final TextView cloudCategoryDesc;
    public final DnaTipsView cloudCategoryHint;
    public final ImageView cloudCategoryIcon;
    public final MaterialSwitch cloudCategorySwitch;
    public final TextView cloudCategoryTitle;
    public final LinearLayout customCategoryTab;
    public final ImageView customCategoryTabIcon;
    public final TextView customCategoryTabLabel;
    public final TextView customIntro;
    public final MaterialButton emptyCreateCategory;
    public final TextView emptyDesc;
    public final ImageView emptyIcon;
    public final LinearLayout emptyState;
    public final TextView emptyTitle;
    public final MaterialButton newCategory;
    public final LinearLayout presetCategoryTab;
    public final ImageView presetCategoryTabIcon;
    public final TextView presetCategoryTabLabel;
    public final TextView presetSectionTitle;
    public final RecyclerView rv;

    public CategoryManageBinding(ConstraintLayout rootLayout, ImageView appAssignmentArrow, TextView appAssignmentDesc, ConstraintLayout appAssignmentEntry, ImageView appAssignmentIcon, LinearLayout appAssignmentSection, TextView appAssignmentSectionTitle, TextView appAssignmentTitle, LinearLayout categoryTabBar, ConstraintLayout cloudCategoryCard, TextView cloudCategoryDesc, DnaTipsView cloudCategoryHint, ImageView cloudCategoryIcon, MaterialSwitch cloudCategorySwitch, TextView cloudCategoryTitle, LinearLayout customCategoryTab, ImageView customCategoryTabIcon, TextView customCategoryTabLabel, TextView customIntro, MaterialButton emptyCreateCategory, TextView emptyDesc, ImageView emptyIcon, LinearLayout emptyState, TextView emptyTitle, MaterialButton newCategory, LinearLayout presetCategoryTab, ImageView presetCategoryTabIcon, TextView presetCategoryTabLabel, TextView presetSectionTitle, RecyclerView rv) {
        this.rootView = rootLayout;
        this.appAssignmentArrow = appAssignmentArrow;
        this.appAssignmentDesc = appAssignmentDesc;
        this.appAssignmentEntry = appAssignmentEntry;
        this.appAssignmentIcon = appAssignmentIcon;
        this.appAssignmentSection = appAssignmentSection;
        this.appAssignmentSectionTitle = appAssignmentSectionTitle;
        this.appAssignmentTitle = appAssignmentTitle;
        this.categoryTabBar = categoryTabBar;
        this.cloudCategoryCard = cloudCategoryCard;
        this.cloudCategoryDesc = cloudCategoryDesc;
        this.cloudCategoryHint = cloudCategoryHint;
        this.cloudCategoryIcon = cloudCategoryIcon;
        this.cloudCategorySwitch = cloudCategorySwitch;
        this.cloudCategoryTitle = cloudCategoryTitle;
        this.customCategoryTab = customCategoryTab;
        this.customCategoryTabIcon = customCategoryTabIcon;
        this.customCategoryTabLabel = customCategoryTabLabel;
        this.customIntro = customIntro;
        this.emptyCreateCategory = emptyCreateCategory;
        this.emptyDesc = emptyDesc;
        this.emptyIcon = emptyIcon;
        this.emptyState = emptyState;
        this.emptyTitle = emptyTitle;
        this.newCategory = newCategory;
        this.presetCategoryTab = presetCategoryTab;
        this.presetCategoryTabIcon = presetCategoryTabIcon;
        this.presetCategoryTabLabel = presetCategoryTabLabel;
        this.presetSectionTitle = presetSectionTitle;
        this.rv = rv;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
