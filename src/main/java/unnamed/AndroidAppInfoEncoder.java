package unnamed;

import android.os.Build;

import java.io.IOException;

/** Writes the Android details of the app (AndroidAppInfo), with the device's manufacturer. */
public final class AndroidAppInfoEncoder implements Encoder2 {
    public static final FieldDescriptor packageNameKey = FieldDescriptor.of("packageName");
    public static final FieldDescriptor versionNameKey = FieldDescriptor.of("versionName");
    public static final FieldDescriptor appBuildVersionKey = FieldDescriptor.of("appBuildVersion");
    public static final FieldDescriptor deviceManufacturerKey = FieldDescriptor.of("deviceManufacturer");
    public static final FieldDescriptor currentProcessDetailsKey = FieldDescriptor.of("currentProcessDetails");
    public static final FieldDescriptor appProcessDetailsKey = FieldDescriptor.of("appProcessDetails");
    public static final AndroidAppInfoEncoder INSTANCE = new AndroidAppInfoEncoder();

    @Override
    public void encode(Object o, Object o1) throws IOException {
        AndroidAppInfo value = (AndroidAppInfo) o;
        FieldWriter writer = (FieldWriter) o1;
        writer.writeObject(packageNameKey, value.packageName);
        writer.writeObject(versionNameKey, value.versionName);
        writer.writeObject(appBuildVersionKey, value.appBuildVersion);
        writer.writeObject(deviceManufacturerKey, Build.MANUFACTURER);
        writer.writeObject(currentProcessDetailsKey, value.currentProcessDetails);
        writer.writeObject(appProcessDetailsKey, value.appProcessDetails);
    }
}
