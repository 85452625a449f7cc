/*
 * Retrofit endpoint for Bing's image archive JSON, parsed into WallPaperInfo, with idx and n sent
 * as query parameters.
 */
package com.lanravik.launcher.dna.net;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.lanravik.launcher.wallpaper.model.WallPaperInfo;

public interface WallPaperService {
    String BASE_SERVER = "https://www.bing.com";

    @GET("/HPImageArchive.aspx?format=js&&ensearch=0")
    Call<WallPaperInfo> bingPhoto(@Query("idx") int index, @Query("n") int n);
}
