/*
 * Binder stub for the integrity token callback: the constructor requires a non-null service,
 * registers this object as the local interface for the callback descriptor, and keeps a
 * debug-level logger and the completer.
 */
package unnamed;

import java.util.Objects;

public final class TokenRequestStub extends ServiceStub {
    public final TokenService service;
    public final WrapHaps9 logger;
    public final TaskCompleter listener;

    public TokenRequestStub(TokenService tf, TaskCompleter cv) {
        super(0);
        Objects.requireNonNull(tf);
        this.service = tf;
        attachInterface(this, "com.google.android.play.core.integrity.protocol.IIntegrityServiceCallback");
        this.logger = new WrapHaps9("OnRequestIntegrityTokenCallback", android.util.Log.DEBUG);
        this.listener = cv;
    }
}
