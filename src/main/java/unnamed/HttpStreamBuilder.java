/*
 * Collects bidirectional-stream settings through the org.chromium.net builder interface and, on
 * build(), replays them onto a platform android.net.http HttpEngine builder taken from the engine
 * holder. The setters only record values, and nothing touches the engine until build. Build also
 * links the callback adapter to the wrapping stream it returns. Defaults are method POST and
 * priority 3, and the traffic-stats tag and uid are applied only if their setters were called.
 */
package unnamed;

import android.net.http.HttpEngine;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import org.chromium.net.BidirectionalStream;
import org.chromium.net.ExperimentalBidirectionalStream;

public final class HttpStreamBuilder extends ExperimentalBidirectionalStream.Builder {
    public final BidirectionalStream.Callback callback;
    public boolean delayHeaders;
    public final HttpEngineHolder engineHolder;
    public final Executor executor;
    /**
     * Created on the first annotation; it stays null when none are added and is passed as-is to
     * the built stream.
     */
    public ArrayList annotations;
    /**
     * Ordered list of immutable name/value entries; repeated names are kept as separate entries
     * and applied in insertion order.
     */
    public final ArrayList headers = new ArrayList();
    public String method = "POST";
    public int priority = 3;
    public final String url;
    /**
     * Each flag records whether its setter was called, so an explicitly set tag or uid of 0 is
     * still applied, while an unset one is skipped.
     */
    public boolean trafficTagSet;
    public int trafficTag;
    public boolean trafficUidSet;
    public int trafficUid;

    /**
     * Rejects a null url, callback or executor with the given message. engineHolder is not checked
     * here, so a null holder fails only in build().
     */
    public HttpStreamBuilder(String url, BidirectionalStream.Callback callback, Executor executor, HttpEngineHolder engineHolder) {
        Objects.requireNonNull(url, "URL is required.");
        this.url = url;
        Objects.requireNonNull(callback, "Callback is required.");
        this.callback = callback;
        Objects.requireNonNull(executor, "Executor is required.");
        this.executor = executor;
        this.engineHolder = engineHolder;
    }

    @Override // org.chromium.net.ExperimentalBidirectionalStream.Builder
    public final ExperimentalBidirectionalStream.Builder addRequestAnnotation(Object obj) {
        // A null annotation is rejected immediately rather than at build time.
        Objects.requireNonNull(obj, "Invalid metrics annotation.");
        if (this.annotations == null) {
            this.annotations = new ArrayList();
        }
        this.annotations.add(obj);
        return this;
    }

    @Override // org.chromium.net.BidirectionalStream.Builder
    public final BidirectionalStream.Builder bindToNetwork(long j) {
        return this;
    }

    @Override // org.chromium.net.ExperimentalBidirectionalStream.Builder, org.chromium.net.BidirectionalStream.Builder
    public final ExperimentalBidirectionalStream build() {
        String str = this.method;
        int i = this.priority;
        boolean z = this.delayHeaders;
        ArrayList arrayList = this.annotations;
        boolean z2 = this.trafficTagSet;
        int i2 = this.trafficTag;
        boolean z3 = this.trafficUidSet;
        int i3 = this.trafficUid;
        HttpEngineHolder holder = this.engineHolder;
        // Throws NullPointerException for a missing engine holder before any platform builder is
        // created.
        holder.getClass();
        // The adapter must exist before the stream does, because the platform builder is created
        // with it; its stream field is filled in after build below.
        EngineCallbackAdapter callbackAdapter = new EngineCallbackAdapter(this.callback);
        HttpEngine httpEngine = holder.engine;
        String str2 = this.url;
        android.net.http.BidirectionalStream.Builder builder = httpEngine.newBidirectionalStreamBuilder(str2, this.executor, callbackAdapter);
        HttpEngineCompat.setHttpMethod(builder, str);
        Iterator it = this.headers.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            HttpEngineCompat.addHeader(builder, (String) entry.getKey(), (String) entry.getValue());
        }
        HttpEngineCompat.setPriority(builder, i);
        HttpEngineCompat.setDelayHeaders(builder, z);
        if (z2) {
            HttpEngineCompat.setTrafficStatsTag(builder, i2);
        }
        if (z3) {
            HttpEngineCompat.setTrafficStatsUid(builder, i3);
        }
        android.net.http.BidirectionalStream stream = builder.build();
        EngineBidirectionalStream engineStream = new EngineBidirectionalStream(stream, holder, str2, arrayList);
        // Points the adapter at the returned wrapper, which can only be done once the platform
        // stream has been built.
        callbackAdapter.stream = engineStream;
        return engineStream;
    }

    @Override // org.chromium.net.BidirectionalStream.Builder
    public final ExperimentalBidirectionalStream.Builder delayRequestHeadersUntilFirstFlush(boolean z) {
        this.delayHeaders = z;
        return this;
    }

    @Override // org.chromium.net.ExperimentalBidirectionalStream.Builder
    public final ExperimentalBidirectionalStream.Builder setPriority(int i) {
        this.priority = i;
        return this;
    }

    @Override // org.chromium.net.ExperimentalBidirectionalStream.Builder
    public final ExperimentalBidirectionalStream.Builder setTrafficStatsTag(int i) {
        this.trafficTagSet = true;
        this.trafficTag = i;
        return this;
    }

    @Override // org.chromium.net.ExperimentalBidirectionalStream.Builder
    public final ExperimentalBidirectionalStream.Builder setTrafficStatsUid(int i) {
        this.trafficUidSet = true;
        this.trafficUid = i;
        return this;
    }

    @Override // org.chromium.net.ExperimentalBidirectionalStream.Builder, org.chromium.net.BidirectionalStream.Builder
    public final ExperimentalBidirectionalStream.Builder setHttpMethod(String str) {
        Objects.requireNonNull(str, "Method is required.");
        this.method = str;
        return this;
    }

    @Override // org.chromium.net.ExperimentalBidirectionalStream.Builder, org.chromium.net.BidirectionalStream.Builder
    public final ExperimentalBidirectionalStream.Builder addHeader(String str, String str2) {
        Objects.requireNonNull(str, "Invalid header name.");
        Objects.requireNonNull(str2, "Invalid header value.");
        this.headers.add(new AbstractMap.SimpleImmutableEntry(str, str2));
        return this;
    }
}
