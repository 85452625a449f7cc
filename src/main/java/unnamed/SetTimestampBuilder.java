/*
 * A builder whose single setter passes a timestamp to the message it wraps, after ORing 524288
 * (bit 19) into a value read from that message.
 */
package unnamed;

public final class SetTimestampBuilder extends dramerex.pp0 {
    public final void setTimestamp(long timestamp) {
        this.b();
        dramerex.qb message = (dramerex.qb) this.b;
        dramerex.qb.D(message, dramerex.qb.o(message) | 524288);
        dramerex.qb.c0(message, timestamp);
    }

    public SetTimestampBuilder(dramerex.rp0 message) {
        super(message);
    }
}
