/*
 * Whatever broadcast arrives, the intent is ignored; it fetches the shared DarkModeFeature
 * instance from AppComponents and calls its checkoutNightMode2 with the receiving context.
 */
package com.lanravik.adapter.runtime.feature.impl.darkmode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppComponents;

public class NightModeUpdater extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		AppComponents.components.get(DarkModeFeature.class).checkoutNightMode2(context);
	}
}
