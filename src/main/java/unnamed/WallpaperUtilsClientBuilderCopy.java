// A method of WallpaperUtils, moved out of it: a copy of Play services Api.AbstractClientBuilder.buildClient for the sign-in, Phenotype and other service clients (the sign-in client bundle keys, ServiceClient51/449/300, OptionsServiceClient), reading the internals of play-services-base, which is not served; nothing calls buildClient, so it stays out of the build (left-out.txt).
final class WallpaperUtilsClientBuilderCopy {
    public ApiClientBase buildClient(Context context, Looper looper, ClientConfig config, Object options,
                                     ConnectedListener connectedListener, FailedListener failedListener) {
        int type = this.clientType;
        // clientType, fixed at construction, picks the client. Type 1 always throws, and types
        // outside 0 to 5 are unsupported.
        switch (type) {
            case 0: {
                SignInConfig signInConfig = (SignInConfig) options;
                Integer sessionId = (Integer) config.sessionId;
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.google.android.gms.signin.internal.clientRequestedAccount", null);
                if (sessionId != null) {
                    // Only the session id is optional. The other sign-in keys are always written
                    // with fixed values.
                    bundle.putInt("com.google.android.gms.common.internal.ClientSettings.sessionId", sessionId);
                }
                bundle.putBoolean("com.google.android.gms.signin.internal.offlineAccessRequested", false);
                bundle.putBoolean("com.google.android.gms.signin.internal.idTokenRequested", false);
                bundle.putString("com.google.android.gms.signin.internal.serverClientId", null);
                bundle.putBoolean("com.google.android.gms.signin.internal.usePromptModeForAuthCode", true);
                bundle.putBoolean("com.google.android.gms.signin.internal.forceCodeForRefreshToken", false);
                bundle.putString("com.google.android.gms.signin.internal.hostedDomain", null);
                bundle.putString("com.google.android.gms.signin.internal.logSessionId", null);
                bundle.putBoolean("com.google.android.gms.signin.internal.waitForAccessTokenRefresh", false);
                return new SignInApiClient(context, looper, config, bundle, connectedListener, failedListener);
            }
            case 1:
                throw CommonHelpers.failureFor(options);
            case 4: {
                // The options are cast even where unused, so options of the wrong type fail with
                // ClassCastException.
                ClientSettings apiOptions = (ClientSettings) options;
                return new ServiceClient51(context, looper, 51, config, connectedListener, failedListener);
            }
            default: {
                // Types 2, 3 and 5 require both listeners to be CallbackAdapter instances, or the
                // cast throws.
                CallbackAdapter connectedAdapter = (CallbackAdapter) connectedListener;
                CallbackAdapter failedAdapter = (CallbackAdapter) failedListener;
                ApiClientBase client;
                switch (type) {
                    case 2: {
                        ClientSettings apiOptions = (ClientSettings) options;
                        client = new ServiceClient449(context, looper, 449, config, connectedAdapter, failedAdapter);
                        break;
                    }
                    case 3: {
                        ClientOptions clientOptions = (ClientOptions) options;
                        client = new OptionsServiceClient(context, looper, config, clientOptions,
                                connectedAdapter, failedAdapter);
                        break;
                    }
                    case 5: {
                        ClientSettings apiOptions = (ClientSettings) options;
                        client = new ServiceClient300(context, looper, 300, config, connectedAdapter, failedAdapter);
                        break;
                    }
                    default:
                        throw new UnsupportedOperationException("buildClient must be implemented");
                }
                return client;
            }
        }
    }
}
