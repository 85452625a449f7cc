/*
 * Static wrappers around Android platform APIs: building a topics request, tagging it with a fixed
 * ads SDK name, reading a response's URL and creating a gainmap from a bitmap.
 */
package unnamed;

import android.adservices.topics.GetTopicsRequest;
import android.graphics.Bitmap;
import android.graphics.Gainmap;
import android.net.http.UrlResponseInfo;

public abstract class ApiHelpers {
    public static GetTopicsRequest.Builder createTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    public static GetTopicsRequest.Builder withAdsSdkName(GetTopicsRequest.Builder builder) {
        return builder.setAdsSdkName("com.google.android.libraries.ads.mobile.sdk");
    }

    public static void readUrl(UrlResponseInfo urlResponseInfo) {
        urlResponseInfo.getUrl();
    }

    public static Gainmap createGainmap(Bitmap bitmap) {
        return new Gainmap(bitmap);
    }
}
