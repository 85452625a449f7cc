/*
 * A ButterKnife binding for DnaHomeActivity. The constructor looks up the activity's views by id
 * into its fields, attaches a long-click handler to the screen scroller, and attaches debounced
 * click handlers to the active widget panel and the edit-mode done view. The views that carry
 * listeners are also kept in this object so unbind can detach those listeners. unbind then sets
 * both the activity's fields and its own to null.
 */
package com.lanravik.launcher.dna;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.ui.PageIndicator;
import com.lanravik.launcher.base.ui.SearchBar;
import com.lanravik.launcher.dna.ui.DragLayout;
import com.lanravik.launcher.dna.ui.FolderLayout;
import com.lanravik.launcher.dna.ui.HotSeat;
import com.lanravik.launcher.dna.ui.LeftBoardLayout;
import com.lanravik.launcher.dna.ui.RightBoardLayout;
import com.lanravik.launcher.dna.ui.ScrollerLayoutX;

/**
 * DnaHomeActivity的ButterKnife视图绑定
 */
public class DnaHomeActivity_ViewBinding implements Unbinder {
    private DnaHomeActivity target;

    private View screenScrollerView;
    private View activeWidgetPanelView;
    private View editModeDoneView;

    /**
     * DnaHomeActivity的绑定构造器
     *
     * @param target 目标activity
     * @param view   activity视图
     */
    public DnaHomeActivity_ViewBinding(DnaHomeActivity target, View view) {
        this.target = target;

        // The scroller is found as a plain View first, so it can be cast into the field and also
        // receive the long-click listener.
        View screenScroller = Utils.findRequiredView(view, R.id.screen_scroller,
                "field 'scrollerLayoutX' and method 'onLongClickScreenScroller'");
        target.scrollerLayoutX = Utils
                .castView(screenScroller, R.id.screen_scroller, "field 'scrollerLayoutX'", ScrollerLayoutX.class);
        screenScrollerView = screenScroller;
        screenScroller.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The activity's return value decides whether the long press is consumed.
                return target.onLongClickScreenScroller();
            }
        });
        target.folderLayout = Utils.findRequiredViewAsType(view, R.id.folder_layout, "field 'folderLayout'", FolderLayout.class);
        target.dragLayout = Utils.findRequiredViewAsType(view, R.id.drag_layout, "field 'dragLayout'", DragLayout.class);
        target.pageIndicator = Utils.findRequiredViewAsType(view, R.id.dots_indicator, "field 'pageIndicator'", PageIndicator.class);
        target.searchBar = Utils.findRequiredViewAsType(view, R.id.search_bar, "field 'searchBar'", SearchBar.class);
        target.mLeftBoardLayout = Utils.findRequiredViewAsType(view, R.id.left_board, "field 'mLeftBoardLayout'", LeftBoardLayout.class);
        target.mRightBoardLayout = Utils.findRequiredViewAsType(view, R.id.right_board, "field 'mRightBoardLayout'", RightBoardLayout.class);
        target.hotSeat = Utils.findRequiredViewAsType(view, R.id.hot_seat, "field 'hotSeat'", HotSeat.class);
        target.testBtnViewStub = Utils.findRequiredViewAsType(view, R.id.test_btn_view_stub, "field 'testBtnViewStub'", ViewStub.class);

        // This view is bound only for its click handler, and no activity field receives it.
        activeWidgetPanelView = Utils.findRequiredView(view, R.id.active_widget_panel, "method 'onClickActiveWidgetPanel'");
        // DebouncingOnClickListener ignores further clicks until its reset has run on the main
        // thread, so a quick double tap calls the handler only once.
        activeWidgetPanelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickActiveWidgetPanel();
            }
        });
        editModeDoneView = Utils.findRequiredView(view, R.id.edit_mode_done, "method 'quitEditMode'");
        editModeDoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.quitEditMode();
            }
        });
    }

    @Override
    public void unbind() {
        DnaHomeActivity target = this.target;
        // Returning early on a null target keeps a second unbind from calling methods on view
        // fields that are already null.
        if (target == null) {
            return;
        }
        this.target = null;

        target.scrollerLayoutX = null;
        target.folderLayout = null;
        target.dragLayout = null;
        target.pageIndicator = null;
        target.searchBar = null;
        target.mLeftBoardLayout = null;
        target.mRightBoardLayout = null;
        target.hotSeat = null;
        target.testBtnViewStub = null;

        // The listeners are removed so these views stop holding references to the activity.
        screenScrollerView.setOnLongClickListener(null);
        screenScrollerView = null;
        activeWidgetPanelView.setOnClickListener(null);
        activeWidgetPanelView = null;
        editModeDoneView.setOnClickListener(null);
        editModeDoneView = null;
    }
}
