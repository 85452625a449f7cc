// PrefixKind.accept, moved out of it: a copy of a Play services Phenotype client call (the RemoteCall that registers an IPhenotypeCallbacks stub, PhenotypeCallbacksStub, for a config package and transacts code 11 on the service proxy); no interface of the tree declares accept(Object, Object) (its @Override was an error) and nothing calls it (the Phenotype client, StringRequestLoader, is built by nothing), so it stays out of the build (left-out.txt).
package unnamed;

import android.os.Parcel;

final class PrefixKindPhenotypeCallCopy {
    @Override
    public void accept(Object param1, Object param2) {
        ClientBase client = (ServiceClient) param1;
        TaskCompleter completer = (TaskCompleter) param2;

        int cmd = StringRequestLoader.DEFAULT_TYPE;
        PhenotypeCallbacksStub phenotypeCallback = new PhenotypeCallbacksStub(completer);

        RemoteProxy remoteProxy = (ServiceProxy) client.getService();
        String label = this.label;

        Parcel parcel = remoteProxy.newKindedParcel();
        ParcelUtil.writeInterface(parcel, phenotypeCallback);
        parcel.writeString(label);
        parcel.writeString("");
        parcel.writeString(null);
        remoteProxy.transactAndDiscard(parcel, 11);
    }
}
