/*
 * Plain record of an id, a version number and icon bytes.
 */
package com.lanravik.launcher.dna.model.data.bean;

import androidx.annotation.Keep;

@Keep
public class IconLibData {

    public long id;

    public long version;

    public byte[] iconBytes;
}
