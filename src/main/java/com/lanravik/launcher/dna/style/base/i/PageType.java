/*
 * Assigns integer codes to the kinds of page a card can sit on and classifies codes by range.
 * Codes below FOLDER's 10002 count as first-land pages. The band from AT_A_GLANCE's 5000 up to
 * 10002 counts as on-board, but only under the classic style. TYPE_FOLDER_PAGE takes its code from
 * CardType, so folder page codes match across both enums.
 */
package com.lanravik.launcher.dna.style.base.i;

import androidx.annotation.Keep;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.style.LauncherStyle;
import com.lanravik.launcher.dna.user.AppSettings;

@Keep
public enum PageType {
    HOME(0),
    DOCK(1),
    AT_A_GLANCE(5000),
    MINIMAL_HOST(5001),
    HOLO(5002),
    UNKNOWN(9998),
    FOLDER(10002),
    TYPE_FOLDER_PAGE(CardType.TYPE_FOLDER_PAGE.type());


    private int type;


    PageType(int type) {
        this.type = type;
    }


    public int type() {
        return type;
    }


    // Check if page type is below a folder page.
    public static boolean isAtFirstLandPage(int t) {
        return t < PageType.FOLDER.type;
    }


    /**
     * Under minimalism the result is false before any range check. Under classic the test is 5000
     * ≤ t < 10002, so HOLO (5002) gives true and HOME (0) gives false. Any other style throws in
     * debug mode and otherwise falls through to the range test.
     */
    public static boolean isOnBoard(int t) {
        // Return false in minimalism.
        if (AppSettings.getInstance().getLauncherStyle().getStyle() == LauncherStyle.MINIMALISM.getStyle()) {
            return false;
        }

        // Check the availability of "on-board" on other styles.
        if (App.getInstance().isDebug() && AppSettings.getInstance().getLauncherStyle().getStyle() != LauncherStyle.CLASSIC.getStyle()) {
            throw new RuntimeException("PageType - isOnBoard check should not be happened on non-classic style os : " + AppSettings.getInstance().getLauncherStyle());
        }

        return AT_A_GLANCE.type <= t && t < PageType.FOLDER.type;
    }


    /**
     * For codes below 10002 the first test is true and isOnBoard never runs. Above that,
     * isOnBoard's range also fails, so the result matches isAtFirstLandPage unless isOnBoard
     * throws.
     */
    public static boolean isOnMainLand(int t) {
        return isAtFirstLandPage(t) || isOnBoard(t);
    }


    public static PageType convert(int type) {
        if (type == HOME.type) {
            return HOME;
        }
        if (type == DOCK.type) {
            return DOCK;
        }
        if (type == FOLDER.type) {
            return FOLDER;
        }
        if (type == AT_A_GLANCE.type()) {
            return AT_A_GLANCE;
        }
        if (type == MINIMAL_HOST.type()) {
            return MINIMAL_HOST;
        }
        if (type == HOLO.type()) {
            return HOLO;
        }
        if (type == TYPE_FOLDER_PAGE.type()) {
            return TYPE_FOLDER_PAGE;
        }

        if (App.getInstance().isDebug()) {
            throw new RuntimeException("ScreenType convert. Wrong type : " + type);
        }
        return UNKNOWN;
    }


    public static boolean isPageTypeFolder(int t) {
        return t == TYPE_FOLDER_PAGE.type() || t == FOLDER.type();
    }
}
