/*
 * Menu entry handler that asks the gesture screen to bind the menu's gesture to the voice
 * assistant event, using the activity, row and action the menu holds.
 */
package com.lanravik.launcher.setting;

import android.view.View;

import com.lanravik.launcher.dna.style.base.i.GestureEvent;

public class VoiceAssistantClickListener implements View.OnClickListener {
    public final GestureActionMenu menu;

    public VoiceAssistantClickListener(GestureActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        GestureActivity.applyGestureStatic(menu.activity, menu.view, menu.action, GestureEvent.VOICE_ASSISTANT);
    }
}
