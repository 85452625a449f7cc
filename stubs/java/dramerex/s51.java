package dramerex;

import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

/** Stand-in for the ads SDK's loaded native ad: its response info and its assets (m().g, the icon image). */
public class s51 {
    public final ResponseInfo responseInfo;
    public final Assets assets;

    public s51(ResponseInfo responseInfo, c91 icon) {
        this.responseInfo = responseInfo;
        this.assets = new Assets(icon);
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public Assets m() {
        return assets;
    }

    /** The ad's assets; g is the icon image, null when the response carries none. */
    public static final class Assets {
        public final c91 g;

        public Assets(c91 g) {
            this.g = g;
        }
    }
}
