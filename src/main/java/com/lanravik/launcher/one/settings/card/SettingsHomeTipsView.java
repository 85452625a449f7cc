/*
 * Gives DnaTipsView a separate final type for the settings home; each of the four constructors
 * passes its arguments unchanged to the matching super constructor.
 */
package com.lanravik.launcher.one.settings.card;

import android.content.Context;
import android.util.AttributeSet;

import com.lanravik.launcher.setting.ui.tips.DnaTipsView;

/**
 * Declared final, so no further subclass can change these constructors.
 */
public final class SettingsHomeTipsView extends DnaTipsView {

    public SettingsHomeTipsView(Context context) {
        super(context);
    }

    public SettingsHomeTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingsHomeTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SettingsHomeTipsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
