/*
 * Shows one category folder as a tile: a square grid of up to four app slots with a title
 * underneath, filled from the label repository for folderId. onFrameCreated creates the grid and
 * the title binding, then waits for this view's layout to size the grid from the measured width
 * and height, add both children and start loading. The repository callback builds the grid inside
 * a runnable passed to ItemStateSync.runOnMain, creating each slot through the supplied
 * ItemViewFactory. When a folder holds more than four apps, the last slot shows a folder preview
 * of the remaining apps instead of a single app.
 */
package com.lanravik.adapter.ui.window.impl.applib.folder;

import com.lanravik.launcher.R;
import databinding.FolderTitleBinding;

import unnamed.ListCallback;

import model.AppInfo;

import effect.PageMetaHelper;

import host.HostActivity;

import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.databse.detail.label.LabelRepository;
import com.lanravik.adapter.ui.BubbleText;
import com.lanravik.adapter.ui.container.layout.page.FixedPageContainer;
import com.lanravik.adapter.ui.item.IconText;
import com.lanravik.adapter.ui.item.impl.app.AppIcon;
import com.lanravik.core.utils.ClipUtil;
import com.lanravik.core.utils.ColorUtil;
import com.lanravik.core.utils.DimenUtil;
import com.lanravik.core.utils.ViewUtil;
import com.lanravik.ui.container.scroll.container.GridContainer;
import com.lanravik.ui.container.sys.base.frame.BaseFastFrameLayout;

import folder.FolderPreview;

import itemfactory.ItemViewFactory;

import itemview.ItemView;

import java.util.ArrayList;
import java.util.List;


import sync.ItemStateSync;

public class CategoryFolderView extends BaseFastFrameLayout implements View.OnClickListener {
    /**
     * Scale applied to each icon's grid span; it is also used to derive the grid padding.
     */
    public static final float iconScale = BubbleText.ICON_SCALE * 0.95f;
    public HostActivity window;
    public int folderId;
    public ItemViewFactory iconFactory;
    public FolderTitleBinding titleBinding;
    public FixedPageContainer pageContainer;

    public CategoryFolderView(HostActivity window, int folderId, ItemViewFactory iconFactory) {
        super(window.getContext());
        this.window = window;
        this.folderId = folderId;
        this.iconFactory = iconFactory;
    }

    @Override
    public void onFrameCreated() {
        // The grid is fixed at 2 columns and 2 rows, which matches the four slots that
        // loadFolderItems fills.
        pageContainer = new FixedPageContainer(getContext());
        pageContainer.setColumnCount(2);
        pageContainer.setRowCount(2);

        pageContainer.setBackgroundColor(ColorUtil.withAlpha(getResources()
                .getColor(R.color.grey700, null), 0.5f));

        pageContainer.setOnClickListener(this);
        titleBinding = FolderTitleBinding.inflate(LayoutInflater.from(getContext()));
        // Sizing waits for layout because it needs this view's measured width and height, and the
        // grid is filled only from here, once it has been added.
        ViewUtil.afterLayout(this, new Runnable() {
            @Override
            public void run() {
                // Square side = min(width, height − title size × title line count × 1.15); e.g. a
                // width of 300, a height of 360 and a 40 px single-line title give min(300, 314) =
                // 300.
                int pageSize = (int) Math.min(getWidth(),
                        getHeight() - util.DensityUtils.getDimen(R.dimen.category_folder_title_size)
                                * titleBinding.getRoot().getLineCount() * 1.15f);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(pageSize, pageSize);
                lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                addChild(pageContainer, lp);
                FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                addChild(titleBinding.getRoot(), tlp);
                applyChildren();
                loadFolderItems();
            }
        });
        ViewUtil.afterLayout(pageContainer, new Runnable() {
            @Override
            public void run() {
                // Corners are rounded at 15% only after the grid has its own laid-out size.
                ClipUtil.roundCorners(pageContainer, 0.15f);
            }
        });
    }

    /**
     * All three setText overloads need titleBinding, which exists only after onFrameCreated has
     * run.
     */
    public void setText(String text) {
        titleBinding.getRoot().setText(text);
    }

    public void setText(Spanned text) {
        titleBinding.getRoot().setText(text);
    }

    public void setText(int text) {
        titleBinding.getRoot().setText(text);
    }

    @Override
    public void onClick(View v) {

    }

    public void loadFolderItems() {
        LabelRepository repos = LauncherDatabase.getRepository(LabelRepository.class);
        repos.loadLabelRange(folderId,
                Integer.MAX_VALUE, new ListCallback() {
                    @Override
                    public void onResult(List rows) {
                        final List<AppInfo> items = rows;
                        ItemStateSync.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                // Padding on every side is half the tile width times (1 −
                                // iconScale) / 2; e.g. a width of 300 and an iconScale of 0.8 give
                                // 150 × 0.2 / 2 = 15. The width / 2 is integer division, done
                                // before the float multiply.
                                int padding = (int) (CategoryFolderView.this.getWidth() / 2 * (1 - iconScale) / 2);
                                pageContainer.setPadding(padding, padding, padding, padding);
                                // At most four slots are filled, and an empty list adds nothing.
                                // Exactly four items still show four app icons because lessThan4
                                // uses <=.
                                int validCount = Math.min(4, items.size());
                                boolean lessThan4 = items.size() <= 4;
                                for (int i = 0; i < validCount; i++) {
                                    AppInfo info = items.get(i);
                                    ItemView show;
                                    // With more than four apps the last slot previews the rest as a small folder.
                                    if (lessThan4 || i < validCount - 1) {
                                        show = iconFactory.create(PageMetaHelper.Factory.forApp(info, 100000));
                                        if (show instanceof AppIcon) {
                                            ((AppIcon) show).iconCallback();
                                        }
                                    } else {
                                        // The preview starts at the last slot's item and takes up
                                        // to four items. For example, 10 apps give app icons in
                                        // slots 0–2 and a preview of items 3 to 6 in slot 3, while
                                        // 5 apps give a preview of items 3 and 4.
                                        int endPos = Math.min(items.size(), i + 4);
                                        List<AppInfo> subItems = items.subList(i, endPos);
                                        List icons = new ArrayList<>(subItems.size());
                                        for (AppInfo appInfo : subItems) {
                                            icons.add(appInfo.icon);
                                        }
                                        show = iconFactory.create(
                                                PageMetaHelper.Factory.forFolder(
                                                        new FolderPreview(folderId, 2, 2, icons)));
                                        if (show instanceof IconText) {
                                            ((IconText) show).iconCallback();
                                        }
                                    }
                                    // Slot i goes to column i % columns and row i / columns; with
                                    // 2 columns, slot 3 lands at column 1, row 1.
                                    GridContainer.GridLayoutParams lp = new GridContainer.GridLayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                                            GridContainer.GridSpan.create(i % pageContainer.getGridCol(),
                                                    1, iconScale),
                                            GridContainer.GridSpan.create(i / pageContainer.getGridCol(),
                                                    1, iconScale));
                                    pageContainer.addChild(show.getView(), lp);
                                }
                            }
                        });
                    }
                });
    }
}
