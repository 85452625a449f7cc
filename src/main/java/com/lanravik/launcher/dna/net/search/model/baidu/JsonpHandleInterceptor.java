/*
 * Rewrites each response body into JSON of the form {"s": [...]} by keeping only the text between
 * the first "s:[" and the last "]".
 */
package com.lanravik.launcher.dna.net.search.model.baidu;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 用于处理百度搜索提示返回的数据格式，替换非法 json 数据
 */
public class JsonpHandleInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        ResponseBody responseBody = response.body();
        MediaType contentType = responseBody.contentType();

        // string() consumes the body, so a new body with the same content type has to be built for
        // the returned response.
        String bodyString = responseBody.string();
        int startIndex = bodyString.indexOf("s:[");
        int endIndex = bodyString.lastIndexOf("]");

        boolean successfulProcessed = false;
        if (startIndex != -1) {
            try {
                // Example: cb({q:"x",s:["x1","x2"]}) yields "x1","x2" and then {"s": ["x1","x2"]};
                // indices out of order throw here and leave the array empty.
                bodyString = bodyString.substring(startIndex + 3, endIndex);
                successfulProcessed = true;
            } catch (Exception e) {
            }
        }
        bodyString = "{\"s\": [" + (successfulProcessed ? bodyString : "") + "]}";

        return response.newBuilder().body(ResponseBody.create(contentType, bodyString)).build();
    }
}
