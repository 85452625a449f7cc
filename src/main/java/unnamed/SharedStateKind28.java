// Kind 28 of SharedState (handleAction and getExecutor, its consent-action target role), moved out of it: a copy of the Google User Messaging Platform SDK's JS write/read/clear handler over the app's shared preferences (MigrationUtil key resolution, ScriptContext written-keys set, the Firebase consent bridge) and its executor, over SDK classes no served jar holds; kind 28 is built only by ApplicationComponentFactory (a consent-SDK Dagger factory nothing reaches) and HandlerSet's consent router moved out too, so they stay out of the build (left-out.txt).
package unnamed;

final class SharedStateKind28 {
    @Override
    public Executor getExecutor() {
        return ((Executor) this.store);
    }

    @Override
    public boolean handleAction(JSONObject jSONObject, String string) {
        ScriptContext writtenValues = (ScriptContext) this.secondary;
        Application application = (Application) this.primary;
        switch (string) {

            // Each key is resolved to a preferences file and a key inside it, with one editor
            // shared per file. Keys that fail to resolve, and values that are not Integer, Long,
            // Double, Float, Boolean or String, are skipped and not recorded as written.
            case "write": {
                ConsentStorage storage = new ConsentStorage(application);
                Iterator<String> iterator = jSONObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object v = jSONObject.opt(key);
                    String.valueOf(v);
                    Context context = storage.context;
                    StringPair location = MigrationUtil.resolvePreferenceKey(context, key);
                    if (location != null) {
                        String prefKey = location.second;
                        String fileName = location.first;
                        if (!storage.pendingValues.containsKey(fileName)) {
                            storage.pendingValues.put(fileName, context.getSharedPreferences(fileName, 0).edit());
                        }
                        SharedPreferences.Editor editor = (SharedPreferences.Editor) storage.pendingValues.get(fileName);
                        if (v instanceof Integer) {
                            Integer n = (Integer) v;
                            editor.putInt(prefKey, n);
                            // Only Integer values under consent keys are collected for the
                            // analytics consent update below.
                            if (ConsentStorage.CONSENT_KEYS.contains(prefKey)) {
                                storage.storedValues.put(prefKey, n);
                            }
                            writtenValues.writtenKeys.add(key);
                            continue;
                        }
                        if (v instanceof Long) {
                            editor.putLong(prefKey, (Long) v);
                            writtenValues.writtenKeys.add(key);
                            continue;
                        }
                        if (v instanceof Double) {
                            // Doubles are stored as floats, so precision beyond float range is
                            // lost.
                            editor.putFloat(prefKey, ((Double) v).floatValue());
                            writtenValues.writtenKeys.add(key);
                            continue;
                        }
                        if (v instanceof Float) {
                            editor.putFloat(prefKey, (Float) v);
                            writtenValues.writtenKeys.add(key);
                            continue;
                        }
                        if (v instanceof Boolean) {
                            editor.putBoolean(prefKey, (Boolean) v);
                            writtenValues.writtenKeys.add(key);
                            continue;
                        }
                        if (v instanceof String) {
                            editor.putString(prefKey, (String) v);
                            writtenValues.writtenKeys.add(key);
                            continue;
                        }
                    }
                    "Failed writing key: ".concat(String.valueOf(key));
                }
                // The written-keys set is committed before the per-file editors; a later editor
                // failure leaves those keys already recorded.
                writtenValues.preferences.edit().putStringSet("written_values", writtenValues.writtenKeys).commit();
                for (SharedPreferences.Editor editor : (Collection<SharedPreferences.Editor>) storage.pendingValues.values()) {
                    editor.commit();
                }
                // The consent update runs only when more than one consent value was collected, for
                // example the GDPR flag plus at least one purpose status.
                if (storage.storedValues.size() > 1) {
                    AppContextHolder contextHolder = (AppContextHolder) this.holder;
                    FirebaseConsentBridge bridge = contextHolder.settings;
                    AtomicReference availableRef = bridge.available;
                    AtomicReference metadataRef = bridge.metadata;
                    AtomicReference typeValueOfRef = bridge.typeValueOf;
                    AtomicReference statusValueOfRef = bridge.statusValueOf;
                    AtomicReference setConsentRef = bridge.setConsentMethod;
                    AtomicReference instanceRef = bridge.analyticsInstance;
                    boolean available = false;
                    // Reflection lookup happens once per bridge. A failure caches FALSE, so later
                    // calls never retry it.
                    if (availableRef.get() != null) {
                        available = (Boolean) availableRef.get();
                    } else {
                        Context bridgeContext = bridge.context;
                        if (bridgeContext == null) {
                            availableRef.set(Boolean.FALSE);
                        } else {
                            try {
                                Class[] contextArg = {Context.class};
                                instanceRef.set(FirebaseAnalytics.class.getDeclaredMethod("getInstance", contextArg).invoke(null, bridgeContext));
                                Class[] mapArg = {Map.class};
                                setConsentRef.set(FirebaseAnalytics.class.getDeclaredMethod("setConsent", mapArg));
                                FirebaseAnalytics.ConsentStatus status = FirebaseAnalytics.ConsentStatus.GRANTED;
                                FirebaseAnalytics.ConsentType type = FirebaseAnalytics.ConsentType.AD_STORAGE;
                                Class[] statusArg = {String.class};
                                Method statusValueOf = FirebaseAnalytics.ConsentStatus.class
                                        .getDeclaredMethod("valueOf", statusArg);
                                Class[] typeArg = {String.class};
                                Method typeValueOf = FirebaseAnalytics.ConsentType.class
                                        .getDeclaredMethod("valueOf", typeArg);
                                statusValueOfRef.set(statusValueOf);
                                typeValueOfRef.set(typeValueOf);
                                availableRef.set(Boolean.TRUE);
                                available = true;
                            } catch (Exception exception) {
                                Log.w("UserMessagingPlatform", "No Firebase class found. ", exception);
                                availableRef.set(Boolean.FALSE);
                                available = false;
                            }
                        }
                    }
                    if (available) {
                        Context appContext = contextHolder.appContext;
                        // 128 is PackageManager.GET_META_DATA. A failed lookup leaves the
                        // reference null, so it is tried again on the next call.
                        if (metadataRef.get() == null) {
                            try {
                                metadataRef.set(CompositeHolder.forContext(appContext).applicationInfo(128, appContext.getPackageName()).metaData);
                            } catch (PackageManager.NameNotFoundException | NullPointerException exception) {
                                Log.w("UserMessagingPlatform", "Failed to get metadata. ", exception);
                            }
                        }
                        Integer gdprApplies = (Integer) storage.storedValues.get("IABTCF_gdprApplies");
                        HashMap consentMap = new HashMap<>();
                        for (String consentKey : (Set<String>) storage.storedValues.keySet()) {
                            if (consentKey.equals("IABTCF_gdprApplies")) continue;
                            String metadataKey;
                            String consentType;
                            switch (consentKey) {
                                case "UMP_CoMoAdPersonalizationPurposeConsentStatus": {
                                    metadataKey = "google_analytics_default_allow_ad_personalization_signals";
                                    consentType = "AD_PERSONALIZATION";
                                    break;
                                }
                                case "UMP_CoMoAnalyticsStoragePurposeConsentStatus": {
                                    metadataKey = "google_analytics_default_allow_analytics_storage";
                                    consentType = "ANALYTICS_STORAGE";
                                    break;
                                }
                                case "UMP_CoMoAdStoragePurposeConsentStatus": {
                                    metadataKey = "google_analytics_default_allow_ad_storage";
                                    consentType = "AD_STORAGE";
                                    break;
                                }
                                case "UMP_CoMoAdUserDataPurposeConsentStatus": {
                                    metadataKey = "google_analytics_default_allow_ad_user_data";
                                    consentType = "AD_USER_DATA";
                                    break;
                                }
                                default: {
                                    continue;
                                }
                            }
                            // Status mapping: -1 and 4 are skipped silently, 1 is GRANTED, 2 is
                            // DENIED, 5 falls back to the manifest default, and anything else is
                            // logged and skipped.
                            int consentStatus = (Integer) storage.storedValues.get(consentKey);
                            if (consentStatus == -1) continue;
                            String decision = "GRANTED";
                            if (consentStatus == 1) {
                                consentMap.put(consentType, "GRANTED");
                            } else if (consentStatus == 2) {
                                consentMap.put(consentType, "DENIED");
                            } else if (consentStatus != 4) {
                                if (consentStatus != 5) {
                                    Log.w("UserMessagingPlatform", "Invalid CoMo consent status: " + consentStatus);
                                } else {
                                    Object defaultValue;
                                    if (metadataRef.get() != null) {
                                        Object stored = ((Bundle) metadataRef.get()).get(metadataKey);
                                        if (stored instanceof Boolean) {
                                            defaultValue = (Boolean) stored;
                                        } else if (stored instanceof String) {
                                            defaultValue = (String) stored;
                                        } else {
                                            defaultValue = null;
                                        }
                                    } else {
                                        defaultValue = null;
                                    }
                                    // A Boolean default maps to GRANTED or DENIED directly. The
                                    // eu_consent_policy default applies only to AD_PERSONALIZATION
                                    // and AD_USER_DATA and needs a known GDPR flag: 1 gives
                                    // DENIED, any other value gives GRANTED.
                                    if (defaultValue == null) {
                                        Log.w("UserMessagingPlatform", "No default metadata");
                                    } else if (defaultValue instanceof Boolean) {
                                        if (!((Boolean) defaultValue)) {
                                            decision = "DENIED";
                                        }
                                        consentMap.put(consentType, decision);
                                    } else if (defaultValue instanceof String && defaultValue.equals("eu_consent_policy")
                                            && (consentType.equals("AD_PERSONALIZATION") || consentType.equals("AD_USER_DATA"))
                                            && gdprApplies != null) {
                                        if (gdprApplies.intValue() == 1) {
                                            decision = "DENIED";
                                        }
                                        consentMap.put(consentType, decision);
                                    } else {
                                        Log.w("UserMessagingPlatform", "Failed to get the default eu_consent_policy value.");
                                    }
                                }
                            }
                        }
                        "Update Firebase: ".concat(consentMap.toString());
                        HashMap firebaseConsent = new HashMap<>();
                        Iterator consentIterator = consentMap.keySet().iterator();
                        while (consentIterator.hasNext()) {
                            Object[] statusArgs = new Object[1];
                            Object[] typeArgs = new Object[1];
                            String consentType = (String) (typeArgs[0] = (String) consentIterator.next());
                            try {
                                // Consent type and status strings are turned into the SDK enums
                                // via valueOf. A name the SDK does not know is logged, and only
                                // that entry is dropped.
                                Enum typeEnum = (Enum) ((Method) typeValueOfRef.get()).invoke(null, typeArgs);
                                Method statusValueOf = (Method) statusValueOfRef.get();
                                statusArgs[0] = consentMap.get(consentType);
                                firebaseConsent.put(typeEnum, (Enum) statusValueOf.invoke(null, statusArgs));
                            } catch (Exception exception) {
                                Log.w("UserMessagingPlatform", "Failed to invoke the Firebase static method.", exception);
                            }
                        }
                        if (setConsentRef.get() != null && !firebaseConsent.isEmpty()) {
                            try {
                                ((Method) setConsentRef.get()).invoke(instanceRef.get(), firebaseConsent);
                            } catch (Exception exception) {
                                Log.w("UserMessagingPlatform", "Failed to invoke Firebase method. ", exception);
                            }
                        }
                    }
                    // Collected consent values are cleared whether or not the update ran, so they
                    // do not carry over to the next write.
                    storage.storedValues.clear();
                    return true;
                }
                return true;
            }
            // A missing or empty keys array still reports the action as handled. Empty strings are
            // skipped and duplicates collapse in the set; keys that do not resolve are skipped.
            case "clear": {
                JSONArray jSONArray = jSONObject.optJSONArray("keys");
                if (jSONArray == null || jSONArray.length() == 0) {
                    "Action[clear]: wrong args.".concat(String.valueOf(jSONObject.toString()));
                    return true;
                }

                HashSet<String> keys = new HashSet<String>();
                int length = jSONArray.length();
                for (int i = 0; i < length; ++i) {
                    String key = jSONArray.optString(i);
                    if (TextUtils.isEmpty((CharSequence) key)) continue;
                    keys.add(key);
                }
                ConsentStorage storage = new ConsentStorage(application);
                Iterator iterator = keys.iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    StringPair location = MigrationUtil.resolvePreferenceKey(application, key);
                    if (location == null) {
                        "clearKeys: unable to process key: ".concat(String.valueOf(key));
                        continue;
                    }
                    String fileName = location.first;
                    if (!storage.pendingValues.containsKey(fileName)) {
                        storage.pendingValues.put(fileName, storage.context.getSharedPreferences(fileName, 0).edit());
                    }
                    ((SharedPreferences.Editor) storage.pendingValues.get(fileName)).remove(location.second);
                }
                for (SharedPreferences.Editor editor : (Collection<SharedPreferences.Editor>) storage.pendingValues.values()) {
                    editor.commit();
                }
                return true;
            }
        }
        // false means the action name is not one this handler knows.
        return false;
    }
}
