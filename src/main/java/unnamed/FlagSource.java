/*
 * One class implementing several unrelated single-method interfaces, with kind choosing which
 * boolean flag getValue reads. Shared constants cover kinds 1 to 6 and 9; any kind other than 1 to
 * 5 reads the SDK flag. It also merges FrozenByteKeyMap instances, turns local and remote module
 * versions into a selection code, and builds single-thread listening scheduled executors. Its
 * service lookup reports that no service exists, and asking for one anyway throws.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class FlagSource implements ModuleVersions, ValueSupplier2, ModuleVersionPolicy, ValueProvider, ServiceLocator3 {
    public static final FlagSource FLAG_SOURCE_1 = new FlagSource(1);
    public static final FlagSource FLAG_SOURCE_2 = new FlagSource(2);
    public static final FlagSource FLAG_SOURCE_3 = new FlagSource(3);
    public static final FlagSource FLAG_SOURCE_4 = new FlagSource(4);
    public static final FlagSource FLAG_SOURCE_5 = new FlagSource(5);
    public static final FlagSource FLAG_SOURCE_6 = new FlagSource(6);
    public static final FlagSource FLAG_SOURCE_9 = new FlagSource(9);

    public final int kind;

    public FlagSource(int i) {
        this.kind = i;
    }

    /**
     * Returns the first map with the second's entries added: an empty m2 returns m unchanged, a
     * frozen empty m is replaced by a new map, and a frozen non-empty m by a mutable copy, so a
     * frozen map passed in is never written.
     */
    public static final FrozenByteKeyMap mergeMaps(Object m, Object m2) {
        FrozenByteKeyMap result = (FrozenByteKeyMap) m;
        FrozenByteKeyMap other = (FrozenByteKeyMap) m2;
        if (!other.isEmpty()) {
            if (!result.mutable) {
                if (result.isEmpty()) {
                    result = new FrozenByteKeyMap();
                } else {
                    result = new FrozenByteKeyMap(result);
                    result.mutable = true;
                }
            }
            // Every branch that reaches here makes the result writable before putAll, including
            // when m was already mutable.
            result.ensureMutable();
            if (!other.isEmpty()) {
                result.putAll(other);
            }
        }
        return result;
    }

    @Override // unnamed.ServiceLocator3
    public final ProtoMessageInfo findService(Class cls) {
        // Goes with hasService returning false; a caller that asks anyway gets
        // IllegalStateException.
        throw new IllegalStateException("This should never be called.");
    }

    @Override // unnamed.ServiceLocator3
    public final boolean hasService(Class cls) {
        return false;
    }

    @Override // unnamed.ModuleVersions
    public final int getRemoteVersion(Context context, String str, boolean z) {
        return ModuleVersions.queryVersion(context, str, z);
    }

    @Override // unnamed.ModuleVersions
    public final int getLocalVersion(Context context, String str) {
        return ModuleVersions.getVersion(context, str);
    }

    @Override // unnamed.ModuleVersionPolicy
    public final FeatureItem2 selectModule(Context context, String str, ModuleVersions flagReader) {
        FeatureItem2 result = new FeatureItem2();
        result.localVersion = flagReader.getLocalVersion(context, str);
        int c = flagReader.getRemoteVersion(context, str, true);
        result.remoteVersion = c;
        int i = result.localVersion;
        // Selection is 0 when both versions are 0, -1 when local is at least remote, else 1: local
        // 3 with remote 5 gives 1, local 5 with remote 5 gives -1.
        result.selection = (i == 0 && c == 0) ? 0 : i >= c ? -1 : 1;
        return result;
    }

    @Override // unnamed.SingletonSupplier
    public final Object get() {
        Object executorDefaults = ExecutorDefaults.INSTANCE;
        // Each call creates a new single-thread executor with the default thread factory.
        ScheduledExecutorService newSingleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor(ThreadFactories.DEFAULT);
        // Guava's decorator returns the executor itself when it already is a listening one.
        ListeningScheduledExecutorService listeningDecorator = MoreExecutors.listeningDecorator(newSingleThreadScheduledExecutor);
        return listeningDecorator;
    }

    @Override // unnamed.ValueSupplier2
    public final Object getValue() {
        switch (this.kind) {
            case 1:
                // The supplier's value is read, but the result comes only from the static FLAG.
                ConsentFlagsImpl consentFlags = (ConsentFlagsImpl) ConsentFlagsSupplier.INSTANCE.supplier.value;
                return (Boolean) ConsentFlagsImpl.FLAG.get();
            case 2:
                // Kinds 2 and 3 read named boolean flags with default true after touching
                // LazyFlags.supplier.
                LazyFlags.supplier.get();
                return (Boolean) FlagFactory.factoryImpl.getBoolean(6, "measurement.rb.attribution.service", true).get();
            case 3:
                LazyFlags.supplier.get();
                return (Boolean) FlagFactory.factoryImpl.getBoolean(7, "measurement.rb.attribution.enable_trigger_redaction", true).get();
            case 4:
                ServiceFlagsImpl serviceFlags = (ServiceFlagsImpl) ServiceFlagsSupplier.INSTANCE.supplier.value;
                return (Boolean) ServiceFlagsImpl.FLAG.get();
            case 5:
                UploadFlagsImpl uploadFlags = (UploadFlagsImpl) UploadFlagsSupplier.INSTANCE.supplier.value;
                boolean uploadValue = (Boolean) UploadFlagsImpl.FLAG.get();
                // Kinds 5 and default unbox and then box again into a new Boolean.
                return new Boolean(uploadValue);
            default:
                SdkFlagsImpl sdkFlags = (SdkFlagsImpl) SdkFlagsSupplier.INSTANCE.supplier.value;
                boolean sdkValue = (Boolean) SdkFlagsImpl.FLAG.get();
                return new Boolean(sdkValue);
        }
    }
}
