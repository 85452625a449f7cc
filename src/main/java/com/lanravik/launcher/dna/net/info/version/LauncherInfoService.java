/*
 * Retrofit call fetching info.json from the client's base URL, parsed into DnaInfo.
 */
package com.lanravik.launcher.dna.net.info.version;

import retrofit2.Call;

import retrofit2.http.GET;

import com.lanravik.launcher.dna.net.info.DnaInfo;

public interface LauncherInfoService {

    @GET("/info.json")
    Call<DnaInfo> getInfo();
}
