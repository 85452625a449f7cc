/*
 * Connector decorator that hands transport creation and closing to a BaseConnector. Each new
 * transport is wrapped in a CredentialsApplyingTransport, which gets this connector and the
 * authority from the connect options.
 */
package unnamed;

import java.net.SocketAddress;

public final class ConnectorWrapper
        implements Connector {
    public final BaseConnector delegate;
    public final SerialExecutor3 connectionOptions;

    public ConnectorWrapper(BaseConnector delegate, SerialExecutor3 connectionOptions) {
        this.delegate = delegate;
        this.connectionOptions = connectionOptions;
    }

    @Override
    public final AttributesHolder newClientTransport(SocketAddress socketAddress, ConnectOptions connOpts, LevelLogger logger) {
        // The delegate builds the raw transport first; only then is it wrapped, so any failure in
        // the delegate surfaces before a wrapper exists.
        AttributesHolder transport = this.delegate.newClientTransport(socketAddress, connOpts, logger);
        return new CredentialsApplyingTransport(
                this,
                transport,
                connOpts.authority);
    }

    @Override
    public final void close() {
        this.delegate.close();
    }
}
