// MultiRoleAdapter's Play services copies, moved out of it: setResult(PendingResult) is a Play services result callback that parks a PendingResult in an AtomicReference payload (no MultiRoleAdapter is built with one; the @Override names no interface of the tree), accept(client, taskSource) is the remote call of the Clearcut logger (kind 2: RecordClient/RecordServiceProxy transact of a RecordParcel) and of the Phenotype client (default: PhenotypeClient/PhenotypeServiceProxy/PhenotypeRequest), get() the Phenotype config read (default: ConfigLoader/ConfigClient/ApiCallBuilder) and a storage-library fallback policy (kind 15: Holder2/FallbackPolicy), provide() two Dagger-style factories of the ads consent stack (kind 4: AdConsentManager.parent; default: AppScope); all read internals of Google libraries that no served jar holds, and no MultiRoleAdapter is built with those payloads (kinds built: 1, 5, 9, 12, 14, 17, 19, 22 and the latch), so they stay out of the build (left-out.txt). MultiRoleAdapter lost the interfaces only these methods implemented (RemoteOperation, ObjectSupplier, ValueProvider, ValueProvider2); the first line of its class read:
// public final class MultiRoleAdapter implements Consumer3, RemoteOperation, SuccessCallback, FutureCaller, ObjectSupplier, ValueProvider, ItemDispatcher, ResultCallback, CompletionHook, FailureListener, CancelListener, ValueProvider2, UploadCallback {
package unnamed;

import android.app.Application;
import android.os.Parcel;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.atomic.AtomicReference;

final class MultiRoleAdapterPlayServicesCopy {

    @Override
    public void setResult(PendingResult result) {
        ((AtomicReference) this.payload).set(result);
    }

    /**
     * Any Throwable, including checked ones from the binder call, is rethrown unchanged rather
     * than wrapped.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        try {
            TaskCompleter source = (TaskCompleter) obj2;
            switch (this.kind) {
                case 2: {
                    ServiceProxy service = (RecordServiceProxy) ((RecordClient) obj).getService();
                    RecordParcel record = (RecordParcel) this.payload;
                    Parcel parcelObtain = Parcel.obtain();
                    parcelObtain.writeInterfaceToken(service.descriptor);
                    int marker = ParcelCodec.initMarker;
                    // Presence marker written ahead of the parcelable, so the receiving side knows
                    // a record follows.
                    parcelObtain.writeInt(1);
                    record.writeToParcel(parcelObtain, 0);
                    try {
                        // Flag 1 is IBinder.FLAG_ONEWAY, so there is no reply parcel. The result
                        // is set as soon as the send returns, not when the remote side has handled
                        // it.
                        service.remote.transact(1, parcelObtain, null, 1);
                    } finally {
                        // Recycled even when transact throws.
                        parcelObtain.recycle();
                    }
                    source.setResult(null);
                    return;
                }
                default: {
                    BaseServiceClient client = (PhenotypeClient) obj;
                    PhenotypeCallbackStub callback = new PhenotypeCallbackStub(source);
                    ServiceProxy service = (PhenotypeServiceProxy) client.getService();
                    byte[] request = ((PhenotypeRequest) this.payload).toBytes();
                    Parcel parcel = service.obtainParcel();
                    AppUtils3.writeInterface(parcel, callback);
                    parcel.writeByteArray(request);
                    service.send(parcel, 31);
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kind 15 wraps the holder's provider in a fallback policy. Every other kind issues a read
     * call without auto-resolve, and a StatusException is replaced by the default value.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 15:
                Holder2 holder = (Holder2) this.payload;
                return new FallbackPolicy(new ProviderWrapper((ValueProvider2) holder.provider));
            default:
                ConfigLoader configLoader = (ConfigLoader) this.payload;
                Provider7 a = (Provider7) configLoader.executorProvider.get();
                ConfigClient client = (ConfigClient) configLoader.clientProvider.get();
                ApiClient api = client.api;
                ApiCallBuilder builder = ApiCallBuilder.newBuilder();
                builder.operation = new ApiOperation(2, api);
                builder.features = new ApiFeature[]{ApiFeatures.readFeature};
                builder.autoResolve = false;
                ListenableFuture a2 = Futures.transform(Futures.catching(TaskFutures.toFuture(ConfigClient.unwrap(api.execute(0, builder.build()))), StatusException.class, Fallbacks.defaultValue, a), new ConfigMapper(2, configLoader), a);
                // The listener, the recovery step and the mapping step all run on the same
                // executor `a`.
                a2.addListener(new SwitchedRunnable(18, a2), a);
                return a2;
        }
    }

    @Override
    public Object provide() {
        Object obj = this.payload;
        switch (this.kind) {
            case 4:
                AdConsentManager manager = (AdConsentManager) obj;
                return new ClickCallback(26, (AdConsentManager) manager.parent);
            default:
                Application application = (Application) ((ValueProvider) obj).provide();
                return new AppScope(application);
        }
    }

    /**
     * The unchecked cast to a type parameter lets a checked exception escape without a throws
     * clause. The return type lets callers write `throw`.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
