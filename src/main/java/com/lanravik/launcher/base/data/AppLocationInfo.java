package com.lanravik.launcher.base.data;

import com.lanravik.launcher.home.config.Dimens;

/**
 * Where an app stands on the home app pages: the app (package, class, user serial), the page
 * (fragmentIndex) and cell (index, row, column) it takes, whether it is hidden and when the
 * record was made. An app inside a box also has its box page (pageIndex) and its place in that
 * page (position).
 */
public class AppLocationInfo {
    private String packageName;
    private String className;
    private long userSerial;
    private int fragmentIndex;
    private int index;
    private int row;
    private int column;
    private boolean hidden;
    private long createTime;
    private int pageIndex;
    private int position;

    public AppLocationInfo() {
    }

    public AppLocationInfo(int pageIndex, int position) {
        this.pageIndex = pageIndex;
        this.position = position;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public long getUserSerial() {
        return userSerial;
    }

    public void setUserSerial(long userSerial) {
        this.userSerial = userSerial;
    }

    public int getFragmentIndex() {
        return fragmentIndex;
    }

    public void setFragmentIndex(int fragmentIndex) {
        this.fragmentIndex = fragmentIndex;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** The box slot as the box view keys it: "page-position". */
    public String getKey() {
        return pageIndex + "-" + position;
    }

    /** The flat slot in the box: page * page capacity + position. */
    public int getCellIndex() {
        return pageIndex * Dimens.miniPageCapacity + position;
    }
}
