package dramerex;

/**
 * Stand-in for the ads SDK's result step that ResultMapper runs on a loaded ad or an ad request.
 * The ads SDK is not rebuilt and serves nothing here, so each value is handed on unchanged.
 */
public class la2 {
    public Object a(fi ad) {
        return ad;
    }

    public Object a(sa2 request) {
        return request;
    }
}
