/*
 * Fills the two view fields of a DnaSwitch from its inflated layout and clears them on unbind;
 * DnaSwitch.initView reaches it through ButterKnife.bind.
 */
package com.lanravik.launcher.setting.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;
import com.suke.widget.SwitchButton;

public class DnaSwitch_ViewBinding implements Unbinder {
    private DnaSwitch target;

    public DnaSwitch_ViewBinding(DnaSwitch target, View source) {
        this.target = target;

        target.desc = Utils.findRequiredViewAsType(source, R.id.switch_desc, "field 'desc'", TextView.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    }

    @Override
    public void unbind() {
        DnaSwitch target = this.target;
        // A second unbind finds target already null and returns without touching the widget.
        if (target == null) return;
        this.target = null;

        target.desc = null;
        target.switchButton = null;
    }
}
