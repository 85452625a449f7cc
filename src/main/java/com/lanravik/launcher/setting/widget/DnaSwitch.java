/*
 * A settings row pairing a text label with a SwitchButton that mirrors one of two DnaSettings
 * flags. The setting key from the layout attributes picks which flag is read when the view is
 * built and which is written whenever the user toggles it; every constructor funnels into
 * initView.
 */
package com.lanravik.launcher.setting.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.prefs.DnaSettings;
import com.suke.widget.SwitchButton;

public class DnaSwitch extends ConstraintLayout implements SwitchButton.OnCheckedChangeListener {
    @BindView(R.id.switch_desc)
    TextView desc;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    /**
     * Stays false unless the setting key matches one of the two known keys.
     */
    boolean checked;
    private String settingKey;

    public DnaSwitch(Context context) {
        super(context);
        initView(null);
    }

    public DnaSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public DnaSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public DnaSwitch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }

    /**
     * Positions 0 and 1 of R.styleable.DnaSwitch hold the label text and the setting key; with
     * null attributes both stay unset and the switch starts off.
     */
    protected void initView(AttributeSet atts) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        ButterKnife.bind(this, inflater.inflate(R.layout.dna_switch, this));
        setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);

        String desc = null;
        if (atts != null) {
            TypedArray a = getContext().obtainStyledAttributes(atts, R.styleable.DnaSwitch);
            if (a.hasValue(0)) {
                desc = a.getString(0);
            }
            if (a.hasValue(1)) {
                settingKey = a.getString(1);
                if (TextUtils.equals(settingKey, DnaSettings.getInstance().primarySwitchKey)) {
                    checked = DnaSettings.getInstance().isPrimarySwitchOn();
                } else if (TextUtils.equals(settingKey, DnaSettings.getInstance().secondarySwitchKey)) {
                    checked = DnaSettings.getInstance().isSecondarySwitchOn();
                }
            }
            a.recycle();
        }

        // An empty or missing label keeps the text from the inflated layout.
        if (!TextUtils.isEmpty(desc)) this.desc.setText(desc);
        switchButton.setChecked(checked);
        // Attaching the listener after setChecked keeps the initial load from writing the stored
        // value back.
        switchButton.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // A null or unknown key matches neither branch, so the toggle changes only the view and
        // nothing is persisted.
        if (TextUtils.equals(settingKey, DnaSettings.getInstance().primarySwitchKey)) {
            DnaSettings.getInstance().setPrimarySwitchOn(isChecked);
        } else if (TextUtils.equals(settingKey, DnaSettings.getInstance().secondarySwitchKey)) {
            DnaSettings.getInstance().setSecondarySwitchOn(isChecked);
        }
    }
}
