package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Hands the outcome of one entitlement due check to a waiting worker: a failure sets hadError and
 * its detail, and either way the latch opens.
 */
public final class DueCheckCallback implements TextChangeCallback {
    public final AtomicBoolean hadError;
    public final AtomicReference<String> errorDetail;
    public final CountDownLatch latch;

    public DueCheckCallback(AtomicBoolean hadError, AtomicReference<String> errorDetail, CountDownLatch latch) {
        this.hadError = hadError;
        this.errorDetail = errorDetail;
        this.latch = latch;
    }

    @Override
    public void onTextChanged(boolean success, String detail, boolean favorite) {
        if (!success) {
            hadError.set(true);
            errorDetail.set(detail == null ? "" : detail);
        }
        latch.countDown();
    }
}
