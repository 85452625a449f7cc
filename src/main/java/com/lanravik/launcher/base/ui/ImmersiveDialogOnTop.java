/*
 * Wraps an inline layout that is shown or hidden in place as a confirm/cancel dialog. The
 * constructor binds the two buttons with ButterKnife, and setDialogListener then routes their
 * clicks to the listener. Until a listener is set, the buttons have no click handlers.
 */
package com.lanravik.launcher.base.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanravik.launcher.R;

public class ImmersiveDialogOnTop {

    private View rootView;
    private DialogListener dialogListener;

    @BindView(R.id.confirm)
    TextView mConfirm;
    @BindView(R.id.cancel)
    TextView mCancel;

    public ImmersiveDialogOnTop(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
    }

    public void show() {

        rootView.setVisibility(View.VISIBLE);

    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    public void dismiss() {

    }

    public void setDialogListener(DialogListener dialogListener) {
        // A null listener returns early, so any handlers installed by an earlier call stay in
        // place.
        if (dialogListener == null) return;
        this.dialogListener = dialogListener;
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogListener.onConfirm();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel runs dismiss before reporting onCancel. Confirm only reports onConfirm
                // and leaves the view visible.
                dismiss();
                dialogListener.onCancel();
            }
        });
    }


}
