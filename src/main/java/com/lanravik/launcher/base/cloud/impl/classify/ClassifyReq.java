/*
 * Request body that ClassifyApi.classify serializes with Gson into a JSON object holding one
 * packages array.
 */
package com.lanravik.launcher.base.cloud.impl.classify;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class ClassifyReq {
    public final List<String> packages;

    public ClassifyReq(List<String> packages) {
        this.packages = packages;
    }
}
