/*
 * Plain record pairing an app key with a rank.
 */
package com.lanravik.launcher.dna.model.data.bean;

import androidx.annotation.Keep;

@Keep
public class MinimalHostData {

    public String appKey;

    public int rank;
}
