/*
 * One Mapper class whose apply does one of four jobs picked by kind, with a shared instance for
 * each. Kind 0 returns a subpackage name for a Context, computed once and cached in
 * PhenotypeFlags2.serverToken; kind 1 returns an empty string. Kind 2 turns a FlagConfig into a
 * ConfigMessageProto, and any other kind turns one particular InvalidProtocolException into a
 * time-stamped ConfigProto4 and rethrows the rest.
 */
package unnamed;

import android.content.Context;

public final class MeasurementFunction implements Mapper {
    public static final MeasurementFunction packageNameFunction = new MeasurementFunction(0);
    public static final MeasurementFunction emptyStringFunction = new MeasurementFunction(1);
    public static final MeasurementFunction batchConvertFunction = new MeasurementFunction(2);
    public static final MeasurementFunction exceptionConvertFunction = new MeasurementFunction(3);

    /**
     * Chooses the branch in apply: 0, 1 and 2 are handled by their own cases, and every other
     * value falls to the exception branch.
     */
    public final int kind;

    public MeasurementFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object it) {
        switch (kind) {
            case 0: {
                Context args = (Context) it;
                // The cached value is read first without a lock; only when it is null is the class
                // locked and the value checked again, so concurrent callers build and store it at
                // most once between them.
                String value = PhenotypeFlags2.serverToken;
                if (value == null) {
                    synchronized (PhenotypeFlags2.class) {
                        value = PhenotypeFlags2.serverToken;
                        if (value == null) {
                            value = PhenotypeUtils.buildSubpackageName(args, "com.google.android.gms.measurement");
                            PhenotypeFlags2.serverToken = value;
                        }
                    }
                }
                return value;
            }
            case 1:
                // The Context is cast but not used; this kind always returns an empty string.
                Context context = (Context) it;
                return "";
            case 2:
                FlagConfig config = (FlagConfig) it;
                ProtoBuilder configBuilder = ConfigMessageProto.newBuilder();
                ConfigMessageProto arg;
                // A null config yields an empty default message instead of failing.
                if (config == null) {
                    arg = (ConfigMessageProto) configBuilder.build();
                } else {
                    // Each flag becomes a RuleProto with its name and one typed value chosen by
                    // type: 1 long, 2 boolean, 3 double, 4 string, 5 bytes.
                    for (Flag flag : (Iterable<Flag>) config.getFlags()) {
                        ProtoBuilder flagBuilder = RuleProto.newBuilder();
                        String value = flag.getName();
                        // Every write to a builder's message is preceded by copyOnWrite on that
                        // builder; keep that pairing for any field added here.
                        flagBuilder.copyOnWrite();
                        ((RuleProto) flagBuilder.message).setName(value);
                        switch (flag.getType()) {
                            case 1: {
                                long j = flag.getLongValue();
                                flagBuilder.copyOnWrite();
                                ((RuleProto) flagBuilder.message).setLongValue(j);
                                break;
                            }
                            case 2:
                                boolean o = flag.getBoolValue();
                                flagBuilder.copyOnWrite();
                                ((RuleProto) flagBuilder.message).setBoolValue(o);
                                break;
                            case 3:
                                double number = flag.getDoubleValue();
                                flagBuilder.copyOnWrite();
                                ((RuleProto) flagBuilder.message).setDoubleValue(number);
                                break;
                            case 4:
                                String stringValue = flag.getStringValue();
                                flagBuilder.copyOnWrite();
                                ((RuleProto) flagBuilder.message).setStringValue(stringValue);
                                break;
                            case 5:
                                ByteSequence bytes = flag.getBytesValue();
                                flagBuilder.copyOnWrite();
                                ((RuleProto) flagBuilder.message).setBytesValue(bytes);
                                break;
                            default:
                                // An unknown type reports the failure and abandons the whole
                                // conversion, returning null instead of a partial message.
                                ErrorReporter.fail("No known flag type");
                                return null;
                        }
                        RuleProto rule = (RuleProto) flagBuilder.build();
                        configBuilder.copyOnWrite();
                        ((ConfigMessageProto) configBuilder.message).addFlag(rule);
                    }
                    // The snapshot token, server token and config hash are copied unconditionally
                    // after the flags.
                    String snapshotToken = config.getSnapshotToken();
                    configBuilder.copyOnWrite();
                    ((ConfigMessageProto) configBuilder.message).setSnapshotToken(snapshotToken);
                    String serverToken = config.getServerToken();
                    configBuilder.copyOnWrite();
                    ((ConfigMessageProto) configBuilder.message).setServerToken(serverToken);
                    long timestamp = config.getConfigHash();
                    configBuilder.copyOnWrite();
                    ((ConfigMessageProto) configBuilder.message).setConfigHash(timestamp);
                    // The experiment token is set only when the config reports having one, so the
                    // field stays unset otherwise.
                    if (config.hasExperimentToken()) {
                        ByteSequence experimentToken = config.getExperimentToken();
                        configBuilder.copyOnWrite();
                        ((ConfigMessageProto) configBuilder.message).setExperimentToken(experimentToken);
                    }
                    arg = (ConfigMessageProto) configBuilder.build();
                }
                return arg;
            default:
                // Only this exception code is turned into a result; any other code is rethrown to
                // the caller.
                InvalidProtocolException arg2 = (InvalidProtocolException) it;
                if (arg2.code != 29514) {
                    throw arg2;
                }
                ProtoBuilder resultBuilder = ConfigProto4.newBuilder();
                ProtoBuilder subBuilder = ConfigSubProto.newBuilder();
                // The result carries only a sub message stamped with the current wall-clock time
                // in milliseconds.
                long currentTimeMillis = System.currentTimeMillis();
                subBuilder.copyOnWrite();
                ((ConfigSubProto) subBuilder.message).setTimestamp(currentTimeMillis);
                resultBuilder.copyOnWrite();
                ((ConfigProto4) resultBuilder.message).setSubProto((ConfigSubProto) subBuilder.build());
                return (ConfigProto4) resultBuilder.build();
        }
    }
}
