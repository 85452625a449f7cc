/*
 * Butter Knife binding for WidgetManageActivity. The constructor finds each required view by id in
 * the source view and assigns it to the activity's fields, failing with a message naming the field
 * if a view is absent. It also wires the back and widget_add_click views through debouncing click
 * listeners to backPressed and chooseWidgets. unbind reverses all of this, clearing the target
 * fields and listeners.
 */
package com.lanravik.launcher.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.ui.WidgetResizePanel;

public class WidgetManageActivity_ViewBinding implements Unbinder {
    private WidgetManageActivity target;

    /**
     * Kept so unbind can detach the click listeners set here.
     */
    private View backView;
    private View widgetAddView;

    public WidgetManageActivity_ViewBinding(WidgetManageActivity target, View source) {
        this.target = target;

        View view;
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.addedItemsRv = Utils.findRequiredViewAsType(source, R.id.added_items_rv, "field 'addedItemsRv'", RecyclerView.class);
        target.emptyDesc = Utils.findRequiredViewAsType(source, R.id.empty_rv_desc, "field 'emptyDesc'", TextView.class);
        target.widgetAddDesc = Utils.findRequiredViewAsType(source, R.id.widget_add_desc, "field 'widgetAddDesc'", TextView.class);
        target.widgetResizePanel = Utils.findRequiredViewAsType(source, R.id.widget_resize_panel, "field 'widgetResizePanel'", WidgetResizePanel.class);
        target.blurredBg = Utils.findRequiredViewAsType(source, R.id.blurred_bg, "field 'blurredBg'", ImageView.class);
        // Debouncing listeners swallow rapid repeat taps, so a double tap on the add view doesn't
        // launch the picker twice.
        view = Utils.findRequiredView(source, R.id.back, "method 'backPressed'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.widget_add_click, "method 'chooseWidgets'");
        widgetAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseWidgets();
            }
        });
    }

    @Override
    public void unbind() {
        // The target reference is cleared first, and the captured local is then used to null each
        // bound field and listener.
        WidgetManageActivity target = this.target;
        this.target = null;

        target.rootLayout = null;
        target.title = null;
        target.addedItemsRv = null;
        target.emptyDesc = null;
        target.widgetAddDesc = null;
        target.widgetResizePanel = null;
        target.blurredBg = null;
        backView.setOnClickListener(null);
        backView = null;
        widgetAddView.setOnClickListener(null);
        widgetAddView = null;
    }
}
