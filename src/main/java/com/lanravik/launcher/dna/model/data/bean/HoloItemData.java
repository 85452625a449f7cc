/*
 * Plain record pairing an app key with a rank and a type number.
 */
package com.lanravik.launcher.dna.model.data.bean;

import androidx.annotation.Keep;

@Keep
public class HoloItemData {

    public String appKey;

    public int rank;

    public int holoType;
}
