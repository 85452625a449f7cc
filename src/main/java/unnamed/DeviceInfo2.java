/*
 * Message class that holds numeric values and strings, including strings read from
 * android.os.Build brand, model, manufacturer and fingerprint, in private fields whose presence is
 * tracked as bits in zzd. Each static setter ORs in one presence bit and stores one value. A
 * shared default instance is registered with GeneratedMessage2 in the static block. dynamicMethod
 * then gives the base class that instance, new instances, builders and schema info, selected by
 * operation number.
 */
package unnamed;

import android.os.Build;

public final class DeviceInfo2 extends GeneratedMessage2 {
    // Field names are looked up reflectively by the message schema.
    private static final DeviceInfo2 zzb = new DeviceInfo2();
    /**
     * Presence bits, one per field: 1 zze, 2 zzf, 4 zzg, 8 zzh, 16 zzi, 32 zzj, 64 zzk, 128 zzl,
     * 256 zzm, 512 zzn, 1024 zzo, 2048 zzp, 4096 zzq, 8192 zzr, 16384 zzs. Every setter ORs its
     * bit in, and none clears one.
     */
    private int zzd;
    private int zzh;
    private long zzi;
    private long zzj;
    private boolean zzk;
    private int zzl;
    private int zzm;
    private long zzn;
    private int zzs;
    private String zze = "";
    private String zzf = "";
    private String zzg = "";
    private String zzo = "";
    private String zzp = "";
    private String zzq = "";
    private String zzr = "";

    static {
        GeneratedMessage2.registerDefaultInstance(DeviceInfo2.class, zzb);
    }

    public static void setDpi(DeviceInfo2 deviceInfo, int value) {
        deviceInfo.zzd |= 256;
        deviceInfo.zzm = value;
    }

    public static void setScreenWidth(DeviceInfo2 deviceInfo, int value) {
        deviceInfo.zzd |= 8;
        deviceInfo.zzh = value;
    }

    public static void setTotalMemory(DeviceInfo2 deviceInfo, long value) {
        deviceInfo.zzd |= 16;
        deviceInfo.zzi = value;
    }

    public static void setFreeMemory(DeviceInfo2 deviceInfo, long value) {
        deviceInfo.zzd |= 32;
        deviceInfo.zzj = value;
    }

    public static void setTimestamp(DeviceInfo2 deviceInfo) {
        deviceInfo.zzd |= 512;
        // Stores a fixed constant rather than a caller-supplied value.
        deviceInfo.zzn = 846465066L;
    }

    public static void setOsVersion(DeviceInfo2 deviceInfo, String value) {
        if (value != null) {
            deviceInfo.zzd |= 4;
            deviceInfo.zzg = value;
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Reads Build.BRAND itself. Like the other Build-based setters, it sets its bit only for a
     * non-null value; for null it throws NullPointerException and leaves the message unchanged.
     */
    public static void setBrand(DeviceInfo2 deviceInfo) {
        String value = Build.BRAND;
        if (value != null) {
            deviceInfo.zzd |= 1024;
            deviceInfo.zzo = value;
        } else {
            throw new NullPointerException();
        }
    }

    public static void setFingerprint(DeviceInfo2 deviceInfo) {
        String value = Build.FINGERPRINT;
        if (value != null) {
            deviceInfo.zzd |= 8192;
            deviceInfo.zzr = value;
        } else {
            throw new NullPointerException();
        }
    }

    public static void setManufacturer(DeviceInfo2 deviceInfo) {
        String value = Build.MANUFACTURER;
        if (value != null) {
            deviceInfo.zzd |= 4096;
            deviceInfo.zzq = value;
        } else {
            throw new NullPointerException();
        }
    }

    public static void setModel(DeviceInfo2 deviceInfo) {
        String value = Build.MODEL;
        if (value != null) {
            deviceInfo.zzd |= 2048;
            deviceInfo.zzp = value;
        } else {
            throw new NullPointerException();
        }
    }

    public static void setNetworkType(DeviceInfo2 deviceInfo, int value) {
        deviceInfo.zzd |= 16384;
        deviceInfo.zzs = value;
    }

    /**
     * Marks the field present while storing false, so it counts as explicitly set rather than
     * absent.
     */
    public static void clearRooted(DeviceInfo2 deviceInfo) {
        deviceInfo.zzd |= 64;
        deviceInfo.zzk = false;
    }

    /**
     * Sets presence bit 1 and stores an empty string, so the field reads as set rather than
     * absent.
     */
    public static void clearUuid(DeviceInfo2 deviceInfo) {
        deviceInfo.zzd |= 1;
        deviceInfo.zze = "";
    }

    public static void setAppVersion(DeviceInfo2 deviceInfo, String value) {
        deviceInfo.zzd |= 2;
        deviceInfo.zzf = value;
    }

    /**
     * The cast relies on the default instance's builder being a FinishableTask, which is the type
     * dynamicMethod returns for i = 5.
     */
    public static FinishableTask newBuilder() {
        return (FinishableTask) zzb.createBuilder();
    }

    public static void setCpuCores(DeviceInfo2 deviceInfo, int value) {
        deviceInfo.zzd |= 128;
        deviceInfo.zzl = value;
    }

    /**
     * Dispatches on i - 1. i = 1 returns byte 1, i = 3 schema info built on zzb, i = 4 a fresh
     * instance, i = 5 a new FinishableTask builder over zzb, and i = 6 the shared default
     * instance. Any other i, including 2, ends in a thrown exception.
     */
    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", ""};
                return new RawMessageInfo(zzb, "", objects);
            case 3:
                return new DeviceInfo2();
            case 4:
                return new FinishableTask(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
