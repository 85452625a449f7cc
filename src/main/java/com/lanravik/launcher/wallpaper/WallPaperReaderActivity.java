package com.lanravik.launcher.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.BaseActivity;
import com.lanravik.launcher.wallpaper.fragment.WallPaperFavorFragment;
import com.lanravik.launcher.wallpaper.fragment.WallPaperSettingFragment;
import com.lanravik.launcher.wallpaper.fragment.WallPaperTierFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import butterknife.Unbinder;

/**
 * The wallpaper screen: tabs for the daily wallpapers, the favourites and the wallpaper settings,
 * over the current wallpaper.
 */
public class WallPaperReaderActivity extends BaseActivity {
    public static final int[] TITLES = {R.string.wall_paper, R.string.wall_paper_favor, R.string.settings};

    public ImageView mBlurredBg;
    public SmartTabLayout mSmartViewPagerWithTab;
    public ViewPager mWallPaperViewPager;
    public Unbinder unbinder;

    public static void start(Context context) {
        BaseActivity.launch(context, WallPaperReaderActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wall_paper_reader;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        unbinder = new WallPaperReaderActivity_ViewBinding(this, getWindow().getDecorView());
    }

    @Override
    public void setupView() {
        super.setupView();
        try {
            mBlurredBg.setImageDrawable(WallpaperManager.getInstance(this).getDrawable());
        } catch (RuntimeException e) {
            // Reading the wallpaper needs a permission the app may lack: the plain background shows.
        }
        mWallPaperViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) return new WallPaperTierFragment();
                if (position == 1) return new WallPaperFavorFragment();
                return new WallPaperSettingFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        mSmartViewPagerWithTab.setViewPager(mWallPaperViewPager);
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
