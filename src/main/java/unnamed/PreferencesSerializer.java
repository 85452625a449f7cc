/*
 * Acts as one class behind many unrelated interfaces, with an int kind that only convert branches
 * on, and static presets of most kinds. Its main path turns DataStore preferences to and from the
 * PreferencesProto message: readFrom parses a FileInputStream, rebuilds each typed entry under a
 * PreferenceKey and returns a fresh MutablePreferences, while writeTo walks the map back, picking
 * the proto case from each value's Java type. Other methods build ad no-fill keys from a SHA-256
 * digest, find an OpenSSL socket class, resolve a UI-thread executor, turn Task results into
 * Bundles and fetch generated-message info. transform and readFrom let checked failures escape
 * through sneakyThrow.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.annotations.concurrent.UiThread;
import com.google.firebase.components.Qualified;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLSocket;

import androidx.datastore.preferences.PreferencesProto;
import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;

public final class PreferencesSerializer
    implements CloseSuppressor, retrofit2.Converter, ItemProvider, ElementKey, ValueSerializer, ComponentRegistry,
    Transformer, SocketAdapterFactory {
    public static final PreferencesSerializer KIND_ZERO;
    /**
     * Thirty rows, each a two-character word followed by one lowercase romanized syllable per
     * character; filled in the static block, and no method of this class reads it.
     */
    public static final String[][] TABLE;
    /**
     * Fixed at construction; convert is the only method here that reads it.
     */
    public final int kind;
    public static final PreferencesSerializer KIND_TWO;
    public static final PreferencesSerializer KIND_THREE;
    public static final PreferencesSerializer KIND_SIX;

    /**
     * Presets cover kinds 0, 2, 3, 4 and 6 to 27; kind 5 comes only from the KindToken overload.
     */
    public PreferencesSerializer(final int kind) {
        this.kind = kind;
    }

    /**
     * The token only selects this overload; its value is not read.
     */
    public PreferencesSerializer(KindToken token) {
        this.kind = 5;
    }
    public static final PreferencesSerializer KIND_SEVEN;
    public static final PreferencesSerializer KIND_EIGHT;
    /** The system clock instance EntitlementStore holds (kind 4: no kind-specific step). */
    public static final PreferencesSerializer SYSTEM = new PreferencesSerializer(4);

    static {
        // SYSTEM is set at its declaration, which runs before this block in textual order. Fields
        // declared further down may still be assigned here, because a static initializer may
        // assign, though not read, a later-declared static field.
        KIND_ZERO = new PreferencesSerializer(0);
        KIND_TWO = new PreferencesSerializer(2);
        KIND_THREE = new PreferencesSerializer(3);
        KIND_SIX = new PreferencesSerializer(6);
        KIND_SEVEN = new PreferencesSerializer(7);
        KIND_EIGHT = new PreferencesSerializer(8);
        KIND_NINE = new PreferencesSerializer(9);
        KIND_TEN = new PreferencesSerializer(10);
        KIND_ELEVEN = new PreferencesSerializer(11);
        String[] row1 = {"成都", "cheng", "du"};
        String[] row2 = {"厦门", "xia", "men"};
        String[] row3 = {"重庆", "chong", "qing"};
        String[] row4 = {"长沙", "chang", "sha"};
        String[] row5 = {"长城", "chang", "cheng"};
        String[] row6 = {"长安", "chang", "an"};
        String[] row7 = {"长江", "chang", "jiang"};
        String[] row8 = {"音乐", "yin", "yue"};
        String[] row9 = {"乐队", "yue", "dui"};
        String[] row10 = {"乐器", "yue", "qi"};
        String[] row11 = {"银行", "yin", "hang"};
        String[] row12 = {"还呗", "huan", "bei"};
        String[] row13 = {"还款", "huan", "kuan"};
        String[] row14 = {"都市", "du", "shi"};
        String[] row15 = {"钥匙", "yao", "shi"};
        String[] row16 = {"蛋仔", "dan", "zai"};
        String[] row17 = {"牛仔", "niu", "zai"};
        String[] row18 = {"萝卜", "luo", "bo"};
        String[] row19 = {"贝壳", "bei", "ke"};
        String[] row20 = {"朴朴", "pu", "pu"};
        String[] row21 = {"便宜", "pian", "yi"};
        String[] row22 = {"会计", "kuai", "ji"};
        String[] row23 = {"角色", "jue", "se"};
        String[] row24 = {"收藏", "shou", "cang"};
        String[] row25 = {"睡觉", "shui", "jiao"};
        String[] row26 = {"空调", "kong", "tiao"};
        String[] row27 = {"调音", "tiao", "yin"};
        String[] row28 = {"曝光", "bao", "guang"};
        String[] row29 = {"重启", "chong", "qi"};
        String[] row30 = {"重置", "chong", "zhi"};
        // Rows are stored in listed order, so row1 lands at index 0 and row30 at index 29.
        String[][] table = new String[30][];
        table[0] = row1;
        table[1] = row2;
        table[2] = row3;
        table[3] = row4;
        table[4] = row5;
        table[5] = row6;
        table[6] = row7;
        table[7] = row8;
        table[8] = row9;
        table[9] = row10;
        table[10] = row11;
        table[11] = row12;
        table[12] = row13;
        table[13] = row14;
        table[14] = row15;
        table[15] = row16;
        table[16] = row17;
        table[17] = row18;
        table[18] = row19;
        table[19] = row20;
        table[20] = row21;
        table[21] = row22;
        table[22] = row23;
        table[23] = row24;
        table[24] = row25;
        table[25] = row26;
        table[26] = row27;
        table[27] = row28;
        table[28] = row29;
        table[29] = row30;
        TABLE = table;
        KIND_TWELVE = new PreferencesSerializer(12);
        KIND_THIRTEEN = new PreferencesSerializer(13);
        KIND_FOURTEEN = new PreferencesSerializer(14);
        KIND_FIFTEEN = new PreferencesSerializer(15);
        KIND_SIXTEEN = new PreferencesSerializer(16);
        KIND_SEVENTEEN = new PreferencesSerializer(17);
        KIND_EIGHTEEN = new PreferencesSerializer(18);
        KIND_NINETEEN = new PreferencesSerializer(19);
        KIND_TWENTY = new PreferencesSerializer(20);
        KIND_TWENTY_ONE = new PreferencesSerializer(21);
        KIND_TWENTY_TWO = new PreferencesSerializer(22);
        KIND_TWENTY_THREE = new PreferencesSerializer(23);
        KIND_TWENTY_FOUR = new PreferencesSerializer(24);
        KIND_TWENTY_FIVE = new PreferencesSerializer(25);
        KIND_TWENTY_SIX = new PreferencesSerializer(26);
        KIND_TWENTY_SEVEN = new PreferencesSerializer(27);
    }

    public static final PreferencesSerializer KIND_NINE;
    public static final PreferencesSerializer KIND_TEN;
    public static final PreferencesSerializer KIND_ELEVEN;
    public static final PreferencesSerializer KIND_TWELVE;
    public static final PreferencesSerializer KIND_THIRTEEN;
    public static final PreferencesSerializer KIND_FOURTEEN;
    public static final PreferencesSerializer KIND_FIFTEEN;
    public static final PreferencesSerializer KIND_SIXTEEN;
    public static final PreferencesSerializer KIND_SEVENTEEN;
    public static final PreferencesSerializer KIND_EIGHTEEN;
    public static final PreferencesSerializer KIND_NINETEEN;
    public static final PreferencesSerializer KIND_TWENTY;
    public static final PreferencesSerializer KIND_TWENTY_ONE;
    public static final PreferencesSerializer KIND_TWENTY_TWO;
    public static final PreferencesSerializer KIND_TWENTY_THREE;
    public static final PreferencesSerializer KIND_TWENTY_FOUR;
    public static final PreferencesSerializer KIND_TWENTY_FIVE;
    public static final PreferencesSerializer KIND_TWENTY_SIX;
    public static final PreferencesSerializer KIND_TWENTY_SEVEN;

    public static StateMachine newSession(
            ValueSerializer sessionParams,
            CoroutineScope coroutineScope,
            LazyValue originatingService) {
        // getClass() serves only as a null check: a null sessionParams throws NullPointerException
        // before anything is built.
        sessionParams.getClass();
        ClientHolder service = new ClientHolder(
                sessionParams,
                SingleProcessCoordinatorFactory.INSTANCE,
                originatingService);

        // Each call builds its own pool with argument 8 for the new machine.
        ObjectPool secondarySerializationServiceConfig =
                new ObjectPool(8);

        // The machine starts with exactly one FlowProducer, built from an empty list, a null
        // second argument and 5.
        return new StateMachine(
                service,
                ListUtils.singletonOf(
                        new FlowProducer(
                                CollectionsKt.emptyList(),
                                null,
                                5)),
                secondarySerializationServiceConfig,
                coroutineScope);
    }

    /**
     * The key has the form prefix, id, tag, then a hex digest of the label. For id 7 and tag main
     * it is "dna_rewarded_ad_unit_no_fill_7_main_" plus 64 hex digits. A null label throws
     * NullPointerException at getBytes, which the catch does not handle.
     */
    public static String adUnitNoFillKey(
            RewardedFeature inferredUserProperties,
            TaggedValue2 adRequest) {

        StringBuilder key = new StringBuilder()
                .append("dna_rewarded_ad_unit_no_fill_")
                .append(inferredUserProperties.id)
                .append("_")
                .append(adRequest.tag)
                .append("_");

        String adUnitId = adRequest.label;

        String sha256;

        try {
            // getInstance sits inside the try, so only a missing SHA-256 algorithm reaches the
            // fallback.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = adUnitId.getBytes(StandardCharsets.UTF_8);
            byte[] hashBytes = digest.digest(bytes);

            // SHA-256 yields 32 bytes, and two hex digits each makes 64 characters.
            StringBuilder hexBuilder = new StringBuilder(hashBytes.length * 2);
            for (byte b : hashBytes) {
                // Masking with 0xFF reads the byte as unsigned 0 to 255: byte -1 gives "ff", byte
                // 10 gives "a", which is padded to "0a", so every byte takes exactly two digits.
                String hex = Integer.toHexString(0xFF & b);
                if (hex.length() == 1) {
                    hexBuilder.append('0');
                }
                hexBuilder.append(hex);
            }

            sha256 = hexBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Fall back to the string's hash code
            sha256 = Integer.toHexString(adUnitId.hashCode());
        }

        // With the fallback, the suffix is the unpadded hex of a 32-bit hash, at most 8 characters
        // (hash code 255 gives "ff"), rather than 64 digits.
        return key.append(sha256).toString();
    }

    @Override
    public final RawMessageInfo getProvider(Class clazz) {
        // Classes outside GeneratedMessage2 are reported through Failures.unsupported; if that
        // returns, the result is null.
        if (!GeneratedMessage2.class.isAssignableFrom(clazz)) {
            Failures.unsupported(
                    "Unsupported message type: " + clazz.getName());
            return null;
        }

        try {
            Class<? extends GeneratedMessage2> generatedMessageClass =
                    clazz.asSubclass(GeneratedMessage2.class);

            // invokeMethod(3) on the class's default instance yields its message info. Any
            // exception, including a failed cast of the result, goes to Failures.fail, and null
            // follows if that returns.
            return (RawMessageInfo)
                    GeneratedMessage2.getDefaultInstance(generatedMessageClass).invokeMethod(3);
        } catch (Exception e) {
            Failures.fail(
                    "Unable to get message info for " + clazz.getName(), e);
            return null;
        }
    }

    @Override
    public final boolean hasProvider(Class type) {
        // Applies the same test getProvider starts with, so a true answer means getProvider will
        // not reject the class on type.
        return GeneratedMessage2.class.isAssignableFrom(type);
    }

    @Override
    public final boolean isConscrypt(SSLSocket socket) {
        String className = socket.getClass().getName();
        String targetPrefix = "com.google.android.gms.org.conscrypt.";
        // false asks for a case-sensitive match, so only class names starting with exactly this
        // prefix count.
        return kotlin.text.StringsKt.startsWith(className, targetPrefix, false);
    }

    @Override
    public final AlpnTransport openSslAdapter(SSLSocket socket) throws NoSuchMethodException {
        Class<?> currentClass = socket.getClass();
        Class<?> encounteredClass = currentClass;

        // Compares simple names only, so the package does not matter. If the socket's class
        // extends OpenSSLSocketImpl directly, one step up finds it; if its own class has that
        // name, no step is taken. Passing Object without a match ends in an AssertionError naming
        // the starting class.
        while (!currentClass.getSimpleName().equals("OpenSSLSocketImpl")) {
            currentClass = currentClass.getSuperclass();
            if (currentClass == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + encounteredClass);
            }
        }

        return new ReflectiveSocketAdapter(currentClass);
    }

    @Override
    public final void logSuppressed(Closeable throwingCloseable, Throwable originalThrowable, Throwable throwableToSuppress) {
        // Logs at WARNING and drops throwableToSuppress; originalThrowable is never referenced, so
        // nothing is attached to it.
        Closers.LOGGER.log(Level.WARNING, "Suppressing exception thrown when closing " + throwingCloseable, throwableToSuppress);
    }

    @Override
    public final Object getDefaultValue() {
        // Each call returns a new instance, so callers never share one default.
        return new MutablePreferences(true);
    }

    @Override
    public final Object provide(SharedStateHolder holder) {
        Qualified qualified;
        // Looks up the Executor bound under the UiThread qualifier; the getClass() that follows
        // throws NullPointerException if holder.get returned null.
        qualified = new Qualified(UiThread.class, Executor.class);
        var instance = holder.get(qualified);
        instance.getClass();
        return ArgbUtils.fromExecutor((Executor) instance);
    }

    @Override
    public final Object convert(Object input) {
        PreferencesSerializer self = this;
        // Kind 0 returns input.toString(), so a null input throws NullPointerException. Any other
        // kind returns the input cast to FeedSource; a null passes through, and a different type
        // throws ClassCastException.
        switch (self.kind) {
            case 0:
                return input.toString();
            default:
                return (FeedSource) input;
        }
    }

    @Override
    public final Object transform(
            com.google.android.gms.tasks.Task pendingTask) {
        try {
            Bundle bundle = null;
            // A successful result that is not a Bundle fails the cast with ClassCastException,
            // which also leaves through sneakyThrow.
            if (pendingTask.isSuccessful()) {
                // A successful task yields its result as a Bundle, which may be null.
                bundle = (Bundle) pendingTask.getResult();
            } else {
                if (Log.isLoggable("Rpc", 3)) {
                    Object failure = pendingTask.getException();
                    new StringBuilder(22 +
                            String.valueOf(failure).length());
                }

                // A task that did not succeed always becomes an IOException with the task's
                // exception as cause.
                throw new IOException("SERVICE_NOT_AVAILABLE", pendingTask.getException());
            }
            return bundle;
        } catch (Throwable thrown) {
            // This lets the checked IOException escape although transform declares none; callers
            // get the original throwable, not a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object readFrom(final InputStream input, ContextHolder context) {
        try {
            PreferencesProto.PreferenceMap preferencesProto;
            try {
                // The stream must be a FileInputStream. Any other InputStream fails this cast, and
                // the ClassCastException is rethrown unchanged by the catch below.
                preferencesProto = PreferencesProto.PreferenceMap.parseFrom((FileInputStream) input);
            } catch (Exception exception) {
                // Only malformed-proto errors are wrapped as corrupted data; every other parse
                // failure propagates unchanged.
                if (exception instanceof InvalidProtocolBufferException) {
                    throw new CorruptedDataException("Unable to parse preferences proto.", exception);
                }
                throw exception;
            }

            // Entries are gathered in this working instance and copied out at the end;
            // ensureMutable runs before the first setInternal.
            var mutablePreferences = new MutablePreferences(false);

            mutablePreferences.ensureMutable();

            Map<String, PreferencesProto.Value> preferencesMap = preferencesProto.getPreferencesMap();
            // getClass() serves only as a null check on the map before iterating.
            preferencesMap.getClass();

            for (Map.Entry<String, PreferencesProto.Value> curr : preferencesMap.entrySet()) {
                String name = curr.getKey();
                PreferencesProto.Value value = curr.getValue();

                name.getClass();
                value.getClass();

                PreferencesProto.Value.ValueCase valueCase = value.getValueCase();
                // A null case and the default branch raise the same message, so both surface as
                // CorruptedDataException "Value case is null.".
                if (valueCase == null) {
                    throw new CorruptedDataException("Value case is null.", null);
                }
                // Each known case stores the proto value as its boxed Java type under a new
                // PreferenceKey with the entry's name; an INTEGER 42 under "count" becomes Integer
                // 42. writeTo maps these same types back.
                switch (valueCase) {
                    case BOOLEAN:
                        boolean wrappedBoolean = value.getBoolean();
                        boolean orig = wrappedBoolean;
                        var keyBoolean = new PreferenceKey(name);
                        mutablePreferences.setInternal(keyBoolean, orig);
                        break;

                    case FLOAT:
                        var keyFloat = new PreferenceKey(name);
                        var floatWrapped = value.getFloat();
                        float orig2;
                        orig2 = floatWrapped;
                        mutablePreferences.setInternal(keyFloat, orig2);
                        break;

                    case DOUBLE:
                        var keyDouble = new PreferenceKey(name);
                        var doubleWrapped = value.getDouble();
                        double orig3 = doubleWrapped;
                        mutablePreferences.setInternal(keyDouble, orig3);
                        break;

                    case INTEGER:
                        var keyInt = new PreferenceKey(name);
                        var intWrapped = value.getInteger();
                        int orig4 = intWrapped;
                        mutablePreferences.setInternal(keyInt, orig4);
                        break;

                    case LONG:
                        var keyLong = new PreferenceKey(name);
                        var longWrapped = value.getLong();
                        long orig5 = longWrapped;
                        mutablePreferences.setInternal(keyLong, orig5);
                        break;

                    case STRING:
                        var keyString = new PreferenceKey(name);
                        String orig6 = value.getString();
                        // Null check on the string before it is stored.
                        orig6.getClass();
                        mutablePreferences.setInternal(keyString, orig6);
                        break;

                    case STRING_SET:
                        var keyStringSet = new PreferenceKey(name);
                        List<String> orig7 =
                                value.getStringSet().getStringsList();

                        orig7.getClass();

                        // The repeated strings become a Set through toSet, so a proto list with
                        // "a", "a" and "b" is stored as two entries.
                        mutablePreferences.setInternal(keyStringSet, CollectionsKt.toSet(orig7));
                        break;

                    case BYTES:
                        var keyBytes = new PreferenceKey(name);
                        ByteString bytes = value.getBytes();
                        // Copied into a new array of exactly the value's size (empty values give
                        // the empty array).
                        byte[] res = bytes.toByteArray();
                        res.getClass();
                        mutablePreferences.setInternal(keyBytes, res);
                        break;

                    case VALUE_NOT_SET:
                        // One entry without a value fails the whole read, and no partial map is
                        // returned.
                        throw new CorruptedDataException("Value not set.", null);

                    default:
                        throw new CorruptedDataException("Value case is null.", null);
                }
            }

            // The result wraps a LinkedHashMap copy of the working map's entries, so later changes
            // to the working instance do not reach it.
            return new MutablePreferences(
                    new LinkedHashMap(mutablePreferences.asMap()), true);
        } catch (Throwable thrown) {
            // Every throwable from parsing or decoding, checked or not, reaches the caller
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object writeTo(
            final Object operationState,
            final OutputStream outputStream,
            ContextHolder context) throws IOException {

        // The state must be a MutablePreferences whose keys are PreferenceKey instances; anything
        // else fails these casts.
        Map values = ((MutablePreferences) operationState).asMap();

        PreferencesProto.PreferenceMap.Builder builder = PreferencesProto.PreferenceMap.newBuilder();

        for (Map.Entry pentry : (Set<Map.Entry>) values.entrySet()) {
            PreferenceKey prefKey = (PreferenceKey) pentry.getKey();

            Object value = pentry.getValue();

            String prefKeyName = prefKey.name;

            PreferencesProto.Value preferenceProto;
            // Tests run in this order and the first match picks the proto case: Boolean, Float,
            // Double, Integer, Long, String, Set, byte[]. Float and Double stay apart, so 1.5f is
            // written as FLOAT and 1.5 as DOUBLE, matching readFrom.
            if (value instanceof Boolean) {
                PreferencesProto.Value.Builder valueBuilder = PreferencesProto.Value.newBuilder();
                boolean booleanValue = (Boolean) value;
                preferenceProto = valueBuilder.setBoolean(booleanValue).build();
            } else if (value instanceof Float) {
                PreferencesProto.Value.Builder valueBuilder = PreferencesProto.Value.newBuilder();
                float floatValue = ((Number) value).floatValue();
                preferenceProto = valueBuilder.setFloat(floatValue).build();
            } else if (value instanceof Double) {
                PreferencesProto.Value.Builder valueBuilder = PreferencesProto.Value.newBuilder();
                double doubleValue = ((Number) value).doubleValue();
                preferenceProto = valueBuilder.setDouble(doubleValue).build();
            } else if (value instanceof Integer) {
                PreferencesProto.Value.Builder valueBuilder = PreferencesProto.Value.newBuilder();
                int intValue = ((Number) value).intValue();
                preferenceProto = valueBuilder.setInteger(intValue).build();
            } else if (value instanceof Long) {
                PreferencesProto.Value.Builder valueBuilder = PreferencesProto.Value.newBuilder();
                long longValue = ((Number) value).longValue();
                preferenceProto = valueBuilder.setLong(longValue).build();
            } else if (value instanceof String) {
                PreferencesProto.Value.Builder valueBuilder = PreferencesProto.Value.newBuilder();
                String stringValue = (String) value;
                preferenceProto = valueBuilder.setString(stringValue).build();
            } else if (value instanceof Set) {
                PreferencesProto.Value.Builder valueBuilder = PreferencesProto.Value.newBuilder();
                PreferencesProto.StringSet.Builder setBuilder = PreferencesProto.StringSet.newBuilder();
                // Set elements are not checked here; the set is handed on as an Iterable of
                // String.
                Iterable<String> iterable = (Iterable<String>) (Set) value;
                setBuilder.addAllStrings(iterable);
                preferenceProto = valueBuilder.setStringSet(setBuilder.build()).build();
            } else {
                // A null value matches no test and reaches value.getClass(), throwing
                // NullPointerException. Any other unsupported type is reported through
                // Failures.invalid; if that returns, the method returns null and nothing is
                // written.
                if (!(value instanceof byte[])) {
                    Failures.invalid("PreferencesSerializer does not support type: ".concat(value.getClass().getName()));
                    return null;
                }
                PreferencesProto.Value.Builder valueBuilder = PreferencesProto.Value.newBuilder();
                byte[] byteArray = (byte[]) value;
                // copyFrom copies the array, so later edits to it do not change the bytes written.
                ByteString bytesValue = ByteString.copyFrom(byteArray, 0, byteArray.length);
                preferenceProto = valueBuilder.setBytes(bytesValue).build();
            }

            // Null check on the key name before it is put into the builder.
            prefKeyName.getClass();
            builder.putPreferences(prefKeyName, preferenceProto);
        }

        // The message writes itself through a coded stream buffered at min(size, 4096) bytes and
        // flushes what is left at the end.
        builder.build().writeTo(outputStream);

        // The unit singleton is returned only after the whole message has been written.
        return UnitSingleton.INSTANCE;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked at run time, so the throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
