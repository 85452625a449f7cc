/*
 * Shows one app group as a dimmed, fading grid, with a category title on the first row and the
 * group's apps in a four-column grid below it. On the second layout callback, initContent builds a
 * FramePage that holds a FixedGlanceContainer and starts the first load. Later, dispatchMessage or
 * dispatchData change groupId and reload. Each reload increments loadGeneration, and both loaders
 * drop their posted results if the generation has moved on, so items from an earlier group are not
 * added to the current grid. The enter and exit animations share one spec whose delay is
 * sideOffset, which the label loader resets from the item count.
 */
package com.lanravik.adapter.ui.window.impl.applib.appgroup;

import com.lanravik.launcher.R;
import model.AppInfo;

import meta.PageMeta;

import item.PageMetaHelper;

import windowing.WindowData;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.databse.detail.category.CategoryDataRepository;
import com.lanravik.adapter.databse.detail.label.LabelRepository;
import com.lanravik.adapter.ui.container.layout.page.FixedGlanceContainer;
import com.lanravik.adapter.ui.window.impl.base.FadeEffectWindow;
import com.lanravik.core.utils.ColorUtil;
import util.DensityUtils;
import com.lanravik.ui.container.scroll.container.GridContainer;
import com.lanravik.ui.container.scroll.container.page.FramePage;

import blur.BlurInfo;

import settings.BlurSettings;

import callback.Callbacks;
import category.CategoryItem;
import databinding.GroupTitleBinding;
import effects.EnterAnimation;
import effects.ExitAnimation;
import group.GroupKey;
import host.HostActivity;
import unnamed.ErrorReporter;
import motion.AnimationSpec;
import motion.ImageLoader;
import motion.PagedScrollable;
import sync.ItemStateSync;

import java.util.List;

public class AppGroupWindow extends FadeEffectWindow {

    /**
     * Key passed to both repositories. It is set from the window data before each refresh.
     */
    public int groupId;
    public FramePage contentPage;
    public FixedGlanceContainer glanceContainer;
    /**
     * Start delay used by createAnimationSpec and added to the 620 duration in
     * getAnimationDuration. It stays 50 until a label load resets it.
     */
    public int sideOffset = 50;
    /**
     * Incremented by each refreshContent. The posted runnables compare their captured copy against
     * it to discard the results of superseded loads.
     */
    private int loadGeneration;


    public AppGroupWindow(HostActivity context, boolean isParallel) {
        super(context, isParallel);
    }


    @Override
    public int getAnimationDuration() {
        // Covers the spec's 620 duration plus its sideOffset delay, so the default 50 gives 670.
        return 620 + sideOffset;
    }

    @Override
    public float computeProgress(int x, int y) {
        // Progress is fixed at 1 whatever the touch coordinates are.
        return 1.0f;
    }

    @Override
    public void applyProgress(float progress, boolean fromUser) {
        setDisplayProgress(progress);
        // Page opacity equals the progress, so 0.5 gives a half-transparent grid.
        contentPage.setAlpha(progress);
    }


    @Override
    public int getPresentation() {
        return 2;
    }

    @Override
    public int getScreenOrientation() {
        return 1;
    }

    @Override
    public int getDimColor() {
        return ColorUtil.withAlpha(Color.BLACK, 0.5f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
    }

    @Override
    public void onLayoutReady2() {
        super.onLayoutReady2();
        initContent();
    }

    private void initContent() {
        // contentPage must exist before buildGrid, which adds the grid to it and, through
        // refreshContent and animateIn, animates it.
        contentPage = new FramePage(getContext());
        buildGrid();
        setContentPage(contentPage);
        applyLayout();
    }

    private void animateIn() {
        PagedScrollable helper = new EnterAnimation(contentPage);
        helper.setSpec(createAnimationSpec());
        helper.prepare();
        helper.start();
        // Runs the window progress from 0 to 1 alongside the page's enter animation. The null
        // argument means no action runs at the end.
        animateProgress(0, 1.0f, null);
    }

    @Override
    public void dispatchMessage(WindowData data) {
        super.dispatchMessage(data);
        if (data.type == 1) {
            PageMeta meta = (PageMeta) data.data;
            // meta.data must be a decimal integer here, otherwise Integer.parseInt throws
            // NumberFormatException. dispatchData instead decodes a GroupKey string.
            this.groupId = Integer.parseInt(meta.data);
            // Old views are cleared and the grid is scrolled back to the top before reloading, so
            // the new group starts from row 0.
            glanceContainer.removeAllViews();
            glanceContainer.scrollTo(0, 0);
            refreshContent();
        }
    }

    public AnimationSpec createAnimationSpec() {
        // Enter and exit share this spec. A sideOffset changed by a load only affects specs
        // created after that change.
        return new AnimationSpec.Builder()
                .setDuration(620L)
                .setDelay(sideOffset)
                .setInterpolator(ImageLoader.SETTLE_INTERPOLATOR)
                .build();
    }

    public final void populateLabelGrid() {
        FixedGlanceContainer container = glanceContainer;
        // Captured before the asynchronous load, so the posted runnable can tell whether a newer
        // refresh has started.
        final int generation = loadGeneration;
        LabelRepository labelRepository = LauncherDatabase.getRepository(LabelRepository.class);
        labelRepository.loadLabelRange(groupId, Integer.MAX_VALUE, new Callbacks.ListCallback() {
            @Override
            public void onLoaded(List items) {
                // The delay grows by 5 per item and is capped at 80, so 10 items give 50 and 16 or
                // more give 80. It is set before the generation check, so even a superseded load
                // changes it.
                AppGroupWindow.this.sideOffset = Math.min(items.size() * 5, 80);
                ItemStateSync.post(new Runnable() {
                    @Override
                    public void run() {
                        // Stops here when a newer refresh has started, so items from two groups
                        // are never mixed in one grid.
                        if (generation != loadGeneration) {
                            return;
                        }
                        // Sets the padding on all four sides to a tenth of half the width, about
                        // 5% of it, replacing the horizontal padding from buildGrid. For example,
                        // a width of 1080 gives 540 × 0.19999999 / 2, just under 54, which the
                        // cast truncates to 53.
                        int pad = (int) ((getWidth() / 2) * 0.19999999f / 2) ;
                        container.setPadding(pad, pad, pad, pad);

                        int length = items.size();
                        for (int i = 0; i < length; i++) {

                            AppInfo info = (AppInfo) items.get(i);
                            BlurSettings itemSettings = getIconLoader(AppGroupWindow.this).bind(PageMetaHelper.Factory.create(info, 100003));

                            // Rows are offset by one because row 0 holds the category header. With
                            // getGridCol() at 4, item 5 goes to column 1, row 2.
                            GridContainer.GridLayoutParams params =
                                    new GridContainer.GridLayoutParams(
                                            -2,
                                            -2,
                                            GridContainer.GridSpan.of(i % container.getGridCol(), 1, 0.8f),
                                            GridContainer.GridSpan.of((i / container.getGridCol()) + 1, 1, 0.8f));

                            container.addItem(itemSettings.getView(), params);

                        }
                        // Items are committed once after the whole batch has been added.
                        container.commitItems();
                    }
                });
            }
        });
    }

    public final void refreshContent() {
        // Incremented before the loaders start, so both capture the new value.
        loadGeneration++;
        populateCategoryHeader();
        populateLabelGrid();
        animateIn();
    }

    public final void populateCategoryHeader() {
        CategoryDataRepository categoryDataRepository = LauncherDatabase.getRepository(CategoryDataRepository.class);
        final int generation = loadGeneration;
        categoryDataRepository.loadItem(groupId, new Callbacks.ResultCallback<CategoryItem>() {
            @Override
            public void onResult(CategoryItem category) {
                ItemStateSync.post(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != loadGeneration) {
                            return;
                        }
                        GroupTitleBinding viewRoot = GroupTitleBinding.inflate(LayoutInflater.from(getContext()));
                        viewRoot.title.setText(category.name);

                        // The header spans the whole first row
                        GridContainer.GridLayoutParams params = new GridContainer.GridLayoutParams(
                                -2,
                                -2,
                                GridContainer.GridSpan.of(0, getGlanceContainer(AppGroupWindow.this).getGridCol(), 0.8f),
                                GridContainer.GridSpan.of(0, 1, 0.8f)
                        );
                        // The header sits in row 0 and the items start at row 1, so placement does
                        // not depend on which load posts first.
                        getGlanceContainer(AppGroupWindow.this).addItem(viewRoot.getRoot(), params);

                    }
                });
            }
        });
    }

    public final void buildGrid() {

        glanceContainer = new FixedGlanceContainer(getContext());
        glanceContainer.setup();
        // The grid has 4 × 7 cells. The item rows in populateLabelGrid and the bottom padding
        // below both depend on these counts.
        glanceContainer.setColumnCount(4);
        glanceContainer.setRowCount(7);
        glanceContainer.setPadding(getHorizontalPadding(), 0, getHorizontalPadding(), 0);


        // Rendering starts below two edge margins, the top system inset and the search-bar height.
        int paddingTop =
                host.getLayoutSpec().getEdgeMargin() +
                        host.getSystemInsets().top +
                        DensityUtils.getDimen(R.dimen.app_lib_search_bar_height) +
                        host.getLayoutSpec().getEdgeMargin();
        glanceContainer.setRenderingStartInVertical(paddingTop);

        // A fifth of one row's height. For example, a 2100-pixel window over 7 rows gives 300 per
        // row, so the padding is 60.
        int paddingBottom = (int) ((getHeight() / glanceContainer.getGridRow()) * 0.2f);
        glanceContainer.setInnerBottomPadding(paddingBottom);

        contentPage.addView(glanceContainer);

        contentPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Starts the first load once the grid is inside contentPage. The callbacks add their views
        // to glanceContainer later.
        refreshContent();
    }

    public final int getHorizontalPadding() {
        return (host.getLayoutSpec().getEdgeMargin() / 2) ;
    }

    /**
     * These static accessors let the anonymous callbacks reach the window's fields through an
     * explicit reference.
     */
    public static FixedGlanceContainer getGlanceContainer(AppGroupWindow window) {
        return window.glanceContainer;
    }

    public static void setSideOffset(AppGroupWindow window, int offset) {
        window.sideOffset = offset;
    }

    public static BlurInfo getIconLoader(AppGroupWindow window) {
        return window.launcherItemFactory;
    }

    @Override
    public boolean dismiss() {
        // The exit animation starts before super.dismiss() and reuses the enter spec, including
        // the current sideOffset delay.
        AnimationSpec spec = createAnimationSpec();
        PagedScrollable helper = new ExitAnimation(contentPage);
        helper.setSpec(spec);
        helper.prepare();
        helper.start();
        return super.dismiss();
    }

    @Override
    public int getWindowType() {
        return 7;
    }

    @Override
    public void dispatchData(WindowData data) {
        super.dispatchData(data);
        PageMeta meta = (PageMeta) data.data;
        GroupKey id = GroupKey.unflattenFromString(meta.data);
        // A string that does not decode is logged with the page name and data, and the window
        // closes instead of loading.
        if (id == null) {
            ErrorReporter.warn("unflattenFromString failed: " + meta.name + " - " + meta.data);
            dismiss();
            return;
        }
        groupId = id.groupId;
        // When the window is not showing, only groupId is stored and nothing is cleared or loaded.
        // Unlike dispatchMessage, this path keeps the scroll position.
        if (this.isShowing()) {
            glanceContainer.removeAllViews();
            refreshContent();
        }
    }
}
