/*
 * ErrorResult subclass that passes a Play services Status straight to its parent.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusException2 extends ErrorResult {
    public StatusException2(Status status) {
        super(status);
    }
}
