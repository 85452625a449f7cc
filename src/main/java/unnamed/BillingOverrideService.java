package unnamed;

import android.os.IInterface;

/**
 * The billing override service of the billing test companion app. Its one call (transaction 1,
 * one-way) takes the caller's package name, the billing operation name and a callback binder;
 * the override response code comes back through the callback.
 */
public interface BillingOverrideService extends IInterface {
    String DESCRIPTOR = "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService";
}
