package unnamed;

import android.os.Bundle;

/**
 * The parameters of a logged analytics event, kept in a bundle. toBundle gives a copy, so the
 * event's own parameters are not changed by its readers.
 */
public final class EventParams {
    public final Bundle bundle;

    public EventParams(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public final Bundle toBundle() {
        return new Bundle(this.bundle);
    }

    @Override
    public String toString() {
        return this.bundle.toString();
    }
}
