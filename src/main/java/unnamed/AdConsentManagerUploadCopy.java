// AdConsentManager.upload(TransportContext, int), moved out of it: a copy of the Google datatransport runtime's uploader step (load a batch from the event store, build the client-metrics event with its proto encoder ProtoEncoders.DEFAULT, which the tree lacks, send it through the CCT backend, record the result), a library the build does not serve; its only callers were TaskRunnable17's default kind and TaskRunnable14's kind 5 (UploadService), which nothing builds and which are moved out too (TaskRunnable17UploadCopy, TaskRunnable14Kind5), so it stays out of the build (left-out.txt).
package unnamed;

final class AdConsentManagerUploadCopy {
    /**
     * Each pass asks the store whether work remains (query kind 0), then loads a batch (kind 1).
     * The loop ends when there is no more work, when a batch comes back empty (the method then
     * returns without running the completion task), or on status 2. Status 2 reschedules with
     * attempt + 1 and returns.
     */
    public void upload(TransportContext retryRequest, int attempt) {
        byte[] extras = retryRequest.payload;
        EventStore eventStore = (EventStore) this.view;
        EventBackend backend = ((BackendRegistry) this.source).get(retryRequest.backendName);
        long waitTime = 0L;
        while ((Boolean) eventStore.runInTransaction(new UploaderQuery(this, retryRequest, 0))) {
            Iterable<PersistedEvent> batch =
                    (Iterable<PersistedEvent>) eventStore.runInTransaction(new UploaderQuery(this, retryRequest, 1));
            if (!batch.iterator().hasNext()) {
                return;
            }
            UploadResult result;
            // Status 3 makes the batch go through the same removal adapter as a success.
            if (backend == null) {
                MiscUtils.logDebug("Uploader", "Unknown backend for %s, deleting event batch " +
                        "for it...", retryRequest);
                result = new UploadResult(3, -1L);
            } else {
                ArrayList items = new ArrayList();
                for (PersistedEvent row: batch) {
                    items.add(row.event);
                }
                // With extras present, one extra client-metrics event built from the
                // dropped-events summary is appended. A null summary throws at getClass. An
                // encoding IOException is ignored and leaves an empty payload.
                if (extras != null) {
                    EventStore summaryStore = (EventStore) this.timestamps;
                    summaryStore.getClass();
                    DroppedEventsSummary dropSummary = (DroppedEventsSummary) eventStore.runInTransaction(new StoreQuery(summaryStore, 0));
                    IconLoader ib = new IconLoader(0);
                    ib.metadata = new HashMap();
                    ib.config = ((Clock) this.durations).getTime();
                    ib.dataSource = ((Clock) this.offsets).getTime();
                    ib.primary = "GDT_CLIENT_METRICS";
                    Encoding e = new Encoding("proto");
                    dropSummary.getClass();
                    RewardRequest encoder = ProtoEncoders.DEFAULT;
                    encoder.getClass();
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    try {
                        encoder.encode(dropSummary, outputStream);
                    } catch (IOException unused) {
                    }
                    byte[] array = outputStream.toByteArray();
                    ib.requestCounter = new EncodedPayload(e, array);
                    EventInternal build = ib.build();
                    HttpTransportBackend factory = (HttpTransportBackend) backend;
                    EventInternal event = build;
                    items.add(factory.decorate(event));
                }
                HttpTransportBackend backend_factory = (HttpTransportBackend) backend;
                // Events are grouped by transport name. Groups follow HashMap order, while events
                // keep their arrival order within a group.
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
                    // Device fields are read from the first event of each group and shared by
                    // every event in that group. Request times come from the backend's own clocks,
                    // not from the events.
                    EventInternal first = (EventInternal)((List)group.getValue()).get(0);
                    QualityTier logCode = QualityTier.DEFAULT;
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
                    qu clientInfo = new qu(deviceInfo);
                    Integer intId = null;
                    String stringId = null;
                    try {
                        // A numeric key such as "42" becomes intId 42 with stringId null. Any
                        // other key, including null, becomes stringId instead.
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
                        // An event carries either raw bytes (proto) or a UTF-8 decoded string
                        // (json), never both. Any other encoding is logged at warning level and
                        // the event is left out of the request.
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
                            String tag = MiscUtils.buildLogTag("CctTransportBackend");
                            String encoding = payload.encoding.toString();
                            if (Log.isLoggable(tag, 5)) {
                                Log.w(tag, "Received event of unsupported encoding " + encoding + ". Skipping...");
                            }
                            continue;
                        }
                        eventBuilder.owner = event.eventMillis;
                        eventBuilder.previous = event.uptimeMillis;
                        String tzOffset = (String)event.metadata.get("tz-offset");
                        // An absent tz-offset counts as 0 seconds. A non-numeric value throws
                        // NumberFormatException out of upload.
                        long tzOffsetSeconds = (tzOffset == null) ? (0L) : (Long.valueOf(tzOffset).longValue());
                        eventBuilder.durations = tzOffsetSeconds;
                        int connectionType = event.getInteger("net-type");
                        NetworkType mobileNetwork = (NetworkType)NetworkType.VALUES.get(connectionType);
                        int mobileSubtype = event.getInteger("mobile-subtype");
                        MobileSubtype mobileDetail = (MobileSubtype)MobileSubtype.VALUES.get(mobileSubtype);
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
                        // AttachedBytes is created only when at least one of the two arrays is
                        // present.
                        if (!(codesA == null) || !(contextBytes == null)) {
                            byte[] capabilitiesA = (codesA == null) ? null : codesA;
                            byte[] codesB = (contextBytes == null) ? null : contextBytes;
                            eventBuilder.timestamps = new AttachedBytes(capabilitiesA, codesB);
                        }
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
                        // A missing property ends the whole upload call at this point, before any
                        // status is recorded for the batch.
                        if (!missing.isEmpty()) {
                            Logger3.fail("Missing required properties:".concat(missing));
                            return;
                        }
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
                    LogRequest logRequest = new LogRequest(scheduleDelay, requestOffset, clientInfo, intId, stringId, logEvents);
                    batches.add(logRequest);
                }
                LogBatch logRequestBatch = new LogBatch(batches);
                URL backendUrl = backend_factory.endpoint;
                String tag;
                sendBatch: {
                    // Extras may replace the endpoint and supply a token. Unparseable extras end
                    // this batch with status 3 without sending.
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
                        StateHolder state = new StateHolder(backendUrl, logRequestBatch, tag, 25);
                        TransportHost host = new TransportHost(4, backend_factory);
                        int hops = 5;
                        HttpResult conn;
                        // Sends at most five times. hops counts 5, 4, 3, 2, 1, so up to four
                        // redirects are followed. If the fifth response is still a redirect, its
                        // code is used as is. A redirect keeps the same batch and token and swaps
                        // only the URL.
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
                        // 200 succeeds. 400 maps to status 4. 404, 5xx and I/O errors map to
                        // status 2. Any other code below 500 maps to status 3.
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
            // Status values as produced above: 1 means HTTP 200 and carries a wait time. 2 comes
            // from I/O errors, 404 and 5xx. 3 comes from an unknown backend, unparseable extras or
            // another 4xx. 4 comes from 400. Only status 2 skips the kind-11 adapter below.
            if (statusCode == 2) {
                eventStore.runInTransaction(new ReadyCallback(this, batch, retryRequest, waitTime, 4));
                ((MultiTypeHolder2)this.previous).scheduleUpload(retryRequest, attempt + 1, true);
                return;
            }
            eventStore.runTask(new DispatchAdapter(11, this, batch));
            if (statusCode == 1) {
                long backendDelay = result.waitMillis;
                // waitTime keeps the largest delay from any successful batch in this call. For
                // example, delays of 0, 5000 and 2000 ms pass 5000 to the completion task.
                waitTime = Math.max(waitTime, backendDelay);
                if (extras != null) {
                    eventStore.runTask(new CallbackAdapter2(23, this));
                }
                continue;
            }
            if (statusCode == 4) {
                // Counts events per transport name for a 400 response. For example, three events
                // of "a" and one of "b" give {a=3, b=1}.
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
        eventStore.runInTransaction(new CompletionTask(waitTime, this, retryRequest));
    }

}
