/*
 * Binds each view field of a WidgetPresenter by its id from the source view, using ButterKnife's
 * required-view lookups, which fail when an id is missing or has another type. It attaches click
 * listeners to the two scrim views that call the presenter's cover-click methods. It keeps those
 * two views so unbind can detach their listeners; unbind clears target, so any later call returns
 * at once.
 */
package com.lanravik.launcher.dna.presenter;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.ui.widget.WidgetPanel;
import com.google.android.material.imageview.ShapeableImageView;

public class WidgetPresenter_ViewBinding implements Unbinder {
    /**
     * Becomes null on unbind, which makes later unbind calls do nothing.
     */
    private WidgetPresenter target;
    /**
     * Kept only so unbind can clear this view's click listener.
     */
    private View widgetPanelView;
    /**
     * Kept only so unbind can clear this view's click listener.
     */
    private View widgetDetailPanelView;

    public WidgetPresenter_ViewBinding(final WidgetPresenter target, View source) {
        this.target = target;

        target.belongedAppIcon = Utils.findRequiredViewAsType(source, R.id.belonged_app_icon, "field 'belongedAppIcon'", ShapeableImageView.class);
        target.belongedAppLabel = Utils.findRequiredViewAsType(source, R.id.belonged_app_label, "field 'belongedAppLabel'", TextView.class);
        target.belongedAppGroup = Utils.findRequiredViewAsType(source, R.id.belonged_app_group, "field 'belongedAppGroup'", Group.class);
        target.contentLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.widget_loading_bar, "field 'contentLoadingProgressBar'", ContentLoadingProgressBar.class);

        // The lookup message names both the field and the click method, so a failure points at
        // both.
        View view = Utils.findRequiredView(source, R.id.widget_panel, "field 'widgetPanel' and method 'onClickWidgetPanelCover'");
        target.widgetPanel = Utils.castView(view, R.id.widget_panel, "field 'widgetPanel'", WidgetPanel.class);
        this.widgetPanelView = view;
        // ButterKnife's debouncing listener filters rapid repeated taps before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickWidgetPanelCover();
            }
        });

        target.widgetPanelList = Utils.findRequiredViewAsType(source, R.id.widget_panel_list, "field 'widgetPanelList'", ConstraintLayout.class);
        target.widgetPanelRv = Utils.findRequiredViewAsType(source, R.id.widget_panel_rv, "field 'widgetPanelRv'", RecyclerView.class);
        target.widgetDetailScrollView = Utils.findRequiredViewAsType(source, R.id.widget_detail_scroll_layout, "field 'widgetDetailScrollView'", ScrollView.class);
        // Same lookup, cast and click wiring as the list scrim, for the detail scrim.
        view = Utils.findRequiredView(source, R.id.widget_detail_panel, "field 'widgetDetailPanel' and method 'onClickWidgetDetailPanelCover'");
        target.widgetDetailPanel = Utils.castView(view, R.id.widget_detail_panel, "field 'widgetDetailPanel'", WidgetPanel.class);
        this.widgetDetailPanelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickWidgetDetailPanelCover();
            }
        });

        target.widgetDetailLayout = Utils.findRequiredViewAsType(source, R.id.widget_detail_layout, "field 'widgetDetailLayout'", ConstraintLayout.class);
        target.shortcutGroup = Utils.findRequiredViewAsType(source, R.id.shortcut_group, "field 'shortcutGroup'", Group.class);
        target.widgetGroup = Utils.findRequiredViewAsType(source, R.id.widget_group, "field 'widgetGroup'", Group.class);
        target.shortcutRv = Utils.findRequiredViewAsType(source, R.id.shortcut_rv, "field 'shortcutRv'", RecyclerView.class);
        target.widgetRv = Utils.findRequiredViewAsType(source, R.id.widget_rv, "field 'widgetRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and stops before touching the cleared views.
        if (target == null) {
            return;
        }
        target = null;
        // drop the click listeners set up in the constructor
        widgetPanelView.setOnClickListener(null);
        widgetPanelView = null;
        widgetDetailPanelView.setOnClickListener(null);
        widgetDetailPanelView = null;
    }
}
