/*
 * Serves several unrelated roles through one set of untyped fields, and the constructor that
 * filled them decides the role. The Application constructor wires a provider graph, and
 * getInstance hands it out as a process-wide singleton. The ArrayList constructor fills parallel
 * arrays that interpolateFrame scans to compute per-frame scale and opacity. upload drains stored
 * events for one transport context, groups them into log requests and posts them, following
 * redirects, then maps the HTTP outcome to a status that decides between continuing, a batch task
 * and rescheduling; bare instances act as per-event builders along the way. Other methods resolve
 * app icons and labels, refresh notification state, forward item changes to a workspace model, and
 * requestConsent sends a companion instance's fields as a JSON POST and parses the reply.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.util.JsonReader;
import android.util.JsonWriter;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.EditText;

import com.lanravik.adapter.notification.service.impl.LocalNotificationService;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One class with ten untyped fields whose meaning depends on which constructor built the
 * instance. It can be a dependency graph, a set of parallel frame arrays, a per-event builder in
 * upload, or the request source for requestConsent. Every read casts, so a field must hold the
 * type the reading method expects or a ClassCastException follows.
 */
public final class AdConsentManager implements ItemChangeCallback, AppIconProvider {
    /**
     * Lazily created singleton, written only inside getInstance while holding the class lock.
     */
    public static AdConsentManager instance;
    /**
     * Holds this instance in the Application-built role; other roles read it as start times
     * (long[]), the Application for the user agent, an OverlayOffsetApplier, a WorkspaceManager,
     * or an event time in a builder.
     */
    public Object owner;
    // The manager this one was made under (MultiRoleAdapter kind 4's provide)
    public Object parent;
    /**
     * AppModule in the Application role, scale array in the frame role, BackendRegistry in upload,
     * the entity whose index onItemRemoved uses, and an event code in a builder.
     */
    public Object source;
    /**
     * First-choice NotificationHost in refreshNotifications, opacity array in the frame role, an
     * EventOverride in a builder.
     */
    public Object cache;
    /**
     * In upload the scheduler asked for retries; in refreshNotifications the service chosen last
     * time; easeStart times in the frame role.
     */
    public Object previous;
    /**
     * NotificationCollector read by refreshSelection and resolveTarget; easeEnd times in the frame
     * role; proto bytes in a builder.
     */
    public Object provider;
    /**
     * QuickPanelView in the notification role, EventStore in upload, targetScale array in the
     * frame role, JSON text in a builder.
     */
    public Object view;
    /**
     * hideDuration times in the frame role, the refresh callback in refreshNotifications, the
     * summary store in upload.
     */
    public Object timestamps;
    /**
     * Icon cache (HashMap by package name) in loadAppIcon, a Clock in upload, targetOpacity array
     * in the frame role.
     */
    public Object durations;
    /**
     * hideStart times in the frame role, a Clock in upload, network info in a builder.
     */
    public Object offsets;
    /** The upload role's retry scheduler (a RetryScheduler), read by ResultCallback10 kind 5. */
    public Object scheduler;

    /**
     * Wires the provider graph in a fixed order: each provider is built from ones created earlier,
     * so reordering these lines breaks the dependencies. Only owner through offsets are set here;
     * parent and scheduler stay null.
     */
    public AdConsentManager(Application app) {
        // In this role owner points back at the instance itself.
        this.owner = this;
        AppModule di = new AppModule(app);
        this.source = di;
        SingletonProvider ctx = SingletonProvider.of(new ModuleProvider(di, 0));
        this.cache = ctx;
        SingletonProvider dispatcher = SingletonProvider.of(PoolProvider.pool);
        this.previous = dispatcher;
        // xconClient itself is not wrapped in a SingletonProvider; only the kind-14 provider built
        // on it is.
        SwitchingProvider xconClient = new SwitchingProvider(4, this);
        SingletonProvider remoteApi = SingletonProvider.of(new SwitchingProvider(14, xconClient));
        this.provider = remoteApi;
        PairedProvider auth = new PairedProvider(di, ctx, 1);
        SingletonProvider channels = SingletonProvider.of(new ConstantProvider(0));
        this.view = channels;
        SingletonProvider tokenProvider = SingletonProvider.of(new SwitchingProvider(12, di));
        SingletonProvider oauth = SingletonProvider.of(new PairedProvider(di, tokenProvider, 0));
        // timestamps is stored here and cast back two lines below, so this assignment must come
        // before the EvalContext that uses it.
        this.timestamps = new TripleProvider(di, ctx, oauth);
        SingletonProvider systemClock = SingletonProvider.of(new ModuleProvider(di, 1));
        SingletonProvider requestFactory = SingletonProvider.of(new CombinedProvider(dispatcher, di, systemClock, 1));
        this.durations = requestFactory;
        TripleProvider fileWatcher = (TripleProvider) this.timestamps;
        EvalContext mediaControl = new EvalContext(channels, fileWatcher, ctx, requestFactory, 4);
        InfoDao infoDao = new InfoDao(di, dispatcher, ctx, remoteApi, auth, mediaControl, channels, requestFactory);
        // offsets ends up holding the outermost provider, combining ctx, infoDao, remoteApi and
        // requestFactory under EvalContext kind 10.
        this.offsets = SingletonProvider.of(new EvalContext(ctx, infoDao, remoteApi, requestFactory, 10));
    }

    /**
     * The first caller's application context builds the instance under the class lock; later
     * callers get that same instance whatever context they pass.
     */
    public static AdConsentManager getInstance(Context context) {
        synchronized (AdConsentManager.class) {
            if (instance == null) {
                Application app = (Application) context.getApplicationContext();
                // getClass() throws NullPointerException here if getApplicationContext returned
                // null, before the constructor runs.
                app.getClass();
                instance = new AdConsentManager(app);
            }
            return instance;
        }
    }

    /**
     * Scans frames in list order and returns the first whose window contains t, from startTime
     * (owner) up to hideStart (offsets) plus hideDuration (timestamps), or HitArea.HIDDEN if none
     * does. The local midpoints holds hideDuration and durations holds hideStart.
     */
    public HitArea interpolateFrame(long t) {
        float[] startScales = (float[]) this.cache;
        float[] endScales = (float[]) this.source;
        long[] midpoints = (long[]) this.timestamps;
        long[] durations = (long[]) this.offsets;
        long[] startTimes = (long[]) this.owner;
        for (int i = 0; i < startTimes.length; i++) {
            // Example: startTime 1000, hideStart 2000 and hideDuration 300 give the window 1000 <=
            // t < 2300; at t = 2300 the loop moves on to the next frame.
            if (t >= startTimes[i] && t < midpoints[i] + durations[i]) {
                float baseScale = endScales[i];
                float baseOpacity = startScales[i];
                long easeEnd = ((long[]) this.provider)[i];
                long easeStart = ((long[]) this.previous)[i];
                // Base scale and opacity move from scale and opacity toward targetScale and
                // targetOpacity only when easeEnd is after easeStart and t has reached easeStart;
                // otherwise the frame's starting values are kept.
                if ((easeEnd > easeStart) && (t >= easeStart)) {
                    float easeProgress = AppUtils.progressFraction(t, easeStart, easeEnd);
                    float eased = AppUtils.solveCubicBezier(0.42f, 0.0f, 0.58f, easeProgress);
                    baseScale = AppUtils.lerp(endScales[i], ((float[]) this.view)[i], eased);
                    baseOpacity = AppUtils.lerp(startScales[i], ((float[]) this.durations)[i], eased);
                }
                // Grow phase: during the first 150 ms after startTime, scale runs from 0.7 to 1.0
                // and opacity equals the eased progress. This test comes before the hide test, so
                // it wins when hideStart falls inside those 150 ms.
                long growEnd = startTimes[i] + 150L;
                if (t < growEnd) {
                    float growProgress = AppUtils.progressFraction(t, startTimes[i], growEnd);
                    float growEased = AppUtils.solveCubicBezier(0.42f, 0.0f, 0.58f, growProgress);
                    float scale = AppUtils.lerp(0.7f, 1.0f, growEased);
                    float opacity = growEased;
                    return new HitArea(baseScale, baseOpacity, scale, opacity, true);
                }
                // Hide phase from hideStart to hideStart plus hideDuration: scale runs from 1.0
                // back to 0.7 and opacity is one minus the eased progress. With hideStart 2000 and
                // hideDuration 300, t = 2150 is halfway through.
                if (t >= durations[i]) {
                    float hideProgress = AppUtils.progressFraction(t, durations[i], durations[i] + midpoints[i]);
                    float hideEased = AppUtils.solveCubicBezier(0.42f, 0.0f, 0.58f, hideProgress);
                    return new HitArea(baseScale, baseOpacity, AppUtils.lerp(1.0f, 0.7f, hideEased), 1.0f - hideEased, true);
                }
                // Between the grow and hide phases the frame shows at full scale and opacity.
                return new HitArea(baseScale, baseOpacity, 1.0f, 1.0f, true);
            }
        }
        return HitArea.HIDDEN;
    }

    /**
     * Prefers the NotificationHost in cache and falls back to the DefaultNotificationSource in
     * source; the chosen service becomes previous and the basis of a fresh NotificationCollector
     * in provider, which refreshSelection and resolveTarget read.
     */
    public void refreshNotifications() {
        NotificationHost service = this.cache != null
                ? (NotificationHost) this.cache : (DefaultNotificationSource) this.source;
        // When the service differs from the one used last time, the static callback is cleared
        // before it is replaced below.
        if (this.previous != null && this.previous != service) {
            LocalNotificationService.refreshCallback = null;
        }
        this.previous = service;
        // The collector is tied to the serial number of the user this process runs as.
        this.provider =
                new NotificationCollector(service, Shared.INSTANCE.getSerialNumber(android.os.Process.myUserHandle()));
        NotificationRefreshCallback timing = (NotificationRefreshCallback) this.timestamps;
        // If both cache and source are null, this throws NullPointerException before the static
        // callback is set.
        service.getClass();
        // Publishes timestamps as the static refresh callback, which is shared across every
        // instance.
        LocalNotificationService.refreshCallback = timing;
    }

    /**
     * While the kind-0 query reports pending work, loads a batch with the kind-1 query, sends it
     * and acts on the status: 1 records the backend wait and loops, 3 and 4 run the batch task and
     * loop, 2 hands the batch to ReadyCallback and schedules attempt + 1. CompletionTask runs only
     * when the loop condition turns false, not after an early return.
     */
    public void upload(TransportContext retryRequest, int attempt) {
        byte[] extras = retryRequest.payload;
        EventStore eventStore = (EventStore) this.view;
        EventBackend backend = ((BackendRegistry) this.source).get(retryRequest.backendName);
        // Keeps the largest wait the backend asked for across successful batches; ReadyCallback
        // and CompletionTask receive it.
        long waitTime = 0L;
        while ((Boolean) eventStore.runInTransaction(new UploaderQuery(this, retryRequest, 0))) {
            Iterable<PersistedEvent> batch =
                    (Iterable<PersistedEvent>) eventStore.runInTransaction(new UploaderQuery(this, retryRequest, 1));
            // An empty batch ends the call without running CompletionTask.
            if (!batch.iterator().hasNext()) {
                return;
            }
            UploadResult result;
            if (backend == null) {
                MiscUtils.logDebug("Uploader", "Unknown backend for %s, deleting event batch " +
                        "for it...", retryRequest);
                // With no backend the batch gets status 3 and no network request is made.
                result = new UploadResult(3, -1L);
            } else {
                ArrayList items = new ArrayList();
                for (PersistedEvent row: batch) {
                    items.add(row.event);
                }
                // A non-null payload adds one client-metrics event built from the store's
                // dropped-events summary, encoded as proto and passed through the HTTP backend's
                // decorate.
                if (extras != null) {
                    EventStore summaryStore = (EventStore) this.timestamps;
                    summaryStore.getClass();
                    DroppedEventsSummary dropSummary = (DroppedEventsSummary) eventStore.runInTransaction(new StoreQuery(summaryStore, 0));
                    IconLoader ib = new IconLoader(0);
                    ib.metadata = new HashMap();
                    // config and dataSource take the current times of the durations and offsets
                    // clocks.
                    ib.config = ((Clock) this.durations).getTime();
                    ib.dataSource = ((Clock) this.offsets).getTime();
                    ib.primary = "GDT_CLIENT_METRICS";
                    Encoding e = new Encoding("proto");
                    dropSummary.getClass();
                    RewardRequest encoder = ProtoEncoders.DEFAULT;
                    encoder.getClass();
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    // An IOException from encoding is ignored, and whatever bytes reached the
                    // stream become the payload.
                    try {
                        encoder.encode(dropSummary, outputStream);
                    } catch (IOException unused) {
                    }
                    byte[] array = outputStream.toByteArray();
                    ib.requestCounter = new EncodedPayload(e, array);
                    EventInternal build = ib.build();
                    // backend must be an HttpTransportBackend here; any other EventBackend type
                    // throws ClassCastException.
                    HttpTransportBackend factory = (HttpTransportBackend) backend;
                    EventInternal event = build;
                    items.add(factory.decorate(event));
                }
                HttpTransportBackend backend_factory = (HttpTransportBackend) backend;
                // Groups events by transportName in a HashMap, so groups come out in hash order
                // while the events inside a group keep batch order.
                HashMap batchByKey = new HashMap();
                for (Iterator it = items.iterator(); it.hasNext(); ) {
                    EventInternal event = (EventInternal) it.next();
                    String transportKey = event.transportName;
                    if (!batchByKey.containsKey(transportKey)) {
                        ArrayList list = new ArrayList();
                        list.add(event);
                        batchByKey.put(transportKey, list);
                    } else {
                        ((List)batchByKey.get(transportKey)).add(event);
                    }
                }
                ArrayList batches = new ArrayList();
                for (Object elem2 : batchByKey.entrySet()) {
                    Map.Entry group = (Map.Entry)elem2;
                    // Device and build fields for the whole request come from the metadata of the
                    // group's first event; later events contribute only their own payloads.
                    EventInternal first = (EventInternal)((List)group.getValue()).get(0);
                    QualityTier logCode = QualityTier.DEFAULT;
                    // Both clocks are read once per group, when its request is built.
                    long scheduleDelay = backend_factory.wallClock.getTime();
                    long requestOffset = backend_factory.uptimeClock.getTime();
                    Integer sdkVersion = first.getInteger("sdk-version");
                    String osRelease = first.getString("model");
                    String hardware = first.getString("hardware");
                    String board = first.getString("device");
                    String model = first.getString("product");
                    String buildId = first.getString("os-uild");
                    String brand = first.getString("manufacturer");
                    String fingerprint = first.getString("fingerprint");
                    String country = first.getString("country");
                    String locale = first.getString("locale");
                    String networkOperator = first.getString("mcc_mnc");
                    String buildDate = first.getString("application_build");
                    AndroidClientInfo deviceInfo = new AndroidClientInfo(sdkVersion, osRelease, hardware, board, model, buildId, brand, fingerprint, locale, country, networkOperator, buildDate);
                    ClientInfoImpl clientInfo = new ClientInfoImpl(deviceInfo);
                    Integer intId = null;
                    String stringId = null;
                    // A numeric transport name becomes the integer id and any other becomes the
                    // string id. For example, "1000" gives intId 1000 and "abc" gives stringId
                    // "abc".
                    try {
                        intId = Integer.parseInt((String)group.getKey());
                    } catch (NumberFormatException unused2) {
                        stringId = (String)group.getKey();
                    }
                    ArrayList logEvents = new ArrayList();
                    for (Iterator it2 = ((List)group.getValue()).iterator(); it2.hasNext(); ) {
                        EventInternal event = (EventInternal) it2.next();
                        EncodedPayload payload = event.encodedPayload;
                        byte[] contextBytes = event.experimentIdsEncrypted;
                        // A bare instance of this class serves as the builder for one log event.
                        AdConsentManager eventBuilder;
                        // Proto payloads are kept as bytes in provider and JSON payloads as UTF-8
                        // text in view, so a builder carries one or the other.
                        if (payload.encoding.equals(new Encoding("proto"))) {
                            byte[] evtBytes = payload.bytes;
                            eventBuilder = new AdConsentManager();
                            eventBuilder.provider = evtBytes;
                        } else if (payload.encoding.equals(new Encoding("json"))) {
                            byte[] evtBytes = payload.bytes;
                            Charset charset = Charset.forName("UTF-8");
                            String content = new String(evtBytes, charset);
                            eventBuilder = new AdConsentManager();
                            eventBuilder.view = content;
                        } else {
                            // Any other encoding is logged at warning level when that level is
                            // enabled, and the event is left out of the request.
                            String tag = MiscUtils.buildLogTag("CctTransportBackend");
                            String encoding = payload.encoding.toString();
                            if (Log.isLoggable(tag, 5)) {
                                Log.w(tag, "Received event of unsupported encoding " + encoding + ". Skipping...");
                            }
                            continue;
                        }
                        // Builder fields used below: owner event time, previous uptime, durations
                        // timezone offset, offsets network info, source code, cache override,
                        // timestamps attached bytes.
                        eventBuilder.owner = event.eventMillis;
                        eventBuilder.previous = event.uptimeMillis;
                        String tzOffset = event.metadata.get("tz-offset");
                        // A missing tz-offset counts as 0; a non-numeric one throws
                        // NumberFormatException from Long.valueOf.
                        long tzOffsetSeconds = (tzOffset == null) ? (0L) : (Long.valueOf(tzOffset).longValue());
                        eventBuilder.durations = tzOffsetSeconds;
                        int connectionType = event.getInteger("net-type");
                        // Network type and mobile subtype are looked up by their integer codes in
                        // the VALUES tables.
                        NetworkConnectionType mobileNetwork = NetworkConnectionType.VALUES.get(connectionType);
                        int mobileSubtype = event.getInteger("mobile-subtype");
                        MobileSubtype mobileDetail = MobileSubtype.VALUES.get(mobileSubtype);
                        eventBuilder.offsets = new NetworkConnectionInfo(mobileNetwork, mobileDetail);
                        Integer transportCode = event.code;
                        if (transportCode != null) {
                            eventBuilder.source = transportCode;
                        }
                        Integer timezoneId = event.productId;
                        if (timezoneId != null) {
                            OverrideId timeZone = new OverrideId(timezoneId);
                            OverrideInfo zoneInfo = new OverrideInfo(timeZone);
                            OverrideKind override = OverrideKind.EVENT_OVERRIDE;
                            eventBuilder.cache = (new EventOverride(zoneInfo));
                        }
                        byte[] codesA = event.experimentIdsClear;
                        // AttachedBytes is built when either byte array is present; the absent
                        // side stays null.
                        if (!(codesA == null) || !(contextBytes == null)) {
                            byte[] capabilitiesA = (codesA == null) ? null : codesA;
                            byte[] codesB = (contextBytes == null) ? null : contextBytes;
                            eventBuilder.timestamps = new AttachedBytes(capabilitiesA, codesB);
                        }
                        // Collects the names of required builder fields that are still null; any
                        // missing one reports a failure and returns from the whole upload call,
                        // not just this event.
                        String missing = "";
                        if (eventBuilder.owner == null) {
                            missing += " eventTimeMs";
                        }
                        if (eventBuilder.previous == null) {
                            missing += " eventUptimeMs";
                        }
                        if (eventBuilder.durations == null) {
                            missing += " timezoneOffsetSeconds";
                        }
                        if (!missing.isEmpty()) {
                            Logger3.fail("Missing required properties:".concat(missing));
                            return;
                        }
                        // These casts unbox owner, previous and durations, so they rely on the
                        // check above having passed.
                        long eventTimeMs = (long)eventBuilder.owner;
                        Integer eventCode = (Integer) eventBuilder.source;
                        EventOverride dropEventsInfo = (EventOverride) eventBuilder.cache;
                        long eventUptimeMs = (long)eventBuilder.previous;
                        byte[] payloadBytes = (byte[])eventBuilder.provider;
                        String payloadString = (String)eventBuilder.view;
                        long timezoneOffset = (long)eventBuilder.durations;
                        NetworkConnectionInfo networkInfo = (NetworkConnectionInfo)eventBuilder.offsets;
                        AttachedBytes capabilities = (AttachedBytes)eventBuilder.timestamps;
                        LogEvent logEvent = new LogEvent(eventTimeMs, eventCode, dropEventsInfo, eventUptimeMs, payloadBytes, payloadString, timezoneOffset, networkInfo, capabilities);
                        logEvents.add(logEvent);
                    }
                    // One LogRequest per transport group; every group goes out together in a
                    // single LogBatch.
                    LogRequest logRequest = new LogRequest(scheduleDelay, requestOffset, clientInfo, intId, stringId, logEvents);
                    batches.add(logRequest);
                }
                LogBatch logRequestBatch = new LogBatch(batches);
                URL backendUrl = backend_factory.endpoint;
                String tag;
                sendBatch: {
                    // With a payload, its parsed token is sent, and its endpoint, when present,
                    // replaces the backend's default URL. A payload that fails to parse gives
                    // status 3, and the labelled break skips the request.
                    if (extras != null) {
                        try {
                            UploadTarget backendRequest = UploadTarget.parse(extras);
                            tag = backendRequest.token;
                            if (tag == null) {
                                tag = null;
                            }
                            String endpoint = backendRequest.endpoint;
                            if (endpoint != null) {
                                backendUrl = HttpTransportBackend.parseUrl(endpoint);
                            }
                        } catch (IllegalArgumentException unused4) {
                            result = new UploadResult(3, -1L);
                            break sendBatch;
                        }
                    } else {
                        tag = null;
                    }
                    try {
                        // Every request, redirects included, carries the same LogBatch and token,
                        // and 25 is passed unchanged to each StateHolder.
                        StateHolder state = new StateHolder(backendUrl, logRequestBatch, tag, 25);
                        TransportHost host = new TransportHost(4, backend_factory);
                        // At most five sends: hops drops after each followed redirect and the loop
                        // stops at 0, so the redirect in a fifth response is not followed and that
                        // response's code is used.
                        int hops = 5;
                        HttpResult conn;
                        do {
                            conn = host.send(state);
                            URL nextUrl = (URL) conn.redirectUrl;
                            if (nextUrl != null) {
                                MiscUtils.logDebug("CctTransportBackend", "Following redirect to: %s", nextUrl);
                                LogBatch data = (LogBatch) state.secondary;
                                String tag2 = (String) state.tertiary;
                                state = new StateHolder(nextUrl, data, tag2, 25);
                            } else {
                                state = null;
                            }
                            if (state == null) {
                                break;
                            }
                            hops--;
                        } while (hops >= 1);
                        int responseCode = conn.code;
                        // 200 gives status 1 with the backend's wait, 400 gives 4, other codes
                        // below 500 except 404 give 3, and 404 or anything from 500 up gives 2.
                        // For example, 302 left over after the hop limit gives 3 and 503 gives 2.
                        if (responseCode == 200) {
                            long delay = conn.waitMillis;
                            result = new UploadResult(1, delay);
                        } else if ((responseCode < 500) && (responseCode != 404)) {
                            if (responseCode == 400) {
                                result = new UploadResult(4, -1L);
                            } else {
                                result = new UploadResult(3, -1L);
                            }
                        } else {
                            result = new UploadResult(2, -1L);
                        }
                    } catch (IOException e) {
                        MiscUtils.logError("CctTransportBackend", "Could not make request to the backend", e);
                        result = new UploadResult(2, -1L);
                    }
                }
            }
            int statusCode = result.status;
            // Status 2 (404, server error or I/O failure) stores the batch through ReadyCallback
            // with the current waitTime, asks the scheduler in previous for another attempt with
            // the count raised by one, and stops.
            if (statusCode == 2) {
                eventStore.runInTransaction(new ReadyCallback(this, batch, retryRequest, waitTime, 4));
                ((MultiTypeHolder2)this.previous).scheduleUpload(retryRequest, attempt + 1, true);
                return;
            }
            // Every other status runs the kind-11 task on this batch before deciding whether to
            // continue.
            eventStore.runTask(new DispatchAdapter(11, this, batch));
            if (statusCode == 1) {
                long backendDelay = result.waitMillis;
                waitTime = Math.max(waitTime, backendDelay);
                // After a successful send that carried a payload, a CallbackAdapter2 kind-23 task
                // is also queued.
                if (extras != null) {
                    eventStore.runTask(new CallbackAdapter2(23, this));
                }
                continue;
            }
            // Status 4 (HTTP 400) counts the batch's events per transport name, so three events
            // for "a" and one for "b" give {a=3, b=1}, and hands the map to a kind-12 task.
            if (statusCode == 4) {
                HashMap eventCounts = new HashMap();
                for (PersistedEvent row: batch) {
                    String key = row.event.transportName;
                    if (!eventCounts.containsKey(key)) {
                        eventCounts.put(key, 1);
                        continue;
                    }
                    Integer count = (Integer)eventCounts.get(key);
                    eventCounts.put(key, count.intValue() + 1);
                }
                eventStore.runTask(new DispatchAdapter(12, this, eventCounts));
            }
        }
        // Reached only after the pending-work query turns false; passes along the largest wait
        // seen.
        eventStore.runInTransaction(new CompletionTask(waitTime, this, retryRequest));
    }

    @Override
    public void onItemAdded(LauncherItemEntity details) {
        // Posts the change to the main thread instead of handling it on the caller's thread.
        ThreadUtils.runOnMain(new MultiTaskRunnable2(23, this, details));
    }

    /**
     * Looks in three places in order: the durations HashMap keyed by package name, whose hit goes
     * straight to callback; the overlay host's pinned-item cache; and the PackageManager. Icons
     * from the last two go through IconResultCallback.
     */
    @Override
    public void loadAppIcon(String packageName, String userKey, DispatchConsumer2 callback) {
        Drawable icon = (Drawable) ((HashMap) this.durations).get(packageName);
        if (icon != null) {
            callback.accept(icon);
            return;
        }
        OverlayOffsetApplier config = (OverlayOffsetApplier) this.owner;
        IconResultCallback target = new IconResultCallback(this, packageName, callback, 2);
        MetroScreen screen = config.overlayHost;
        LauncherAppItem xc = (LauncherAppItem) screen.pinCache.get(packageName);
        if (xc != null) {
            ContextChecks.loadIcon(screen.presenter, xc, "metro-action-center", false, false, null, loaded -> target.accept((Drawable) loaded));
            return;
        }
        try {
            Context context = screen.getContext();
            PackageManager pm = context.getPackageManager();
            // The PackageManager is queried with userKey, not packageName.
            Drawable pkg = pm.getApplicationIcon(userKey);
            target.accept(pkg);
            return;
        } catch (PackageManager.NameNotFoundException unused) {
            return;
        } catch (RuntimeException unused) {
            return;
        }
    }

    /**
     * Prefers the label of a pinned item found by packageName; otherwise asks the PackageManager
     * for the label of the application named by userKey, and on failure returns userKey itself as
     * the label.
     */
    @Override
    public CharSequence getAppLabel(String packageName, String userKey) {
        MetroScreen screen = ((OverlayOffsetApplier) this.owner).overlayHost;
        LauncherAppItem xc = (LauncherAppItem) screen.pinCache.get(packageName);
        if (xc != null) {
            return xc.getLabel();
        }
        try {
            Context context = screen.getContext();
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(userKey, 0);
            return pm.getApplicationLabel(appInfo);
        } catch (PackageManager.NameNotFoundException unused) {
            return userKey;
        } catch (RuntimeException unused) {
            return userKey;
        }
    }

    /**
     * Does nothing until both a QuickPanelView (view) and a NotificationCollector (provider)
     * exist; otherwise copies every PanelState field except the notification snapshot, which comes
     * from resolveTarget.
     */
    public void refreshSelection() {
        QuickPanelView view = (QuickPanelView) this.view;
        NotificationCollector collector = (NotificationCollector) this.provider;
        if (view == null) {
            return;
        }
        if (collector == null) {
            return;
        }
        ActionCenterAdapter vm = view.adapter;
        PanelState state = vm.state;
        NotificationSnapshot update = resolveTarget();
        PanelState newState = new PanelState(
            state.accentColor, state.items, state.showBrightness, state.brightness,
            state.showVolume, state.volume, state.mediaTile, state.count,
            update, state.mode
        );
        view.updateState(newState);
    }

    /**
     * Returns EMPTY when no collector exists yet; otherwise builds a snapshot and may rebuild it
     * once after clearing a stale selection.
     */
    public NotificationSnapshot resolveTarget() {
        OverlayOffsetApplier config = (OverlayOffsetApplier) this.owner;
        NotificationCollector collector = (NotificationCollector) this.provider;
        if (collector == null) {
            return NotificationSnapshot.EMPTY;
        }
        config.getClass();
        CallbackAdapter callback = new CallbackAdapter(25, config);
        MetroSettings settings = MetroScreen.getLauncherSettings();
        // Only an explicit FALSE turns grouping off; a null value keeps it on.
        boolean groupEnabled = !Boolean.FALSE.equals(settings.actionCenterGroupByApp.getValue());
        NotificationSnapshot state = collector.buildItems(callback, groupEnabled);
        // The first selected item (the one with the reply box) found in any group decides the
        // result. Groups without one are passed over.
        for (NotificationGroup section: (List<NotificationGroup>) state.groups) {
            // Only the first selected item of a group is checked.
            for (NotificationItem entry: (Iterable<NotificationItem>) section.items) {
                // Entries without the action flag are skipped; the first flagged entry in any
                // group ends the search either way.
                if (!entry.hasAction) {
                    continue;
                }
                // If the reply action can still be found at the entry's index, the snapshot is
                // returned unchanged.
                Object match = ViewFinder2.findReplyAction(entry.entry, entry.actionIndex);
                if (match != null) {
                    return state;
                }
                // Otherwise the selection is stale: the soft keyboard is hidden when an EditText
                // in the panel has focus, the selection is cleared, and a second snapshot is built
                // and returned.
                QuickPanelView view = (QuickPanelView) this.view;
                if (view != null) {
                    View focused = view.findFocus();
                    if (focused instanceof EditText) {
                        Context context = view.getContext();
                        InputMethodManager imm = context.getSystemService(InputMethodManager.class);
                        if (imm != null) {
                            IBinder token = focused.getWindowToken();
                            imm.hideSoftInputFromWindow(token, 0);
                        }
                    }
                }
                collector.clearSelection();
                NotificationSnapshot retry = collector.buildItems(callback, groupEnabled);
                return retry;
            }
        }
        return state;
    }

    /**
     * Writes companion's fields as one JSON object, POSTs it with a 10 s connect and 30 s read
     * timeout, and parses the reply into a ConsentResponse; this.owner must be the Application
     * used for the user agent. A timeout surfaces as RequestException code 4, and any other I/O
     * failure, including a non-200 reply, as code 2.
     */
    public ConsentResponse requestConsent(AdConsentManager companion) throws RequestException {
        try {
            HttpURLConnection conn =
                    (HttpURLConnection) new URL("https://fundingchoicesmessages.google.com/a/consent")
                            .openConnection();
            conn.setRequestProperty("User-Agent",
                    WebSettings.getDefaultUserAgent((Application) this.owner));
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            // The body is fully written and the writer closed before getResponseCode, since asking
            // for the response ends the request body.
            Writer writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
            try {
                JsonWriter wtr = new JsonWriter(writer);
                try {
                    wtr.beginObject();
                    // Nullable fields are written only when present, so absent values are left out
                    // rather than sent as JSON null.
                    String str = (String) companion.owner;
                    if (str != null) {
                        wtr.name("admob_app_id");
                        wtr.value(str);
                    }
                    StatusLine deviceInfo = (StatusLine) companion.source;
                    if (deviceInfo != null) {
                        wtr.name("device_info");
                        wtr.beginObject();
                        int os = deviceInfo.code;
                        // Code 1 leaves os_type out, 2 writes UNKNOWN and 3 writes ANDROID; for
                        // example, code 3 gives osIndex 1.
                        if (os != 1) {
                            wtr.name("os_type");
                            int osIndex = os - 2;
                            if (osIndex != 0) {
                                if (osIndex == 1) {
                                    wtr.value("ANDROID");
                                }
                            } else {
                                wtr.value("UNKNOWN");
                            }
                        }
                        String durations = (String) deviceInfo.text;
                        if (durations != null) {
                            wtr.name("model");
                            wtr.value(durations);
                        }
                        Integer value = (Integer) deviceInfo.value;
                        if (value != null) {
                            wtr.name("android_api_level");
                            wtr.value((long) value.intValue());
                        }
                        wtr.endObject();
                    }
                    String val = (String) companion.cache;
                    if (val != null) {
                        wtr.name("language_code");
                        wtr.value(val);
                    }
                    Boolean underAge = (Boolean) companion.previous;
                    if (underAge != null) {
                        wtr.name("tag_for_under_age_of_consent");
                        wtr.value(underAge.booleanValue());
                    }
                    // Unlike the nullable fields, provider must be a non-null Map and is left out
                    // when empty; its keys and values must be Strings.
                    Map provider = (Map) companion.provider;
                    if (!provider.isEmpty()) {
                        wtr.name("stored_infos_map");
                        wtr.beginObject();
                        for (Map.Entry entry : (Set<Map.Entry>) provider.entrySet()) {
                            wtr.name((String) entry.getKey());
                            wtr.value((String) entry.getValue());
                        }
                        wtr.endObject();
                    }
                    EvalContext screenInfo = (EvalContext) companion.view;
                    if (screenInfo != null) {
                        wtr.name("screen_info");
                        wtr.beginObject();
                        Integer width = (Integer) screenInfo.width;
                        if (width != null) {
                            wtr.name("width");
                            wtr.value((long) width.intValue());
                        }
                        Integer provider1 = (Integer) screenInfo.height;
                        if (provider1 != null) {
                            wtr.name("height");
                            wtr.value((long) provider1.intValue());
                        }
                        Double density = (Double) screenInfo.density;
                        if (density != null) {
                            wtr.name("density");
                            wtr.value(density.doubleValue());
                        }
                        // insets must be a non-null List; an empty list leaves screen_insets out.
                        List screenInsets = (List) screenInfo.insets;
                        if (!screenInsets.isEmpty()) {
                            wtr.name("screen_insets");
                            wtr.beginArray();
                            Iterator it = screenInsets.iterator();
                            while (it.hasNext()) {
                                ScreenInset inset = (ScreenInset) it.next();
                                wtr.beginObject();
                                Integer integer = inset.top;
                                if (integer != null) {
                                    wtr.name("top");
                                    wtr.value((long) integer.intValue());
                                }
                                Integer integer2 = inset.left;
                                if (integer2 != null) {
                                    wtr.name("left");
                                    wtr.value((long) integer2.intValue());
                                }
                                Integer integer3 = inset.right;
                                if (integer3 != null) {
                                    wtr.name("right");
                                    wtr.value((long) integer3.intValue());
                                }
                                Integer integer4 = inset.bottom;
                                if (integer4 != null) {
                                    wtr.name("bottom");
                                    wtr.value((long) integer4.intValue());
                                }
                                wtr.endObject();
                            }
                            wtr.endArray();
                        }
                        wtr.endObject();
                    }
                    WallpaperInfo2 requestFactory = (WallpaperInfo2) companion.durations;
                    if (requestFactory != null) {
                        wtr.name("app_info");
                        wtr.beginObject();
                        String packageName = requestFactory.url;
                        if (packageName != null) {
                            wtr.name("package_name");
                            wtr.value(packageName);
                        }
                        String publisherDisplayName = requestFactory.category;
                        if (publisherDisplayName != null) {
                            wtr.name("publisher_display_name");
                            wtr.value(publisherDisplayName);
                        }
                        String version = requestFactory.cacheKey;
                        if (version != null) {
                            wtr.name("version");
                            wtr.value(version);
                        }
                        wtr.endObject();
                    }
                    // Only presence matters: any non-null SdkInfo writes the fixed version string.
                    if (((SdkInfo) companion.offsets) != null) {
                        wtr.name("sdk_info");
                        wtr.beginObject();
                        wtr.name("version");
                        wtr.value("4.0.0");
                        wtr.endObject();
                    }
                    // timestamps must be a non-null List of DebugParam; each one is written by its
                    // ordinal, and ordinals above 7 are skipped.
                    List debugParams = (List) companion.timestamps;
                    if (!debugParams.isEmpty()) {
                        wtr.name("debug_params");
                        wtr.beginArray();
                        for (Object obj : debugParams) {
                            switch (((DebugParam) obj).ordinal()) {
                                case 0:
                                    wtr.value("DEBUG_PARAM_UNKNOWN");
                                    continue;
                                case 1:
                                    wtr.value("ALWAYS_SHOW");
                                    continue;
                                case 2:
                                    wtr.value("GEO_OVERRIDE_EEA");
                                    continue;
                                case 3:
                                    wtr.value("GEO_OVERRIDE_REGULATED_US_STATE");
                                    continue;
                                case 4:
                                    wtr.value("GEO_OVERRIDE_OTHER");
                                    continue;
                                case 5:
                                    wtr.value("GEO_OVERRIDE_NON_EEA");
                                    continue;
                                case 6:
                                    wtr.value("PREVIEWING_DEBUG_MESSAGES");
                                    continue;
                                case 7:
                                    wtr.value("GEO_OVERRIDE_USFL");
                                    continue;
                                default:
                                    continue;
                            }
                        }
                        wtr.endArray();
                    }
                    wtr.endObject();
                } catch (Throwable th) {
                    try {
                        wtr.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                wtr.close();
            } catch (Throwable th) {
                try {
                    writer.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
            writer.close();
            int statusCode = conn.getResponseCode();
            if (statusCode == 200) {
                // With this header, the header itself is parsed as the response JSON, and the
                // whole body is read as one token and kept as raw text in body.
                String usingHeader = conn.getHeaderField("x-ump-using-header");
                if (usingHeader != null) {
                    ConsentResponse consentResponse = ConsentResponse.parse(new JsonReader(new StringReader(usingHeader)));
                    java.util.Scanner scanner = new java.util.Scanner(conn.getInputStream());
                    java.util.Scanner divider = scanner.useDelimiter("\\A");
                    consentResponse.body = divider.next();
                    scanner.close();
                    return consentResponse;
                }
                // Without the header, the JSON comes from the body itself, decoded as UTF-8.
                BufferedReader rdr = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                ConsentResponse parsed;
                try {
                    // The first line of the body is skipped before parsing.
                    rdr.readLine();
                    JsonReader rdr1 = new JsonReader(rdr);
                    try {
                        parsed = ConsentResponse.parse(rdr1);
                    } catch (Throwable th) {
                        try {
                            rdr1.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    rdr1.close();
                } catch (Throwable th3) {
                    try {
                        rdr.close();
                    } catch (Throwable th4) {
                        th3.addSuppressed(th4);
                    }
                    throw th3;
                }
                rdr.close();
                return parsed;
            }
            // A non-200 reply puts the whole error stream into the message; the IOException thrown
            // here is caught below and becomes code 2.
            String mErr = new java.util.Scanner(conn.getErrorStream()).useDelimiter("\\A").next();
            throw new IOException("Http error code - " + statusCode + ".\n" + mErr);
        } catch (SocketTimeoutException e) {
            throw new RequestException(4, e, "The server timed out.");
        } catch (IOException e2) {
            throw new RequestException(2, e2, "Error making request.");
        }
    }

    /**
     * Writes destination into the model at the source item's metaIndex; owner must be a
     * WorkspaceManager.
     */
    @Override
    public void onItemMoved(LauncherItemEntity source, LauncherItemEntity destination) {
        WorkspaceManager model = (WorkspaceManager) this.owner;
        int targetIndex = source.metaIndex;
        model.putItem(targetIndex, destination);
    }

    /**
     * Puts replacement at the metaIndex of item.
     */
    @Override
    public void onItemSwapped(LauncherItemEntity item, LauncherItemEntity replacement) {
        WorkspaceManager model = (WorkspaceManager) this.owner;
        int pos = item.metaIndex;
        model.putItem(pos, replacement);
    }

    /**
     * Writes the removed item at the metaIndex of the entity stored in source, not at its own
     * index.
     */
    @Override
    public void onItemRemoved(LauncherItemEntity item) {
        WorkspaceManager model = (WorkspaceManager) this.owner;
        LauncherItemEntity empty = (LauncherItemEntity) this.source;
        int index = empty.metaIndex;
        model.putItem(index, item);
    }

    /**
     * Stores the nine values as given; the parameters end with durations, offsets, timestamps,
     * which differs from the field declaration order. parent and scheduler stay null.
     */
    public AdConsentManager(Object owner, Object source, Object cache, Object previous, Object provider,
            Object view, Object durations, Object offsets, Object timestamps) {
        this.owner = owner;
        this.source = source;
        this.cache = cache;
        this.previous = previous;
        this.provider = provider;
        this.view = view;
        this.durations = durations;
        this.offsets = offsets;
        this.timestamps = timestamps;
    }

    // Unpacks the frame specs into parallel arrays used by interpolateFrame.
    public AdConsentManager(ArrayList list) {
        // An empty list yields zero-length arrays, for which interpolateFrame returns HIDDEN for
        // any t.
        int size = list.size();
        owner = new long[size];
        source = new float[size];
        cache = new float[size];
        previous = new long[size];
        provider = new long[size];
        view = new float[size];
        durations = new float[size];
        offsets = new long[size];
        timestamps = new long[size];
        for (int i = 0; i < size; i++) {
            // Each FrameSpec fills slot i of every array, so one index means the same frame across
            // all nine arrays: startTime to owner, scale to source, opacity to cache, easeStart to
            // previous, easeEnd to provider, targetScale to view, targetOpacity to durations,
            // hideStart to offsets and hideDuration to timestamps.
            FrameSpec spec = (FrameSpec) list.get(i);
            ((long[]) owner)[i] = spec.startTime;
            ((float[]) source)[i] = spec.scale;
            ((float[]) cache)[i] = spec.opacity;
            ((long[]) previous)[i] = spec.easeStart;
            ((long[]) provider)[i] = spec.easeEnd;
            ((float[]) view)[i] = spec.targetScale;
            ((float[]) durations)[i] = spec.targetOpacity;
            ((long[]) offsets)[i] = spec.hideStart;
            ((long[]) timestamps)[i] = spec.hideDuration;
        }
    }

    /**
     * Leaves every field null; upload uses such instances as per-event builders and fills only the
     * fields an event has.
     */
    public AdConsentManager() {}
}
