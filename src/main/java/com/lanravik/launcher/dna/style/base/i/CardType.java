/*
 * Gives every card kind a code from 10000 up, with TYPE_ERR set apart at 20000. Two grouping tests
 * are offered: isGroupCard works on a raw code, while isTypeWidget asks a Card for its enum value.
 */
package com.lanravik.launcher.dna.style.base.i;

import card.Card;

import androidx.annotation.Keep;

@Keep
public enum CardType {
    /**
     * PageType reuses these numbers: its TYPE_FOLDER_PAGE takes 10003 from here, and its FOLDER
     * uses the same value as TYPE_FOLDER, 10002.
     */
    TYPE_NULL(10000),
    TYPE_APP(10001),
    TYPE_FOLDER(10002),
    TYPE_FOLDER_PAGE(10003),
    TYPE_WIDGET(10004),
    TYPE_SHORT_CUT(10005),
    TYPE_WIDGET_STACK(10006),
    TYPE_APP_HOLO(10007),
    TYPE_SUGGESTION(10008),
    TYPE_CONTACT(10009),
    TYPE_INBUILT(10010),
    TYPE_DNA_WIDGET(10011),
    //-------- Error Type --------//
    TYPE_ERR(20000);

    private int type;


    CardType(int type) {
        this.type = type;
    }


    public static boolean isGroupCard(int cardType) {
        return cardType == CardType.TYPE_FOLDER.type || cardType == CardType.TYPE_FOLDER_PAGE.type;
    }


    /**
     * Calls getCardType on the card, so a null card throws NullPointerException.
     */
    public static boolean isTypeWidget(Card card) {
        return card.getCardType() == CardType.TYPE_WIDGET || card.getCardType() == CardType.TYPE_DNA_WIDGET;
    }


    public int type() {
        return type;
    }
}
