/*
 * Binds a material switch's checked state to a CacheStore entry named by key. The state is
 * reloaded whenever the key or the default changes, and it is written back on each setChecked
 * unless storing is switched off. Changes are reported to the WrapKey listener relative to the
 * last loaded value, and a second flag can mute those reports without affecting storage.
 */
package com.lanravik.adapter.ui.wrapper.impl;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.google.android.material.materialswitch.MaterialSwitch;

import unnamed.CacheStore;
import unnamed.WrapKey;
import unnamed.WrapKeySetter;
import unnamed.WrapperAttrs;

/**
 * Switch whose checked state is stored under a key and reported to a {@link WrapKey}.
 */
public class SwitchWrapperView extends MaterialSwitch implements WrapKeySetter {

    /**
     * Baseline from the last load; setChecked leaves it alone, so it changes only when setKey or
     * setDefaultChecked reloads.
     */
    public boolean storedChecked;
    public boolean defaultChecked;

    public String key;
    public WrapKey wrapListener;
    public boolean storeEnabled = true;
    /**
     * When false, setChecked still stores the value but skips the listener report.
     */
    public boolean notifyEnabled = true;

    public SwitchWrapperView(Context context) {
        // The key is null during the superclass constructor, so any setChecked call made there
        // only updates the view.
        super(context);

        loadStoredState();
    }

    public SwitchWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, WrapperAttrs.SWITCH_WRAPPER_VIEW);
            key = ta.getString(0);
            ta.recycle();
        }

        loadStoredState();
    }

    public SwitchWrapperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, WrapperAttrs.SWITCH_WRAPPER_VIEW);
            key = ta.getString(0);
            ta.recycle();
        }
        loadStoredState();
    }

    public void setIgnoreStore(boolean value) {
        storeEnabled = !value;
    }

    public void setIgnoreNotify(boolean value) {
        notifyEnabled = !value;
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
        // defaultChecked is passed along with the key; the cast assumes a Boolean comes back, and
        // the following setChecked stores it again and reports onUnchanged.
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
            CacheStore.getInstance().putAsync(value, key);
        }

        if (notifyEnabled) {
            WrapKey l = this.wrapListener;
            if (l != null) {
                // E.g. with a loaded value of false, switching on reports onChanged, and switching
                // back off reports onUnchanged.
                if (value == storedChecked) {
                    l.onUnchanged(key);
                } else {
                    l.onChanged(key);
                }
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
