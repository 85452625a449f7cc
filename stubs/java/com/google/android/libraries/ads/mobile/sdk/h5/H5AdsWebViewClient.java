package com.google.android.libraries.ads.mobile.sdk.h5;

import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the Google Mobile Ads SDK (next-gen): no ad network is reached here, so every
// ad load reports that no ad is available. H5 ad events are handed to the
// listener as they come.
public class H5AdsWebViewClient extends WebViewClient {
    private final OnH5AdsEventListener listener;
    private final List<String> events = new ArrayList<>();

    public H5AdsWebViewClient(OnH5AdsEventListener listener) {
        this.listener = listener;
    }

    /** Records one H5 ad event and passes it to the listener. */
    public static void b(H5AdsWebViewClient client, String event) {
        client.events.add(event);
        if (client.listener != null) {
            client.listener.onH5AdsEvent(event);
        }
    }

    public List<String> getEvents() {
        return events;
    }
}
