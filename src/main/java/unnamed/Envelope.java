package unnamed;

import android.os.Parcelable;

/**
 * A system message handed down the view tree: its type code and an optional payload.
 */
public final class Envelope {
    public final int type;
    public final Parcelable payload;

    public Envelope(int type, Parcelable payload) {
        this.type = type;
        this.payload = payload;
    }
}
