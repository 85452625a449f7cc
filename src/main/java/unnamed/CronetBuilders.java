/*
 * Static one-line forwarders onto the platform android.net.http builders for HttpEngine,
 * UrlRequest, QuicOptions, DnsOptions and ConnectionMigrationOptions. Each setter passes its
 * arguments straight to the builder method of the same or a similar name and returns void, so the
 * builder's own return value is dropped. The four factory methods each create a fresh builder.
 * These are framework classes added in recent Android releases, so every call needs a device that
 * provides them.
 */
package unnamed;

import android.net.Network;
import android.net.http.ConnectionMigrationOptions;
import android.net.http.DnsOptions;
import android.net.http.HttpEngine;
import android.net.http.QuicOptions;
import android.net.http.UrlRequest;

import java.time.Duration;
import java.util.concurrent.Executor;

public abstract class CronetBuilders {
    /**
     * The int is passed on unchanged and should be one of ConnectionMigrationOptions' migration
     * option constants; the same holds for the other two migration setters.
     */
    public static void setAllowNonDefaultNetworkUsage(ConnectionMigrationOptions.Builder builder, int i) {
        builder.setAllowNonDefaultNetworkUsage(i);
    }

    public static void setCacheDisabled(UrlRequest.Builder builder, boolean z) {
        builder.setCacheDisabled(z);
    }

    public static void setConnectionMigrationOptions(HttpEngine.Builder builder, ConnectionMigrationOptions connectionMigrationOptions) {
        builder.setConnectionMigrationOptions(connectionMigrationOptions);
    }

    public static void setDefaultNetworkMigration(ConnectionMigrationOptions.Builder builder, int i) {
        builder.setDefaultNetworkMigration(i);
    }

    public static void setDirectExecutorAllowed(UrlRequest.Builder builder, boolean z) {
        builder.setDirectExecutorAllowed(z);
    }

    public static void setDnsOptions(HttpEngine.Builder builder, DnsOptions dnsOptions) {
        builder.setDnsOptions(dnsOptions);
    }

    public static void setEnableHttp2(HttpEngine.Builder builder, boolean z) {
        builder.setEnableHttp2(z);
    }

    public static void setEnableQuic(HttpEngine.Builder builder, boolean z) {
        builder.setEnableQuic(z);
    }

    public static void setHandshakeUserAgent(QuicOptions.Builder builder, String str) {
        builder.setHandshakeUserAgent(str);
    }

    public static void setHttpMethod(UrlRequest.Builder builder, String str) {
        builder.setHttpMethod(str);
    }

    public static void setIdleConnectionTimeout(QuicOptions.Builder builder, Duration duration) {
        builder.setIdleConnectionTimeout(duration);
    }

    public static void setPathDegradationMigration(ConnectionMigrationOptions.Builder builder, int i) {
        builder.setPathDegradationMigration(i);
    }

    /**
     * The int is passed on unchanged and should be one of UrlRequest's REQUEST_PRIORITY constants.
     */
    public static void setPriority(UrlRequest.Builder builder, int i) {
        builder.setPriority(i);
    }

    /**
     * Forwards to setEnablePublicKeyPinningBypassForLocalTrustAnchors, which controls whether
     * pinning checks are skipped for certificates that chain to locally installed trust anchors.
     */
    public static void setPublicKeyPinningBypass(HttpEngine.Builder builder, boolean z) {
        builder.setEnablePublicKeyPinningBypassForLocalTrustAnchors(z);
    }

    /**
     * The tag is attached to the request's socket traffic for TrafficStats accounting.
     */
    public static void setTrafficStatsTag(UrlRequest.Builder builder, int i) {
        builder.setTrafficStatsTag(i);
    }

    /**
     * The executor goes to the builder together with the provider, and the provider's callbacks
     * run on that executor.
     */
    public static void setUploadDataProvider(UrlRequest.Builder builder, UploadBodyProvider provider, Executor executor) {
        builder.setUploadDataProvider(provider, executor);
    }

    public static void setUserAgent(HttpEngine.Builder builder, String str) {
        builder.setUserAgent(str);
    }

    public static void bindToNetwork(UrlRequest.Builder builder, Network network) {
        builder.bindToNetwork(network);
    }

    public static void addHeader(UrlRequest.Builder builder, String str, String str2) {
        builder.addHeader(str, str2);
    }

    /**
     * Each call returns a new builder; nothing is cached or shared between callers.
     */
    public static ConnectionMigrationOptions.Builder newConnectionMigrationOptionsBuilder() {
        return new ConnectionMigrationOptions.Builder();
    }

    public static DnsOptions.Builder newDnsOptionsBuilder() {
        return new DnsOptions.Builder();
    }

    /**
     * StaleDnsOptions is nested in DnsOptions: its built value is set on a DnsOptions builder, not
     * directly on the engine builder.
     */
    public static DnsOptions.StaleDnsOptions.Builder newStaleDnsOptionsBuilder() {
        return new DnsOptions.StaleDnsOptions.Builder();
    }

    public static QuicOptions.Builder newQuicOptionsBuilder() {
        return new QuicOptions.Builder();
    }
}
