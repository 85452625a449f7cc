package unnamed;

import android.os.Build;

import java.io.IOException;

/**
 * Writes the application part of a session event (ApplicationInfo2): its app id, then the device
 * and SDK values that the class folds in as fixed values, and the Android app details.
 */
public final class ApplicationInfoEncoder implements Encoder2 {
    public static final FieldDescriptor appIdKey = FieldDescriptor.of("appId");
    public static final FieldDescriptor deviceModelKey = FieldDescriptor.of("deviceModel");
    public static final FieldDescriptor sessionSdkVersionKey = FieldDescriptor.of("sessionSdkVersion");
    public static final FieldDescriptor osVersionKey = FieldDescriptor.of("osVersion");
    public static final FieldDescriptor logEnvironmentKey = FieldDescriptor.of("logEnvironment");
    public static final FieldDescriptor androidAppInfoKey = FieldDescriptor.of("androidAppInfo");
    public static final ApplicationInfoEncoder INSTANCE = new ApplicationInfoEncoder();

    @Override
    public void encode(Object o, Object o1) throws IOException {
        ApplicationInfo2 value = (ApplicationInfo2) o;
        FieldWriter writer = (FieldWriter) o1;
        writer.writeObject(appIdKey, value.appId);
        writer.writeObject(deviceModelKey, Build.MODEL);
        writer.writeObject(sessionSdkVersionKey, "3.0.5");
        writer.writeObject(osVersionKey, Build.VERSION.RELEASE);
        writer.writeObject(logEnvironmentKey, LogEnvironment.LOG_ENVIRONMENT_PROD);
        writer.writeObject(androidAppInfoKey, value.appInfo);
    }
}
