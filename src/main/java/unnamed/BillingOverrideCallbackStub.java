/*
 * Binder stub that attaches itself under the billing-override callback interface descriptor and
 * keeps the OverrideResultHandler it is given.
 */
package unnamed;

public final class BillingOverrideCallbackStub extends ServiceStub {
    public final OverrideResultHandler callback;

    public BillingOverrideCallbackStub(OverrideResultHandler callback) {
        super(2);
        this.attachInterface(this, "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideServiceCallback");
        this.callback = callback;
    }
}
