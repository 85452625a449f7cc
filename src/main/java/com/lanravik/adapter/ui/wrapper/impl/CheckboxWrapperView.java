/*
 * Binds a checkbox's checked state to a CacheStore entry named by key. The state is read from the
 * store when the key or the default changes, and it is written back on each setChecked while
 * storing is enabled. The value read last serves as a baseline, and each later change is reported
 * to the WrapKey listener as changed or unchanged relative to it.
 */
package com.lanravik.adapter.ui.wrapper.impl;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.lanravik.launcher.R;

import androidx.appcompat.widget.AppCompatCheckBox;
import unnamed.CacheStore;
import unnamed.WrapKey;
import unnamed.WrapKeySetter;
import unnamed.WrapperAttrs;

/**
 * Checkbox whose checked state is stored under a key and reported to a {@link WrapKey}.
 */
public class CheckboxWrapperView extends AppCompatCheckBox implements WrapKeySetter {

    /**
     * Baseline from the last load; setChecked never updates it, so it holds until setKey or
     * setDefaultChecked reloads.
     */
    public boolean storedChecked;
    public boolean defaultChecked;

    public String key;
    public WrapKey wrapListener;
    public boolean storeEnabled = true;

    public CheckboxWrapperView(Context context) {
        // The key is still null while the superclass constructor runs, so any setChecked it
        // triggers stops at the empty-key check.
        super(context, null, R.attr.checkboxStyle);

        loadStoredState();
    }

    public CheckboxWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.checkboxStyle);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, WrapperAttrs.CHECKBOX_WRAPPER_VIEW);
            key = ta.getString(0);
            ta.recycle();
        }

        loadStoredState();
    }

    public CheckboxWrapperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, WrapperAttrs.CHECKBOX_WRAPPER_VIEW);
            key = ta.getString(0);
            ta.recycle();
        }
        loadStoredState();
    }

    public void setIgnoreStore(boolean value) {
        storeEnabled = !value;
    }

    public void setKey(String key) {
        this.key = key;

        loadStoredState();
    }

    public final void loadStoredState() {
        if (TextUtils.isEmpty(key)) {
            // Empty don't process
            return;
        }
        // Passes defaultChecked along with the key and casts the result to Boolean; setChecked
        // then writes it back and reports onUnchanged, since it equals the new baseline.
        storedChecked = (Boolean) CacheStore.getInstance().peek(defaultChecked, key);
        setChecked(storedChecked);
    }

    @Override
    public void setChecked(boolean value) {
        super.setChecked(value);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Store the value if needed
        if (storeEnabled) {
            // Skipped after setIgnoreStore(true), but the listener is still told about the change.
            CacheStore.getInstance().putAsync(value, key);
        }

        WrapKey l = this.wrapListener;
        if (l != null) {
            // E.g. with a baseline of true, unchecking reports onChanged and checking again
            // reports onUnchanged.
            if (value == storedChecked) {
                l.onUnchanged(key);
            } else {
                l.onChanged(key);
            }
        }
    }

    public void setDefaultChecked(boolean checked) {
        this.defaultChecked = checked;

        loadStoredState();
    }

    @Override
    public void setWrapKey(WrapKey wrapKey) {
        this.wrapListener = wrapKey;
    }
}
