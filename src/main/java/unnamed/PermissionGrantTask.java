package unnamed;

/**
 * The entitlement store's answer on the active request's token (TaggedHolder2.accept's verified
 * billing result): a matching token finishes the request, any other answer fails it.
 */
public final class PermissionGrantTask implements SlotCallback {
    public final int requestId;
    public final SkinManager manager;

    public PermissionGrantTask(int requestId, SkinManager manager) {
        this.requestId = requestId;
        this.manager = manager;
    }

    @Override
    public void onResult(boolean success) {
        if (!manager.isPendingFor(requestId)) {
            return;
        }
        if (success) {
            manager.finishRequest(requestId, "", true, false);
        } else {
            manager.handleFailure(requestId, "invalid_entitlement_token");
        }
    }
}
