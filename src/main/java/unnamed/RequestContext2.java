/*
 * Holds one of three payloads chosen by constructor: a CallConfig with an attempt count and
 * transparent-retry flag (kind 1), a FloatingActionButton with zero attempts and the flag false
 * (kind 2), or an OfferProvider with a count and flag (kind 3). callOptions is typed Object, so
 * readers must cast it according to kind. Only kind 1 has a custom toString.
 */
package unnamed;

import com.google.common.base.MoreObjects;

import androidx.appcompat.widget.ActionBarContextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class RequestContext2 {
    // Selects which of the constructor roles this instance plays.
    public final int kind;
    public final Object callOptions;
    public int previousAttempts;
    public boolean isTransparentRetry;

    public RequestContext2(FloatingActionButton floatingActionButton) {
        this.kind = 2;
        this.isTransparentRetry = false;
        this.previousAttempts = 0;
        this.callOptions = floatingActionButton;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
                // The cast holds because only the CallConfig constructor sets kind 1.
                helper.add("callOptions", (CallConfig) this.callOptions);
                helper.add("previousAttempts", String.valueOf(this.previousAttempts));
                helper.add("isTransparentRetry", this.isTransparentRetry);
                return helper.toString();
            default:
                return super.toString();
        }
    }

    public RequestContext2(CallConfig callConfig, int i, boolean z) {
        this.kind = 1;
        // Only the CallConfig form rejects a null payload.
        Checks.checkNotNull(callConfig, "callOptions");
        this.callOptions = callConfig;
        this.previousAttempts = i;
        this.isTransparentRetry = z;
    }

    public RequestContext2(int i, OfferProvider offerProvider, boolean z) {
        this.kind = 3;
        this.previousAttempts = i;
        this.callOptions = offerProvider;
        this.isTransparentRetry = z;
    }
}
