/*
 * Process-wide runtime that turns upload targets into Transport objects. The constructor keeps two
 * clocks and two config objects, then queues a DispatchRunnable7 of kind 13 on the work runtime's
 * executor, so that job may run before or after construction returns. getInstance reads the
 * volatile instance once and asks its supplier for the runtime, and it returns null with a warning
 * until instance is set.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

public final class TransportRuntime {
    public static volatile BackupPayload instance;
    public final Clock eventClock;
    public final Clock uptimeClock;
    public final TokenRefresher config;
    public final AdConsentManager schedulerConfig;

    public TransportRuntime(Clock eventClock, Clock uptimeClock, TokenRefresher config, AdConsentManager schedulerConfig, EvalContext workRuntime) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.config = config;
        this.schedulerConfig = schedulerConfig;
        ((Executor) workRuntime.executor).execute(new DispatchRunnable7(13, workRuntime));
    }

    public static TransportRuntime getInstance() {
        BackupPayload result = instance;
        if (result != null) {
            return (TransportRuntime) ((CacheStrategy) result.instanceSupplier).get();
        }
        Logger3.warn("Not initialized!");
        return null;
    }

    public final Transport newTransport(UploadTarget argument) {
        Set encodings;
        // A non-null target takes an unmodifiable view of UploadTarget.ENCODINGS.
        if (argument instanceof UploadTarget) {
            encodings = Collections.unmodifiableSet(UploadTarget.ENCODINGS);
        } else {
            encodings = Collections.singleton(new Encoding("proto"));
        }
        Dispatcher builder = TransportContext.builder();
        builder.setBackendName("");
        String extras = argument.endpoint;
        String inputStream = argument.token;
        byte[] bytes;
        // The extras stay null only when both endpoint and token are null. Otherwise a null token
        // becomes empty text, and ServiceLocator2.concat joins the prefix 1$, the endpoint, one
        // backslash and the token, which are then encoded as UTF-8 bytes.
        if (inputStream == null && extras == null) {
            bytes = null;
        } else {
            if (inputStream == null) {
                inputStream = "";
            }
            bytes = ServiceLocator2.concat("1$", extras, "\\", inputStream).getBytes(Charset.forName("UTF-8"));
        }
        builder.second = bytes;
        TransportContext e = builder.buildProperties();
        // The transport gets the encodings, the built context and this runtime.
        return new Transport(encodings, e, this);
    }
}
