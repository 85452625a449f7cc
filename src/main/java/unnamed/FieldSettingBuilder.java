/*
 * Builder that fills two hash fields of a dramerex.ee1 message. Each setter calls b() first, then
 * ORs a distinct bit into the value read by ee1.o and stores its argument.
 */
package unnamed;

public final class FieldSettingBuilder extends dramerex.pp0 {

    public FieldSettingBuilder(dramerex.rp0 sdkContext) {
        super(sdkContext);
    }

    public final void setPrimary(dramerex.qo hashToCheck) {
        b();
        dramerex.ee1 message = (dramerex.ee1) this.b;
        // Both getClass calls throw NullPointerException on a null message or hash before any
        // field is written.
        message.getClass();
        hashToCheck.getClass();
        dramerex.ee1.p(message, dramerex.ee1.o(message) | 4);
        dramerex.ee1.q(message, hashToCheck);
    }

    public final void setSecondary(dramerex.qo hashToSet) {
        b();
        dramerex.ee1 message = (dramerex.ee1) this.b;
        message.getClass();
        hashToSet.getClass();
        // Uses bit 2, where setPrimary uses bit 4, so the two setters mark separate bits.
        dramerex.ee1.p(message, dramerex.ee1.o(message) | 2);
        dramerex.ee1.r(message, hashToSet);
    }
}
