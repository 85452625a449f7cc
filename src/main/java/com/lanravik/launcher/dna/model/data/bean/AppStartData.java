/*
 * Plain record of an app key, its package and a launch time.
 */
package com.lanravik.launcher.dna.model.data.bean;

import androidx.annotation.Keep;

@Keep
public class AppStartData {

    public String appKey;
    public String pkg;
    public int launchTime;

}
