/*
 * Value objects that pair a label with a kind number grouping related constants, kinds 0 to 5,
 * while the no-argument form gets kind 6. toString returns the label for kinds 0 to 5 and falls
 * back to Object's form otherwise. accept works as the body of a remote call: it takes a GMS
 * client and a task completer, and sends this object's label to the client's service along with a
 * callback stub that wraps the completer.
 */
package unnamed;

import android.os.Parcel;

public final class PrefixKind implements ExecutionParam {

    public static final PrefixKind TINK_LEGACY = new PrefixKind("TINK",  0);
    public static final PrefixKind CRUNCHY_LEGACY = new PrefixKind("CRUNCHY", 0);
    public static final PrefixKind NO_PREFIX_LEGACY = new PrefixKind("NO_PREFIX", 0);

    public static final PrefixKind TINK_1 = new PrefixKind("TINK",  1);
    public static final PrefixKind CRUNCHY_1 = new PrefixKind("CRUNCHY", 1);
    public static final PrefixKind NO_PREFIX_1 = new PrefixKind("NO_PREFIX", 1);

    public static final PrefixKind SHA256_KEY = new PrefixKind("SHA256", 2);
    public static final PrefixKind SHA384_KEY = new PrefixKind("SHA384", 2);
    public static final PrefixKind SHA512_KEY = new PrefixKind("SHA512", 2);

    public static final PrefixKind ENABLED_STATE = new PrefixKind("ENABLED", 3);
    public static final PrefixKind DISABLED_STATE = new PrefixKind("DISABLED", 3);
    public static final PrefixKind DESTROYED_STATE = new PrefixKind("DESTROYED", 3);

    public static final PrefixKind TINK_4 = new PrefixKind("TINK",  4);
    public static final PrefixKind NO_PREFIX_4 = new PrefixKind("NO_PREFIX", 4);

    public static final PrefixKind TINK_5 = new PrefixKind("TINK",  5);
    public static final PrefixKind NO_PREFIX_5 = new PrefixKind("NO_PREFIX", 5);

    public String label;
    public final int kind;

    /**
     * The label is not checked, so a null label is kept as given.
     */
    public PrefixKind(String str, int i) {
        this.kind = i;
        this.label = str;
    }

    /**
     * Leaves label null and uses kind 6, so toString falls through to Object.toString instead of
     * returning null.
     */
    public PrefixKind() {
        this.kind = 6;
    }

    /**
     * The two parameters must be a BaseGmsClient and a TaskCompleter, or the casts throw
     * ClassCastException.
     */
    public void accept(Object param1, Object param2) throws android.os.RemoteException {
        com.google.android.gms.common.internal.BaseGmsClient client = (com.google.android.gms.common.internal.BaseGmsClient) param1;
        TaskCompleter completer = (TaskCompleter) param2;

        int cmd = StringRequestLoader.DEFAULT_TYPE;
        PhenotypeCallbacksStub phenotypeCallback = new PhenotypeCallbacksStub(completer);

        ServiceProxy remoteProxy = (ServiceProxy) client.getService();
        String label = this.label;

        // The parcel carries, in order, the callback binder, the label, an empty string and a null
        // string; the service reads them in that order.
        Parcel parcel = remoteProxy.obtainParcel();
        ParcelUtil.writeInterface(parcel, phenotypeCallback);
        parcel.writeString(label);
        parcel.writeString("");
        parcel.writeString(null);
        // Sends with transaction code 11 and recycles the returned parcel at once, so no reply
        // data is read here.
        remoteProxy.transact(parcel, 11).recycle();
    }

    @Override
    public String toString() {
        // For example, SHA256_KEY has kind 2 and prints "SHA256", while new PrefixKind() has kind
        // 6 and prints the default class-and-hash form.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return this.label;
            default:
                return super.toString();
        }
    }
}
