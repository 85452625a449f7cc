/*
 * A card for a system ShortcutInfo: launching passes the stored shortcut on, and a refresh reloads
 * the icon sized from the card height.
 */
package com.lanravik.launcher.dna.style.type.classical.view.item;

import android.content.Context;
import android.content.pm.ShortcutInfo;

import com.lanravik.launcher.dna.style.base.i.CardType;

import com.lanravik.core.utils.KeyboardUtils;

public class ShortCutCard extends AbsSimpleCard {
	public ShortcutInfo shortcutInfo;

	public ShortCutCard(Context context) {
		super(context);
	}

	@Override
	public CardType getCardType() {
		return CardType.TYPE_SHORT_CUT;
	}

	@Override
	public void start() {
		KeyboardUtils.startShortcut(getContext(), shortcutInfo);
	}

	public void refreshShortcut(boolean isLaunch) {
		if (!isLaunch) {
			// When the refresh is not for a launch, the stored shortcut is dropped before the icon
			// reloads.
			shortcutInfo = null;
		}
		loadIcon(scaleByHeight(getHeight()));
	}
}
