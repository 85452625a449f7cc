package com.google.firebase.remoteconfig;

import java.util.function.Consumer;

import kotlinx.coroutines.channels.SendChannel;

// Stand-in for Firebase Remote Config: there is no server here, so every value is the default
// that the program set, and fetching finds nothing new. This is the config-update flow's
// listener: it hands each update to the flow's channel.
public final class RemoteConfigKt$configUpdates$1$registration$1 {
    private RemoteConfigKt$configUpdates$1$registration$1() {
    }

    /** Hands an update to the sink (a coroutine channel or a consumer). */
    @SuppressWarnings("unchecked")
    public static void a(Object sink, ConfigUpdate update) {
        if (sink instanceof SendChannel) {
            kotlinx.coroutines.channels.ChannelsKt.trySendBlocking((SendChannel<ConfigUpdate>) sink, update);
        } else if (sink instanceof Consumer) {
            ((Consumer<ConfigUpdate>) sink).accept(update);
        }
    }
}
