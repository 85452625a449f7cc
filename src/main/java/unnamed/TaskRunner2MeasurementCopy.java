// Kinds 14, 16, 23 and the default of TaskRunner2, moved out of it (with uploadBatches(), which only kind 23 calls): steps of the tree's copy of the Firebase measurement service (BatchSender, ServiceContext, MeasurementStore, UploadSession: sgtm upload batches, default event parameters, logging an "auto" event) that read flags and members this version lacks (FeatureFlags.maxQueuedBatches/maxUploadRetries/retryBaseDelayMillis/maxRetryDelayMillis/recordElapsedRealtime, UserPropertyRecord.timestamp, ServiceLocator.service); nothing in this version builds these kinds (`grep -rn "new TaskRunner2(" src`), so they stay out of the build (left-out.txt).
package unnamed;

final class TaskRunner2MeasurementCopy {
    /**
     * Holds the reference's monitor for the whole call. notifyAll needs that monitor and would
     * throw IllegalMonitorStateException without it.
     */
    private final void uploadBatches() {
        final UploadSession uploadSession = (UploadSession) this.secondArg;
        AtomicReference atomicReference = (AtomicReference) this.thirdArg;
        UserPropertyRecord userPropertyRecord = (UserPropertyRecord) this.fourthArg;
        BatchKey batchKey = (BatchKey) this.firstArg;
        synchronized (atomicReference) {
            try {
                RemoteService remoteService = uploadSession.remoteService;
                if (remoteService == null) {
                    final LogService log = ((ComponentContext2) uploadSession.appContext).log;
                    ComponentContext2.checkInitialized(log);
                    log.error.log("[sgtm] Failed to get upload batches; not connected to service");
                    // Returns without notifying waiters on the reference.
                    return;
                }
                remoteService.getUploadBatches(userPropertyRecord, batchKey, new UploadBatchesCallback(uploadSession, atomicReference));
                uploadSession.onServiceCalled();
            } catch (RemoteException e) {
                final LogService log = ((ComponentContext2) uploadSession.appContext).log;
                ComponentContext2.checkInitialized(log);
                log.error.logValue(e, "[sgtm] Failed to get upload batches; remote exception");
                // Wakes threads waiting on the reference so they do not keep waiting for a
                // callback after the remote call failed.
                atomicReference.notifyAll();
            }
        }
    }

    public final void run() {
        switch (this.kind) {
            case 14: {
                final BatchSender batchSender = (BatchSender)this.secondArg;
                final String appId = (String)this.thirdArg;
                final BatchKey batchKey = (BatchKey)this.fourthArg;
                final SendCallback callback = (SendCallback)this.firstArg;
                final ServiceContext service = batchSender.service;
                service.ensureInitialized();
                if (!service.getScheduler().isWorkerThread()) {
                    throw new IllegalStateException("Call expected from worker thread");
                }
                service.ensureStorageReady();
                final MeasurementStore store = service.store;
                ServiceContext.checkRegistered(store);
                final List rows = store.getQueuedBatches(appId, batchKey, (Integer) FeatureFlags.maxQueuedBatches.get(null));
                final ArrayList<BatchPayload> payloads = new ArrayList<BatchPayload>();
                for (final BatchRow row : (List<BatchRow>) rows) {
                    final String url = row.url;
                    int retryCount = row.retryCount;
                    final long lastUploadMillis = row.lastUploadMillis;
                    final long rowId = row.rowId;
                    // Rows whose destination is in backoff are skipped and only logged.
                    if (!service.isDestinationAvailable(appId, url)) {
                        service.getLog().logger.logMessage("[sgtm] batch skipped due to destination in backoff. appId, rowId, url", appId, rowId, row.url);
                    }
                    else {
                        // Rows past the retry limit are skipped before any delay is computed.
                        if (retryCount > 0) {
                            if (retryCount > ((Integer) FeatureFlags.maxUploadRetries.get(null)).intValue()) {
                                service.getLog().logger.logMessage("[sgtm] batch skipped waiting for next retry. appId, rowId, lastUploadMillis", appId, rowId, lastUploadMillis);
                                continue;
                            }
                            // Exponential backoff: the base delay doubles with each earlier retry, up to a cap.
                            final long baseDelay = (Long) FeatureFlags.retryBaseDelayMillis.get(null);
                            // Worked example: with retryCount 3 and a base of 1000 ms, the delay
                            // is 1000 * 4 = 4000 ms, unless the max delay is smaller. A row with
                            // retryCount 0 is never delayed.
                            final long scaledDelay = baseDelay * (1L << retryCount - 1);
                            final long maxDelay = ((Long) FeatureFlags.maxRetryDelayMillis.get(null)).longValue();
                            ((ProtoDefaultValue) service.getClock()).getClass();
                            if (System.currentTimeMillis() < lastUploadMillis + Math.min(scaledDelay, maxDelay)) {
                                service.getLog().logger.logMessage("[sgtm] batch skipped waiting for next retry. appId, rowId, lastUploadMillis", appId, rowId, lastUploadMillis);
                                continue;
                            }
                        }
                        final Bundle bundle = new Bundle();
                        // Header keys and values are copied into the bundle as strings.
                        for (final Object header : row.headers.entrySet()) {
                            final Map.Entry entry = (Map.Entry) header;
                            bundle.putString((String)entry.getKey(), (String)entry.getValue());
                        }
                        final BatchPayload payload = new BatchPayload(row.rowId, row.format.getValue(), row.url, bundle, row.encoding.value, row.creationTimestamp, "");
                        try {
                            final BatchBuilder builder = ServiceMapper.mergeFrom(AppMeasurementEntry.newBuilder(), payload.data);
                            // Each bundle in the stored entry is stamped with the current time
                            // before sending. The clock is read once per bundle, so bundles may
                            // differ by a few milliseconds.
                            for (int index = 0; index < builder.instance.getBundleCount(); ++index) {
                                final BundleBuilder bundleBuilder = builder.instance.getBundle(index).toBuilder();
                                ((ProtoDefaultValue) service.getClock()).getClass();
                                final long currentTimeMillis = System.currentTimeMillis();
                                bundleBuilder.copyOnWrite();
                                bundleBuilder.instance.setUploadTimestamp(currentTimeMillis);
                                builder.copyOnWrite();
                                builder.instance.setBundle(index, bundleBuilder.build());
                            }
                            payload.data = builder.build().toByteArray();
                            // Priority 2 is Log.VERBOSE. The readable dump is built only when
                            // verbose logging is on for the tag.
                            if (Log.isLoggable(service.getLog().getLogTag(), 2)) {
                                final ServiceMapper serializer = service.serializer;
                                ServiceContext.checkRegistered(serializer);
                                payload.debugDump = serializer.describe(builder.build());
                            }
                        }
                        catch (final AppIOException ex) {
                            service.getLog().warnings.logValue(appId, "Failed to parse queued batch. appId");
                            continue;
                        }
                        payloads.add(payload);
                    }
                }
                final BatchListResult batchListResult = new BatchListResult(payloads);
                try {
                    callback.deliver(batchListResult);
                    service.getLog().logger.logValues(appId, payloads.size(), "[sgtm] Sending queued upload batches to client. appId, count");
                }
                catch (final RemoteException ex) {
                    service.getLog().error.logValues(appId, ex, "[sgtm] Failed to return upload batches for app");
                }
                return;
            }
            case 16: {
                final BatchSender batchSender = (BatchSender)this.secondArg;
                final Bundle params = (Bundle)this.thirdArg;
                final String appId = (String)this.fourthArg;
                final UserPropertyRecord properties = (UserPropertyRecord)this.firstArg;
                final boolean empty = params.isEmpty();
                final ServiceContext service = batchSender.service;
                // An empty bundle clears the stored default parameters for the app instead of
                // saving an empty set.
                if (empty) {
                    final MeasurementStore store = service.store;
                    ServiceContext.checkRegistered(store);
                    store.checkOnWorkerThread();
                    store.checkInitialized();
                    try {
                        store.getDatabase().execSQL("delete from default_event_params where app_id=?", new String[]{appId});
                    } catch (SQLiteException e) {
                        final LogService log = ((ComponentContext2)store.appContext).log;
                        ComponentContext2.checkInitialized(log);
                        log.error.logValue(e, "Error clearing default event params");
                    }
                } else {
                    final MeasurementStore store = service.store;
                    ServiceContext.checkRegistered(store);
                    final ComponentContext2 appContext = (ComponentContext2)store.appContext;
                    store.checkOnWorkerThread();
                    store.checkInitialized();
                    final ComponentContext2 eventContext = (ComponentContext2)store.appContext;
                    final StoredEvent storedEvent = new StoredEvent(eventContext, "", appId, "dep", 0L, 0L, 0L, params);
                    final ServiceMapper serializer = store.service.serializer;
                    ServiceContext.checkRegistered(serializer);
                    final byte[] data = serializer.toEventProto(storedEvent).toByteArray();
                    final LogService log = appContext.log;
                    ComponentContext2.checkInitialized(log);
                    log.logger.logValues(appId, data.length, "Saving default event parameters, appId, data size");
                    final ContentValues values = new ContentValues();
                    values.put("app_id", appId);
                    values.put("parameters", data);
                    try {
                        // Conflict value 5 is SQLiteDatabase.CONFLICT_REPLACE, so an existing row
                        // for the app is replaced. insertWithOnConflict returns -1 on failure
                        // instead of throwing.
                        if (store.getDatabase().insertWithOnConflict("default_event_params", null, values, 5) == -1L) {
                            ComponentContext2.checkInitialized(log);
                            log.error.logValue(LogService.formatAppId(appId), "Failed to insert default event parameters (got -1). appId");
                        }
                    } catch (SQLiteException e) {
                        ComponentContext2.checkInitialized(log);
                        log.error.logValues(LogService.formatAppId(appId), e, "Error storing default event parameters. appId");
                    }
                    final MeasurementStore eventStore = service.store;
                    ServiceContext.checkRegistered(eventStore);
                    final String[] args = new String[2];
                    args[0] = appId;
                    final long since = properties.timestamp;
                    // Backfill only when internal events exist since the timestamp but regular ones do not.
                    try {
                        args[1] = String.valueOf(since);
                        // With escape '!', '!_%' matches names that start with a literal
                        // underscore, not any single character.
                        if (eventStore.queryLong("select count(*) from raw_events where app_id=? and timestamp >= ? and name not like '!_%' escape '!' limit 1;",
                                args, 0L) > 0L
                                || eventStore.queryLong("select count(*) from raw_events where app_id=? and timestamp >= ? and name like '!_%' escape '!' limit 1;",
                                new String[]{appId, String.valueOf(since)}, 0L) <= 0L) {
                            return;
                        }
                    } catch (SQLiteException e) {
                        final LogService storeLog = ((ComponentContext2)eventStore.appContext).log;
                        ComponentContext2.checkInitialized(storeLog);
                        storeLog.error.logValue(e, "Error checking backfill conditions");
                        return;
                    }
                    final MeasurementStore backfillStore = service.store;
                    ServiceContext.checkRegistered(backfillStore);
                    backfillStore.backfillDefaultParams(appId, since, null, params);
                }
                return;
            }
            case 23: {
                this.uploadBatches();
                return;
            }
            default: {
                final ServiceContext service = (ServiceContext)((ServiceLocator)this.firstArg).service;
                final MeasurementUtils utils = service.getUtils();
                ((ProtoDefaultValue) service.getClock()).getClass();
                final long currentTimeMillis = System.currentTimeMillis();
                // Stays 0 unless the flag enables recording elapsed realtime.
                long elapsedRealtime = 0L;
                if (service.getConfig().isEnabled(null, FeatureFlags.recordElapsedRealtime)) {
                    ((ProtoDefaultValue) service.getClock()).getClass();
                    elapsedRealtime = SystemClock.elapsedRealtime();
                }
                final Bundle params = (Bundle)this.fourthArg;
                final String name = (String)this.thirdArg;
                final String origin = (String)this.secondArg;
                // The event is created with "auto" and the current wall-clock time. The origin
                // from secondArg is passed when it is logged.
                final MeasurementEvent event = utils.createEvent(name, params, "auto", currentTimeMillis, elapsedRealtime, false);
                Checks.checkNotNull(event);
                service.logEvent(origin, event);
                return;
            }
        }
        }
    }
}
