package com.lanravik.launcher.dna.net.search.model.baidu;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class JsonpHandleInterceptorTest {

    /** Runs the interceptor over a reply that an inner interceptor gives, so no request leaves the machine. */
    private static String handled(String reply) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new JsonpHandleInterceptor())
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("text/javascript"), reply)).build())
                .build();
        try (Response response = client.newCall(new Request.Builder().url("http://localhost/su?wd=a").build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void unwrapsTheSuggestionArrayIntoJson() throws IOException {
        assertEquals("{\"s\": [\"ab\",\"ac\"]}", handled("window.baidu.sug({q:\"a\",p:false,s:[\"ab\",\"ac\"]});"));
    }

    @Test
    public void answersAnEmptyArrayWhenTheReplyHasNone() throws IOException {
        assertEquals("{\"s\": []}", handled("window.baidu.sug({q:\"a\"});"));
        assertEquals("{\"s\": []}", handled("] s:["));
    }
}
