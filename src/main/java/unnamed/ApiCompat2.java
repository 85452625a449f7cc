/*
 * Static one-call wrappers around newer platform and JDK APIs: bitmap decode options for color
 * space and config, receiver registration with an explicit export flag, StrictMode unbuffered-IO
 * detection, a special-invocation method handle and java.nio directory creation. Each method makes
 * its single call on the given arguments, with no checks or state of its own.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.StrictMode;

import com.lanravik.launcher.one.home.DnaLauncher;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.io.IOException;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

public abstract class ApiCompat2 {
	public static void clearOutColorSpace(BitmapFactory.Options options) {
		options.outColorSpace = null;
	}

	public static void registerLauncherReceiver(DnaLauncher context, DeviceStateReceiver receiver, IntentFilter filter) {
		// Exported registration, so broadcasts sent by other apps can reach this receiver;
		// registerLauncherReceiverCompat makes the identical call.
		context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
	}

	public static void clearOutConfig(BitmapFactory.Options options) {
		options.outConfig = null;
	}

	public static ColorSpace srgbColorSpace() {
		return ColorSpace.get(ColorSpace.Named.SRGB);
	}

	public static MethodHandle unreflectSuper(MethodHandles.Lookup lookup, Method bridge) throws IllegalAccessException {
		// unreflectSpecial binds the method without virtual dispatch, as if called through super
		// from RemoteVersionApi; it throws IllegalAccessException unless the lookup has private
		// access in that class.
		return lookup.unreflectSpecial(bridge, RemoteVersionApi.class);
	}

	public static void clearPreferredColorSpace(BitmapFactory.Options options) {
		options.inPreferredColorSpace = null;
	}

	public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
		options.inPreferredColorSpace = colorSpace;
	}

	public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
		builder.detectUnbufferedIo();
	}

	public static void registerLauncherReceiverCompat(DnaLauncher context, DeviceStateReceiver receiver, IntentFilter filter) {
		context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
	}

	public static void registerAppReceiver(DnaLauncherApp context, SystemEventReceiver receiver, IntentFilter filter) {
		// Not exported, so other apps cannot deliver broadcasts to this receiver.
		context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
	}

	public static void createDirectories(Path path, FileAttribute<?>[] attrs) throws IOException {
		// Creates every missing parent and returns quietly when the directory already exists.
		Files.createDirectories(path, attrs);
	}
}
