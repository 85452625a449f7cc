package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link ForwardingTransport} that applies call credentials before creating streams and holds
 * back shutdown statuses until all pending credential applications have finished.
 */
public final class CredentialsApplyingTransport extends ForwardingTransport {

    /**
     * Negative until shutdown; afterwards the number of credential applications still pending.
     * Must hold {@code this} lock when setting.
     */
    public final AtomicInteger pendingCount;
    public final AttributesHolder delegate;
    public final ConnectorWrapper outer;
    /**
     * The status passed to {@link #shutdown}, held back until pending credential applications finish.
     */
    public StatusCodes pendingFailStatus;
    /**
     * The status passed to {@link #shutdownNow}, held back until pending credential applications finish.
     */
    public StatusCodes pendingFinishStatus;
    /** The status given at shutdown; streams created afterwards fail with it. */
    public volatile StatusCodes finalStatus;

    public final TaggedWrapper2 refHolder;

    public static void drainPending(CredentialsApplyingTransport transport) {
        StatusCodes toFail;
        StatusCodes toFinish;
        synchronized (transport) {
            if (transport.pendingCount.get() != 0) {
                return;
            }
            toFail = transport.pendingFailStatus;
            toFinish = transport.pendingFinishStatus;
            transport.pendingFailStatus = null;
            transport.pendingFinishStatus = null;
        }
        if (toFail != null) {
            transport.superShutdown(toFail);
        }
        if (toFinish != null) {
            transport.superShutdownNow(toFinish);
        }
    }

    @Override
    public final void shutdownNow(StatusCodes status) {
        AppUtils3.checkNotNullMessage(status, "status");
        synchronized (this) {
            if (pendingCount.get() < 0) {
                this.finalStatus = status;
                pendingCount.addAndGet(Integer.MAX_VALUE);
            } else if (pendingFinishStatus != null) {
                return;
            }
            if (pendingCount.get() != 0) {
                this.pendingFinishStatus = status;
                return;
            }
        }
        super.shutdownNow(status);
    }

    @Override
    public final AttributesHolder delegate() {
        return delegate;
    }

    /**
     * {@inheritDoc}
     *
     * <p>If the call carries no credentials this creates streams immediately. Otherwise the
     * credentials are applied first and a buffering stream is returned.
     */
    @Override
    public final ClientStream newStream(
            MethodDescriptor method,
            RequestParams headers,
            CallConfig callOptions,
            MathUtils[] tracers) {
        RequestCredentials creds = callOptions.credentials;
        if (creds == null) {
            return pendingCount.get() >= 0 ? new FailingStream(finalStatus, tracers)
                    : delegate.newStream(method, headers, callOptions, tracers);
        }
        PendingRequest pendingRequest =
                new PendingRequest(delegate, method, headers, callOptions, this.refHolder, tracers);
        if (pendingCount.incrementAndGet() > 0) {
            CredentialsApplyingTransport outerRef = (CredentialsApplyingTransport) refHolder.target;
            if (outerRef.pendingCount.decrementAndGet() == 0) {
                drainPending(outerRef);
            }
            return new FailingStream(finalStatus, tracers);
        }
        Metadata2 metadata = new Metadata2();
        try {
            creds.applyRequestMetadata(metadata, this.outer.connectionOptions, pendingRequest);
        } catch (Throwable t) {
            pendingRequest.fail(
                    StatusCodes.CREDENTIALS_ERROR
                            .withDescription("Credentials should use fail() instead of throwing exceptions")
                            .withCause(t));
        }
        ClientStream stream;
        synchronized (pendingRequest.lock) {
            stream = pendingRequest.stream;
            if (stream == null) {
                ClientStream2 created = new ClientStream2();
                stream = created;
                pendingRequest.pendingStream = created;
                pendingRequest.stream = stream;
            }
        }
        return stream;
    }

    @Override
    public final void shutdown(StatusCodes status) {
        AppUtils3.checkNotNullMessage(status, "status");
        synchronized (this) {
            if (pendingCount.get() >= 0) {
                return;
            }
            this.finalStatus = status;
            pendingCount.addAndGet(Integer.MAX_VALUE);
            if (pendingCount.get() != 0) {
                this.pendingFailStatus = status;
                return;
            }
        }
        super.shutdown(status);
    }

    // Lets the static drainPending reach the inherited implementations.
    private void superShutdown(StatusCodes status) {
        super.shutdown(status);
    }

    private void superShutdownNow(StatusCodes status) {
        super.shutdownNow(status);
    }

    public CredentialsApplyingTransport(
            ConnectorWrapper cdsLbState,
            AttributesHolder delegate,
            String authority) {
        this.outer = cdsLbState;
        this.pendingCount = new AtomicInteger(-2147483647);
        this.refHolder = new TaggedWrapper2(2, this);
        AppUtils3.checkNotNullMessage(delegate, "delegate");
        this.delegate = delegate;
    }
}
