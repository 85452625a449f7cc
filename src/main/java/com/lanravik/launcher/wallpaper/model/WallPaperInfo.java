/*
 * Wraps a list of BingImgInfo entries that starts empty rather than null.
 */
package com.lanravik.launcher.wallpaper.model;

import java.util.ArrayList;
import java.util.List;

public class WallPaperInfo {

    public List<BingImgInfo> images = new ArrayList<>();

}
