// ColorQuantizer.requestToken, moved out of it: a copy of Firebase Instance ID's token request (the RPC bundle with gmp_app_id, FIS auth token, heartbeat headers, then TokenTask/TokenListener), an SDK the build does not serve (stubs/ holds a stand-in FirebaseInstanceId that fetches no token); it builds TokenListener, which the tree lacks. Nothing calls requestToken, so it stays out of the build (left-out.txt).
package unnamed;

final class ColorQuantizerInstanceIdCopy {
    /**
     * Builds the token request bundle and sends it through rpc.channel; the result is handed to
     * TokenTask and then to TokenListener.
     */
    public com.google.android.gms.tasks.Task requestToken() {
        FirebaseInstanceId instanceId = (FirebaseInstanceId) this.first;
        String appId = (String) this.second;
        String senderId = (String) this.third;
        String scope = (String) this.fourth;
        Object callback = this.fifth;
        RpcClient rpc = instanceId.d;
        Bundle bundle = new Bundle();
        bundle.putString("scope", scope);
        bundle.putString("sender", senderId);
        bundle.putString("subtype", senderId);
        bundle.putString("appid", appId);
        AppInstance app = (AppInstance) rpc.app;
        app.checkNotDeleted();
        bundle.putString("gmp_app_id", app.options.applicationId);
        PackageMetadata metadata = (PackageMetadata) rpc.metadata;
        int gmsVersion;
        synchronized (metadata) {
            // Zero means the version is not loaded yet. If the package is not found it stays zero
            // and is looked up again on the next call.
            if (metadata.gmsVersionCode == 0) {
                PackageInfo info = metadata.getPackageInfo("com.google.android.gms");
                if (info != null) {
                    metadata.gmsVersionCode = info.versionCode;
                }
            }
            gmsVersion = metadata.gmsVersionCode;
        }
        bundle.putString("gmsv", Integer.toString(gmsVersion));
        bundle.putString("osv", Integer.toString(Build.VERSION.SDK_INT));
        bundle.putString("app_ver", ((PackageMetadata) rpc.metadata).getAppVersionCode());
        PackageMetadata versionMetadata = (PackageMetadata) rpc.metadata;
        String versionName;
        synchronized (versionMetadata) {
            if ((String) versionMetadata.appVersionName == null) {
                versionMetadata.loadAppVersionInfo();
            }
            versionName = (String) versionMetadata.appVersionName;
        }
        bundle.putString("app_ver_name", versionName);
        AppInstance namedApp = (AppInstance) rpc.app;
        namedApp.checkNotDeleted();
        String appName = namedApp.name;
        String nameHash = "[HASH-ERROR]";
        try {
            // Flags 11 are URL_SAFE, NO_WRAP and NO_PADDING. If SHA-1 is unavailable, the
            // placeholder is sent instead.
            nameHash = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(appName.getBytes()), 11);
        } catch (NoSuchAlgorithmException ignored) {}
        bundle.putString("firebase-app-name-hash", nameHash);
        // A failed or empty token is logged, and the request still goes out without the auth
        // entry.
        try {
            String token = ((InstallationToken) com.google.android.gms.tasks.Tasks.await(((InstallationsClient) (InstallationsApi) rpc.installations).fetchToken())).token;
            if (!TextUtils.isEmpty(token)) {
                bundle.putString("Goog-Firebase-Installations-Auth", token);
            } else {
                Log.w("FirebaseInstanceId", "FIS auth token is empty");
            }
        } catch (ExecutionException | InterruptedException e) {
            Log.e("FirebaseInstanceId", "Failed to get FIS auth token", e);
        }
        bundle.putString("cliv", "fiid-21.1.0");
        HeartbeatSource heartbeat = (HeartbeatSource) ((OptionalProvider) rpc.heartbeatProvider).get();
        UserAgentSource userAgent = (UserAgentSource) ((OptionalProvider) rpc.userAgentProvider).get();
        // Client log entries are added only when both providers are present and the heartbeat code
        // is not 1.
        if (heartbeat != null && userAgent != null) {
            int heartbeatCode = ((DefaultHeartbeat) heartbeat).getHeartbeatCode();
            if (heartbeatCode != 1) {
                bundle.putString("Firebase-Client-Log-Type", Integer.toString(HeartbeatCodes.toValue(heartbeatCode)));
                bundle.putString("Firebase-Client", userAgent.getUserAgent());
            }
        }
        return ((RpcChannel) rpc.channel).send(bundle).continueWith(SharedExecutors.DIRECT, new IndexedCallback(11, rpc))
                .onSuccessTask(instanceId.a, new TokenTask(instanceId, senderId, scope, appId))
                .addOnSuccessListener(SharedExecutors.CALLBACK, new TokenListener(instanceId, callback, false, 18));
    }
}
