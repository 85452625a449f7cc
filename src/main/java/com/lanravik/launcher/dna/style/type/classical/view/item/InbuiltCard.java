/*
 * An inbuilt card whose launch acts only for the settings type; it then sends the "setting"
 * command, and any other inbuilt type does nothing on start.
 */
package com.lanravik.launcher.dna.style.type.classical.view.item;

import android.content.Context;
import android.text.TextUtils;

import com.lanravik.launcher.dna.style.base.i.CardType;
import com.lanravik.launcher.dna.style.base.i.InbuiltCardType;

import com.lanravik.core.utils.KeyboardUtils;

public class InbuiltCard extends AbsSimpleCard {
    public InbuiltCard(Context context) {
        super(context);
    }

    @Override
    public CardType getCardType() {
        return CardType.TYPE_INBUILT;
    }

    @Override
    public void start() {
        // The coreId is matched against the decimal string of the settings type number.
        if (TextUtils.equals(metaInfo.coreId, String.valueOf(InbuiltCardType.INBUILT_TYPE_SETTING.type()))) {
            KeyboardUtils.sendCommand(getContext(), "setting");
        }
    }
}
