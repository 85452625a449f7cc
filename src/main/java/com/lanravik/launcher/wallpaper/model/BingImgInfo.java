package com.lanravik.launcher.wallpaper.model;

import androidx.annotation.Keep;

@Keep
public class BingImgInfo {
    private String url;
    private String copyright;
    private String hsh;
    public String enddate;
    /**
     * This is a Long rather than a long, so it stays null until a timestamp is set.
     */
    public Long addToFavorTimeStamp;
    private boolean isFavor;
    /** The greenDAO row id (BingImgInfoDao); null until the row is inserted. */
    private Long id;

    public BingImgInfo() {
    }

    /**
     * Full constructor that sets every field, including the row id, so a stored row can be rebuilt
     * in one call.
     */
    public BingImgInfo(Long id, String url, String enddate, String copyright, String hsh, boolean isFavor, Long addToFavorTimeStamp) {
        this.id = id;
        this.url = url;
        this.enddate = enddate;
        this.copyright = copyright;
        this.hsh = hsh;
        this.isFavor = isFavor;
        this.addToFavorTimeStamp = addToFavorTimeStamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAddToFavorTimeStamp() {
        return addToFavorTimeStamp;
    }

    public String getUrl() {
        return url;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getHsh() {
        return hsh;
    }

    /**
     * The getter and the setter both use the IsFavor form of the field name.
     */
    public boolean getIsFavor() {
        return isFavor;
    }

    public void setAddToFavorTimeStamp(Long addToFavorTimeStamp) {
        this.addToFavorTimeStamp = addToFavorTimeStamp;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setHsh(String hsh) {
        this.hsh = hsh;
    }


    public void setIsFavor(boolean isFavor) {
        this.isFavor = isFavor;
    }


    public void setUrl(String url) {
        this.url = url;
    }

}
