/*
 * Client-side proxy that turns each MeasurementService2 call into a binder transaction: it gets a
 * Parcel from obtainParcel, writes the arguments in a fixed order and hands the parcel to transact
 * with a method code. Strings and longs are written directly and booleans as int 1 or 0. Bundles,
 * Intents, ConfigParcel and ActivityKey go through ParcelUtil.writeParcelable, and callback or
 * listener interfaces go through ParcelUtil.writeInterface. No method here reads a reply, so the
 * get methods can only deliver results through the callback they send.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

/**
 * The write order and the code in each method must match what the receiving side reads for that
 * code. Reordering writes or reusing a code sends the arguments to the wrong fields or to the
 * wrong method.
 */
public final class MeasurementServiceProxy extends BinderProxyBase implements MeasurementService2
{
	/**
	 * The binder, string and int are passed to BinderProxyBase, which also supplies obtainParcel
	 * and transact.
	 */
	public MeasurementServiceProxy(IBinder iBinder, String str, int i)
	{
		super(iBinder, str, i);
	}

	@Override // unnamed.MeasurementService2
	public final void beginAdUnitExposure(String adUnitId, long timestamp)
	{
		Parcel parcel = obtainParcel();
		parcel.writeString(adUnitId);
		parcel.writeLong(timestamp);
		transact(parcel, 23);
	}

	@Override // unnamed.MeasurementService2
	public final void clearConditionalUserProperty(String name, String origin, Bundle bundle)
	{
		Parcel parcel = obtainParcel();
		parcel.writeString(name);
		parcel.writeString(origin);
		ParcelUtil.writeParcelable(parcel, bundle);
		transact(parcel, 9);
	}

	@Override // unnamed.MeasurementService2
	public final void endAdUnitExposure(String adUnitId, long timestamp)
	{
		Parcel parcel = obtainParcel();
		parcel.writeString(adUnitId);
		parcel.writeLong(timestamp);
		transact(parcel, 24);
	}

	@Override // unnamed.MeasurementService2
	public final void generateEventId(IResultCallback callback)
	{
		Parcel parcel = obtainParcel();
		ParcelUtil.writeInterface(parcel, callback);
		transact(parcel, 22);
	}

	@Override // unnamed.MeasurementService2
	public final void getAppInstanceId(IResultCallback callback)
	{
		Parcel parcel = obtainParcel();
		ParcelUtil.writeInterface(parcel, callback);
		transact(parcel, 20);
	}

	@Override // unnamed.MeasurementService2
	public final void getCachedAppInstanceId(IResultCallback callback)
	{
		Parcel parcel = obtainParcel();
		ParcelUtil.writeInterface(parcel, callback);
		transact(parcel, 19);
	}

	@Override // unnamed.MeasurementService2
	public final void getConditionalUserProperties(String origin, String prefix, IResultCallback callback)
	{
		Parcel parcel = obtainParcel();
		parcel.writeString(origin);
		parcel.writeString(prefix);
		ParcelUtil.writeInterface(parcel, callback);
		transact(parcel, 10);
	}

	@Override // unnamed.MeasurementService2
	public final void getCurrentScreenClass(IResultCallback callback)
	{
		Parcel parcel = obtainParcel();
		ParcelUtil.writeInterface(parcel, callback);
		transact(parcel, 17);
	}

	@Override // unnamed.MeasurementService2
	public final void getCurrentScreenName(IResultCallback callback)
	{
		Parcel parcel = obtainParcel();
		ParcelUtil.writeInterface(parcel, callback);
		transact(parcel, 16);
	}

	@Override // unnamed.MeasurementService2
	public final void getGmpAppId(IResultCallback callback)
	{
		Parcel parcel = obtainParcel();
		ParcelUtil.writeInterface(parcel, callback);
		transact(parcel, 21);
	}

	@Override // unnamed.MeasurementService2
	public final void getMaxUserProperties(String origin, IResultCallback callback)
	{
		Parcel parcel = obtainParcel();
		parcel.writeString(origin);
		// Only the origin string comes before the callback, and the code is 6.
		ParcelUtil.writeInterface(parcel, callback);
		transact(parcel, 6);
	}

	@Override // unnamed.MeasurementService2
	public final void getSessionId(IResultCallback callback)
	{
		Parcel parcel = obtainParcel();
		ParcelUtil.writeInterface(parcel, callback);
		transact(parcel, 46);
	}

	@Override // unnamed.MeasurementService2
	public final void getUserProperties(String origin, String prefix, boolean includeInternal, IResultCallback callback)
	{
		Parcel parcel = obtainParcel();
		parcel.writeString(origin);
		parcel.writeString(prefix);
		ClassLoader classLoader = ParcelUtil.loader;
		// includeInternal travels as int 1 or 0 between the prefix and the callback, so the
		// receiver must read it at that position.
		parcel.writeInt(includeInternal ? 1 : 0);
		ParcelUtil.writeInterface(parcel, callback);
		transact(parcel, 5);
	}

	@Override // unnamed.MeasurementService2
	public final void initialize(BinderInterface wrapper, ConfigParcel config, long timestamp)
	{
		Parcel parcel = obtainParcel();
		ParcelUtil.writeInterface(parcel, wrapper);
		ParcelUtil.writeParcelable(parcel, config);
		parcel.writeLong(timestamp);
		transact(parcel, 1);
	}

	@Override // unnamed.MeasurementService2
	public final void initializeWithElapsedTime(
			BinderInterface wrapper, ConfigParcel config, long timestamp, long elapsedRealtime)
	{
		Parcel parcel = obtainParcel();
		ParcelUtil.writeInterface(parcel, wrapper);
		ParcelUtil.writeParcelable(parcel, config);
		parcel.writeLong(timestamp);
		parcel.writeLong(elapsedRealtime);
		transact(parcel, 60);
	}

	@Override // unnamed.MeasurementService2
	public final void logEventWithElapsedTime(String origin, String name, Bundle params, boolean autoLogging,
			boolean mustLog, long timestamp, long elapsedRealtime)
	{
		// The order is origin, name, the params Bundle, autoLogging, mustLog, timestamp,
		// elapsedRealtime. The two booleans are adjacent ints, so swapping their writes would
		// silently swap their meanings.
		Parcel parcel = obtainParcel();
		parcel.writeString(origin);
		parcel.writeString(name);
		ParcelUtil.writeParcelable(parcel, params);
		parcel.writeInt(autoLogging ? 1 : 0);
		parcel.writeInt(mustLog ? 1 : 0);
		parcel.writeLong(timestamp);
		parcel.writeLong(elapsedRealtime);
		transact(parcel, 59);
	}

	@Override // unnamed.MeasurementService2
	public final void logHealthData(int level, String message, BinderInterface first,
			BinderInterface second, BinderInterface third)
	{
		// The level int and the message string come before three interface slots, written in the
		// order first, second, third.
		Parcel parcel = obtainParcel();
		parcel.writeInt(level);
		parcel.writeString(message);
		ParcelUtil.writeInterface(parcel, first);
		ParcelUtil.writeInterface(parcel, second);
		ParcelUtil.writeInterface(parcel, third);
		transact(parcel, 33);
	}

	@Override // unnamed.MeasurementService2
	public final void onActivityCreatedByScionActivityInfo(ActivityKey activity, Bundle bundle,
			long timestamp)
	{
		// Created is the only activity lifecycle call that also carries a Bundle. Started,
		// stopped, created, destroyed, paused and resumed use codes 51 to 56 in that order.
		Parcel parcel = obtainParcel();
		ParcelUtil.writeParcelable(parcel, activity);
		ParcelUtil.writeParcelable(parcel, bundle);
		parcel.writeLong(timestamp);
		transact(parcel, 53);
	}

	@Override // unnamed.MeasurementService2
	public final void onActivityDestroyedByScionActivityInfo(ActivityKey activity, long timestamp)
	{
		Parcel parcel = obtainParcel();
		ParcelUtil.writeParcelable(parcel, activity);
		parcel.writeLong(timestamp);
		transact(parcel, 54);
	}

	@Override // unnamed.MeasurementService2
	public final void onActivityPausedByScionActivityInfo(ActivityKey activity, long timestamp)
	{
		Parcel parcel = obtainParcel();
		ParcelUtil.writeParcelable(parcel, activity);
		parcel.writeLong(timestamp);
		transact(parcel, 55);
	}

	@Override // unnamed.MeasurementService2
	public final void onActivityResumedByScionActivityInfo(ActivityKey activity, long timestamp)
	{
		Parcel parcel = obtainParcel();
		ParcelUtil.writeParcelable(parcel, activity);
		parcel.writeLong(timestamp);
		transact(parcel, 56);
	}

	@Override // unnamed.MeasurementService2
	public final void onActivitySaveInstanceStateByScionActivityInfo(ActivityKey activity,
			IResultCallback callback, long timestamp)
	{
		// Save-instance-state puts a callback between the activity and the timestamp, and uses
		// code 57.
		Parcel parcel = obtainParcel();
		ParcelUtil.writeParcelable(parcel, activity);
		ParcelUtil.writeInterface(parcel, callback);
		parcel.writeLong(timestamp);
		transact(parcel, 57);
	}

	@Override // unnamed.MeasurementService2
	public final void onActivityStartedByScionActivityInfo(ActivityKey activity, long timestamp)
	{
		Parcel parcel = obtainParcel();
		ParcelUtil.writeParcelable(parcel, activity);
		parcel.writeLong(timestamp);
		transact(parcel, 51);
	}

	@Override // unnamed.MeasurementService2
	public final void onActivityStoppedByScionActivityInfo(ActivityKey activity, long timestamp)
	{
		Parcel parcel = obtainParcel();
		ParcelUtil.writeParcelable(parcel, activity);
		parcel.writeLong(timestamp);
		transact(parcel, 52);
	}

	@Override // unnamed.MeasurementService2
	public final void performAction(Bundle bundle, IResultCallback callback, long timestamp)
	{
		// Writes the Bundle, then the callback, then the timestamp under code 32.
		Parcel parcel = obtainParcel();
		ParcelUtil.writeParcelable(parcel, bundle);
		ParcelUtil.writeInterface(parcel, callback);
		parcel.writeLong(timestamp);
		transact(parcel, 32);
	}

	@Override // unnamed.MeasurementService2
	public final void registerOnMeasurementEventListener(MeasurementListener listener)
	{
		// Register and unregister send the same listener layout under codes 35 and 36, and
		// setEventInterceptor uses the same layout with code 34.
		Parcel parcel = obtainParcel();
		ParcelUtil.writeInterface(parcel, listener);
		transact(parcel, 35);
	}

	@Override // unnamed.MeasurementService2
	public final void resetAnalyticsData(long timestamp)
	{
		// resetAnalyticsData sends one long under code 12. The elapsed-time variant adds a second
		// long and uses code 61.
		Parcel parcel = obtainParcel();
		parcel.writeLong(timestamp);
		transact(parcel, 12);
	}

	@Override // unnamed.MeasurementService2
	public final void resetAnalyticsDataWithElapsedTime(long timestamp, long elapsedRealtime)
	{
		Parcel parcel = obtainParcel();
		parcel.writeLong(timestamp);
		parcel.writeLong(elapsedRealtime);
		transact(parcel, 61);
	}

	@Override // unnamed.MeasurementService2
	public final void retrieveAndUploadBatches(BatchUploadCallback callback)
	{
		Parcel parcel = obtainParcel();
		ParcelUtil.writeInterface(parcel, callback);
		transact(parcel, 58);
	}

	@Override // unnamed.MeasurementService2
	public final void setConditionalUserProperty(Bundle bundle, long timestamp)
	{
		// setConditionalUserProperty and setConsentThirdParty share the Bundle-then-timestamp
		// layout, with codes 8 and 45.
		Parcel parcel = obtainParcel();
		ParcelUtil.writeParcelable(parcel, bundle);
		parcel.writeLong(timestamp);
		transact(parcel, 8);
	}

	@Override // unnamed.MeasurementService2
	public final void setConsentThirdParty(Bundle bundle, long timestamp)
	{
		Parcel parcel = obtainParcel();
		ParcelUtil.writeParcelable(parcel, bundle);
		parcel.writeLong(timestamp);
		transact(parcel, 45);
	}

	@Override // unnamed.MeasurementService2
	public final void setCurrentScreenByScionActivityInfo(
			ActivityKey activity, String screenName, String screenClass, long timestamp)
	{
		Parcel parcel = obtainParcel();
		// The activity goes first, then the screen name and class, then the timestamp, under code
		// 50.
		ParcelUtil.writeParcelable(parcel, activity);
		parcel.writeString(screenName);
		parcel.writeString(screenClass);
		parcel.writeLong(timestamp);
		transact(parcel, 50);
	}

	@Override // unnamed.MeasurementService2
	public final void setDataCollectionEnabled(boolean enabled)
	{
		Parcel parcel = obtainParcel();
		ClassLoader classLoader = ParcelUtil.loader;
		// The flag is the only payload, written as int 1 or 0.
		parcel.writeInt(enabled ? 1 : 0);
		transact(parcel, 39);
	}

	@Override // unnamed.MeasurementService2
	public final void setDefaultEventParameters(Bundle bundle)
	{
		Parcel parcel = obtainParcel();
		ParcelUtil.writeParcelable(parcel, bundle);
		transact(parcel, 42);
	}

	@Override // unnamed.MeasurementService2
	public final void setEventInterceptor(MeasurementListener interceptor)
	{
		Parcel parcel = obtainParcel();
		ParcelUtil.writeInterface(parcel, interceptor);
		transact(parcel, 34);
	}

	@Override // unnamed.MeasurementService2
	public final void setMeasurementEnabled(boolean enabled, long timestamp)
	{
		Parcel parcel = obtainParcel();
		ClassLoader classLoader = ParcelUtil.loader;
		// Unlike setDataCollectionEnabled, a timestamp follows the flag here, and the code is 11.
		parcel.writeInt(enabled ? 1 : 0);
		parcel.writeLong(timestamp);
		transact(parcel, 11);
	}

	@Override // unnamed.MeasurementService2
	public final void setSessionTimeoutDuration(long duration)
	{
		Parcel parcel = obtainParcel();
		// The duration is the only value written, and the code is 14.
		parcel.writeLong(duration);
		transact(parcel, 14);
	}

	@Override // unnamed.MeasurementService2
	public final void setSgtmDebugInfo(Intent intent)
	{
		Parcel parcel = obtainParcel();
		// The Intent goes through writeParcelable like the Bundles, under code 48.
		ParcelUtil.writeParcelable(parcel, intent);
		transact(parcel, 48);
	}

	@Override // unnamed.MeasurementService2
	public final void setUserId(String userId, long timestamp)
	{
		Parcel parcel = obtainParcel();
		// Writes the user id and then the timestamp under code 7.
		parcel.writeString(userId);
		parcel.writeLong(timestamp);
		transact(parcel, 7);
	}

	@Override // unnamed.MeasurementService2
	public final void setUserProperty(
			String origin, String name, BinderInterface value, boolean autoLogging, long timestamp)
	{
		Parcel parcel = obtainParcel();
		parcel.writeString(origin);
		parcel.writeString(name);
		// The value slot is an interface, not a string, and sits between the name and the
		// autoLogging int; the code is 4.
		ParcelUtil.writeInterface(parcel, value);
		parcel.writeInt(autoLogging ? 1 : 0);
		parcel.writeLong(timestamp);
		transact(parcel, 4);
	}

	@Override // unnamed.MeasurementService2
	public final void unregisterOnMeasurementEventListener(MeasurementListener listener)
	{
		Parcel parcel = obtainParcel();
		ParcelUtil.writeInterface(parcel, listener);
		transact(parcel, 36);
	}
}
