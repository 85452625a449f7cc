// AppUtils.hasCnGoogleFeature and its two cache fields, moved out of it: a copy of a Play services basement DeviceProperties step (watch / cn.google feature checks) that reads the obfuscated library class im6, which the served play-services-basement keeps internal; nothing calls it (`grep -rn hasCnGoogleFeature src`), so it stays out of the build (left-out.txt).
package unnamed;

final class AppUtilsDevicePropertiesCopy {
    public static Boolean sIsWatch;
    public static Boolean sIsCnGoogle;

    /**
     * Both feature lookups are cached in static fields for the life of the process, so the first
     * context passed decides them. A true result needs the cn.google feature and, when im6.w()
     * holds, also API 30 or higher.
     */
    public static boolean hasCnGoogleFeature(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (sIsWatch == null) {
            sIsWatch = Boolean.valueOf(packageManager.hasSystemFeature("android.hardware.type.watch"));
        }
        sIsWatch.booleanValue();
        if (sIsCnGoogle == null) {
            sIsCnGoogle = Boolean.valueOf(context.getPackageManager().hasSystemFeature("cn.google"));
        }
        return sIsCnGoogle && (!im6.w() || Build.VERSION.SDK_INT >= 30);
    }
}
