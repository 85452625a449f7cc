/*
 * Fills the nine view fields of a DockLocationer from an inflated view tree and clears them again
 * on unbind. The constructor looks up each id as a required view, casting the buttons to ImageView
 * and the labels to TextView. The quoted field name appears only in the error ButterKnife throws
 * when an id is missing or has the wrong type.
 */
package com.lanravik.launcher.base.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanravik.launcher.R;

public class DockLocationer_ViewBinding implements Unbinder {

    /**
     * Cleared on unbind; a null value marks the binding as already released.
     */
    private DockLocationer target;

    public DockLocationer_ViewBinding(DockLocationer target, View view) {
        this.target = target;
        target.mLeftLocationBtn = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.left_location_btn, "field 'mLeftLocationBtn'", ImageView.class);
        target.mMiddleLocationBtn = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.middle_location_btn, "field 'mMiddleLocationBtn'", ImageView.class);
        target.mRightLocationBtn = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.right_location_btn, "field 'mRightLocationBtn'", ImageView.class);
        target.mLeftLocationDesc = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.left_location_btn_desc, "field 'mLeftLocationDesc'", TextView.class);
        target.mMiddleLocationDesc = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.middle_location_btn_desc, "field 'mMiddleLocationDesc'", TextView.class);
        target.mRightLocationDesc = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.right_location_btn_desc, "field 'mRightLocationDesc'", TextView.class);
        target.mLeftClickArea = butterknife.internal.Utils.findRequiredView(view, R.id.left_location_click_area, "field 'mLeftClickArea'");
        target.mMiddleClickArea = butterknife.internal.Utils.findRequiredView(view, R.id.middle_location_click_area, "field 'mMiddleClickArea'");
        target.mRightClickArea = butterknife.internal.Utils.findRequiredView(view, R.id.right_location_click_area, "field 'mRightClickArea'");
    }

    @Override
    public void unbind() {
        // Reading and nulling the reference first makes a second unbind return early instead of
        // clearing twice.
        DockLocationer target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        // After this the DockLocationer's view fields are null, so any later use of them fails.
        target.mLeftLocationBtn = null;
        target.mMiddleLocationBtn = null;
        target.mRightLocationBtn = null;
        target.mLeftLocationDesc = null;
        target.mMiddleLocationDesc = null;
        target.mRightLocationDesc = null;
        target.mLeftClickArea = null;
        target.mMiddleClickArea = null;
        target.mRightClickArea = null;
    }
}
