package unnamed;

import binding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class DnaBuiltinWallpaperLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TabLayout categoryTabs;
    public final ProgressBar loading;
    public final TextView message;
    public final ViewPager2 pager;
    public final LinearLayout status;

    public DnaBuiltinWallpaperLayoutBinding(ConstraintLayout rootView, TabLayout categoryTabs, ProgressBar loading, TextView message, ViewPager2 pager, LinearLayout status) {
        this.rootView = rootView;
        this.categoryTabs = categoryTabs;
        this.loading = loading;
        this.message = message;
        this.pager = pager;
        this.status = status;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
