package unnamed;

import android.content.Context;

/**
 * The integrity-token service client the integrity callback (TokenRequestStub, ServiceStub type 0)
 * reports to: its context and the connection manager whose running calls the callback ends.
 * Nothing builds the callback, so no token is requested.
 */
public final class TokenService {
    public final Context context;
    /** The service connection manager, the same kind the review client uses. */
    public final ReviewManager coordinator;

    public TokenService(Context context, ReviewManager coordinator) {
        this.context = context;
        this.coordinator = coordinator;
    }
}
