/*
 * Pairs an action name, such as one of the ACTION_ constants, with an untyped value for that
 * action.
 */
package com.lanravik.launcher.wallpaper.model;

public class WallPaperOperationInfo {
    public Object value;
    public static final  String ACTION_OPR_PRE = "preview_wallpaper";
    public static final  String ACTION_OPR_SET = "reset_wallpaper";
    public static final  String ACTION_OPR_FAVOR = "favor_wallpaper";
    public static final  String ACTION_MOVE_OUT_FROM_FAVOR = "move_out_from_favor";

    public String oprAction;

}
