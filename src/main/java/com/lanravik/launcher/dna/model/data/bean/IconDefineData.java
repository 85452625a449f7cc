/*
 * Plain record of a numeric id and an associated data string.
 */
package com.lanravik.launcher.dna.model.data.bean;

import androidx.annotation.Keep;

@Keep
public class IconDefineData {

    public long id;

    public String data;
}
