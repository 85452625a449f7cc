/*
 * Lists the containers an item can sit in, each with an integer code from zero to four, and
 * converts a stored code back into its constant.
 */
package com.lanravik.launcher.dna.model.state;

import androidx.annotation.Keep;

@Keep
public enum ScreenType {

    SCREEN(0),
    DOCK(1),
    BOX(2),
    BOARD(3),
    FOLDER(4);

    private int type;

    ScreenType(int type) {
        this.type = type;
    }

    /**
     * Compares the code with each constant in turn; any code outside 0 to 4, such as 5 or -1,
     * throws a RuntimeException with no fallback in any build.
     */
    public static ScreenType convert(int type) {
        if (type == SCREEN.type)
            return SCREEN;
        else if (type == DOCK.type)
            return DOCK;
        else if (type == BOX.type)
            return BOX;
        else if (type == BOARD.type())
            return BOARD;
        else if (type == FOLDER.type())
            return FOLDER;
        else {
            throw new RuntimeException("ScreenType convert. Wrong type : " + type);
        }
    }

    public int type() {
        return this.type;
    }
}
