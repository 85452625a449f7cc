// Type 20 of DispatchingListener, moved out of it: a copy of Play services BaseGmsClient's legacy connection-callback adapter (a successful connection asks for the remote service with the client's scopes, a failure goes to the connection-failed listener); it reads the client's internals (getRemoteService/getScopes/getConnectionCallbacks of the BaseGmsClient copy GmsClient); nothing builds DispatchingListener(GmsClient) and no interface declares onConnectionFailed2, so it stays out of the build (left-out.txt).
final class DispatchingListenerKind20 {
    @Override
    public void onConnectionFailed2(ConnectionStatus connectionResult) {
        // Status code 0 is success and requests the remote service. Otherwise the failure is
        // reported only when callbacks exist.
        boolean z = true;
        if (connectionResult.statusCode != 0) {
            z = false;
        }
        GmsClient client = (GmsClient) this.target;
        if (z) {
            client.getRemoteService(null, client.getScopes());
        } else if (client.getConnectionCallbacks() != null) {
            client.getConnectionCallbacks().onConnectionFailed(connectionResult);
        }
    }

    /**
     * Type 20. A null client throws NullPointerException before any field is set.
     */
    public DispatchingListener(GmsClient client) {
        this.type = 20;
        Objects.requireNonNull(client);
        this.target = client;
    }
}
