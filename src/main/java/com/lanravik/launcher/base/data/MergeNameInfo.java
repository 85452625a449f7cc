package com.lanravik.launcher.base.data;

/**
 * The name of a merged box on a home app page (table MERGE_NAME_INFO, see MergeNameInfoDao): the
 * page (fragmentIndex), the box's slot on it, whether the user named it and the name.
 */
public class MergeNameInfo {
    public Long id;
    public int fragmentIndex;
    public int index;
    public boolean isNamed;
    public String mergeName;

    public MergeNameInfo() {
    }

    public MergeNameInfo(Long id, int fragmentIndex, int index, boolean isNamed, String mergeName) {
        this.id = id;
        this.fragmentIndex = fragmentIndex;
        this.index = index;
        this.isNamed = isNamed;
        this.mergeName = mergeName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public boolean isNamed() {
        return isNamed;
    }

    public void setNamed(boolean named) {
        this.isNamed = named;
    }

    public String getMergeName() {
        return mergeName;
    }

    public void setMergeName(String mergeName) {
        this.mergeName = mergeName;
    }
}
