package unnamed;

/** Told how a call that was run in the background ended: with its response, or with the error that stopped it. */
public interface CallCallback {
    void onResponse(ApiCall call, ApiResponse response);

    void onFailure(ApiCall call, Throwable error);
}
