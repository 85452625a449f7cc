// onConnectionResult and the GmsClient constructor (kind 25) of MultiCallback, moved out of it: a copy of Play services BaseGmsClient's connection-progress callback (status 0 asks for the remote service with the client's scopes, else the failure listener); GmsClient is in no served jar, nothing builds kind 25 and nothing uses a MultiCallback as a ConnectionReportCallback (the interface's only implementer), so it stays out of the build (left-out.txt).
package unnamed;

final class MultiCallbackGmsClientCopy {
	@Override
	public void onConnectionResult(AuthResult result) {
		GmsClient client = (GmsClient) this.target;
		// Status 0 requests the remote service with the client's scopes. Any other status goes to
		// the failure listener, if one is set.
		if (result.statusCode == 0) {
			client.getRemoteService(null, client.getScopes());
		} else if (client.zzl() != null) {
			client.zzl().onConnectionFailed(result);
		}
	}



	public MultiCallback(GmsClient client) {
		this.type = 25;
		// The client must be non-null. Construction fails fast otherwise.
		Objects.requireNonNull(client);
		this.target = client;
	}
}
