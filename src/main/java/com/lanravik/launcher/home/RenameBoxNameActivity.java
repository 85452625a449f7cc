/*
 * Shows a bottom panel with a text field for renaming a box, seeded from the "app_box_name" extra,
 * and returns an edited name as "new_app_box_name" with RESULT_OK. setupView fills the field and
 * routes Save, Cancel and the cover to onClick. Every exit, including Back, goes through
 * exitWithResult, which slides the panel away and decides the result and finishes only when the
 * cover fade ends.
 */
package com.lanravik.launcher.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lanravik.launcher.R;
import com.lanravik.core.utils.KeyboardUtils;
import com.lanravik.launcher.base.util.ViewAnimator;
import com.lanravik.launcher.base.view.BaseActivity;

public class RenameBoxNameActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are assigned by RenameBoxNameActivity_ViewBinding and are null before binding
     * and after unbind.
     */
    @BindView(R.id.rename_app_box)
    EditText mRenameAppBoxEt;
    @BindView(R.id.cover)
    View mCover;
    @BindView(R.id.save)
    TextView mSave;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.btm_panel)
    View mBtmPanel;

    /**
     * The name the dialog opened with; exitWithResult compares the edited text against it to
     * decide whether anything changed.
     */
    private String appBoxName;

    @Override
    public void onPrepare() {
        super.onPrepare();
    }

    @Override
    public void readExtras(Bundle extra) {
        super.readExtras(extra);
        // The current name comes from the "app_box_name" extra. A null or empty value is treated
        // as untitled in setupView.
        appBoxName = extra.getString("app_box_name");
    }

    @Override
    public void setupView() {
        super.setupView();
        getWindow().setStatusBarColor(getResources().getColor(R.color.black_40));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        // With no current name, the field starts empty and only the "untitled" hint shows.
        if (TextUtils.isEmpty(appBoxName)) {
            mRenameAppBoxEt.setHint(getString(R.string.untitled));
        } else {
            mRenameAppBoxEt.setText(appBoxName);
            // The old name is also the hint, so it stays visible if the user clears the field.
            mRenameAppBoxEt.setHint(appBoxName);
        }
        // The field takes focus before the keyboard is requested, so typing goes straight into it.
        mRenameAppBoxEt.requestFocus();
        KeyboardUtils.showKeyboard(mRenameAppBoxEt);
        mSave.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mCover.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back is treated as Save, not Cancel, so a changed, non-empty name is still returned.
        exitWithResult(true);
    }

    private void exitWithResult(boolean saveResult) {
        // All four views slide down by the panel's current height, so the animations assume the
        // panel has already been laid out.
        ViewAnimator.slideDown(mRenameAppBoxEt, mBtmPanel.getHeight());
        ViewAnimator.slideDown(mBtmPanel, mBtmPanel.getHeight());
        ViewAnimator.slideDown(mSave, mBtmPanel.getHeight());
        ViewAnimator.slideDown(mCancel, mBtmPanel.getHeight());
        // The cover fades over 250 ms with no delay; the result and finish wait for its end, so
        // the slide-out is visible before the activity closes.
        ViewAnimator.fadeOut(mCover, 250L, 0L, new LinearInterpolator(), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
                // A result is set only on save, when the text differs and is not empty; for
                // example, "Games" edited to "Fun" returns "Fun", while "Games" left unchanged or
                // cleared to "" returns no result.
                if (saveResult &&
                        !TextUtils.equals(appBoxName, mRenameAppBoxEt.getText().toString())
                        && !TextUtils.isEmpty(mRenameAppBoxEt.getText().toString())) {
                    Intent data = new Intent();
                    data.putExtra("new_app_box_name", mRenameAppBoxEt.getText().toString());
                    setResult(RESULT_OK, data);
                }
                finish();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view ID fall through and do nothing.
        switch (v.getId()) {
            case R.id.save:
                exitWithResult(true);
                break;
            case R.id.cancel:
            case R.id.cover:
                exitWithResult(false);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.rename_app_box_name_layout;
    }

    public boolean isTranslucent() {
        return true;
    }
}
