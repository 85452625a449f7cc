package unnamed;

import okhttp3.OkHttpClient;

/**
 * Where and how callable functions are called: the HTTP client, the serializer of arguments and
 * results (ConfigFlags), and the function URL, built from urlFormat with region, project id and
 * function name, or customOrigin + "/" + name when an origin is set (SwitchingCallback kind 9).
 */
public final class ConfigRequestTemplate {
    public final OkHttpClient client;
    public final ConfigFlags serializer;
    public final String projectId;
    public final String region;
    public String urlFormat = "https://%1$s-%2$s.cloudfunctions.net/%3$s";
    public String customOrigin;

    public ConfigRequestTemplate(OkHttpClient client, ConfigFlags serializer, String projectId, String region) {
        this.client = client;
        this.serializer = serializer;
        this.projectId = projectId;
        this.region = region;
    }
}
