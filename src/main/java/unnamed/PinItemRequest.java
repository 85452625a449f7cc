package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable request to pin a widget or shortcut, built either from a PinItemBuilder or from a
 * Parcel. Both constructors normalize source to one of four known values or "source_button". They
 * also normalize locationMode to "exact", "nearest" or "first_available". The two callbacks are
 * transient and never written, so a copy read from a Parcel has null callbacks. writeToParcel and
 * the Parcel constructor must keep the same field order.
 */
public final class PinItemRequest implements Parcelable {
    public static final Parcelable.Creator<PinItemRequest> CREATOR = new ParcelableFactory(1);
    public final AppWidgetProviderInfo appWidgetProviderInfo;
    public final int cellX;
    public final int cellY;
    public final int height;
    public final String locationMode;
    public final LauncherItemEntity shortcut;
    public final long timestamp;
    public final transient TransportHost resultCallback;
    public final transient ResultCallback5 stateListener;
    public final String source;
    public final int width;
    public final int spanX;
    public final int spanY;

    /**
     * The builder has only providerInfo set; the caller fills in the remaining fields.
     */
    public static PinItemBuilder fromProviderInfo(AppWidgetProviderInfo paramAppWidgetProviderInfo) {
        PinItemBuilder localWidgetEntry = new PinItemBuilder();
        localWidgetEntry.providerInfo = paramAppWidgetProviderInfo;
        return localWidgetEntry;
    }

    public static String sanitizeSource(String paramString) {
        // Unknown values become "source_button", for example null or "menu", while "debug" is kept
        // as it is.
        return !"drag_preview".equals(paramString) && !"pin_request".equals(paramString) && !"restore_placeholder".equals(paramString) && !"debug".equals(paramString) ? "source_button" : paramString;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel paramParcel, int paramInt) {
        // Write order is two parcelables, source, timestamp, six ints in
        // width/height/cellX/cellY/spanX/spanY order, then locationMode. The Parcel constructor
        // reads in exactly this order.
        paramParcel.writeParcelable(this.appWidgetProviderInfo, paramInt);
        paramParcel.writeParcelable(this.shortcut, paramInt);
        paramParcel.writeString(this.source);
        paramParcel.writeLong(this.timestamp);
        paramParcel.writeInt(this.width);
        paramParcel.writeInt(this.height);
        paramParcel.writeInt(this.cellX);
        paramParcel.writeInt(this.cellY);
        paramParcel.writeInt(this.spanX);
        paramParcel.writeInt(this.spanY);
        paramParcel.writeString(this.locationMode);
    }

    public PinItemRequest(PinItemBuilder paramWidgetEntry) {
        this.appWidgetProviderInfo = paramWidgetEntry.providerInfo;
        this.shortcut = paramWidgetEntry.shortcut;
        this.source = sanitizeSource(paramWidgetEntry.source);
        // The builder's startTime becomes the timestamp.
        this.timestamp = paramWidgetEntry.startTime;
        this.width = paramWidgetEntry.width;
        this.height = paramWidgetEntry.height;
        this.cellX = paramWidgetEntry.cellX;
        this.cellY = paramWidgetEntry.cellY;
        this.spanX = paramWidgetEntry.spanX;
        this.spanY = paramWidgetEntry.spanY;
        String mode = paramWidgetEntry.locationMode;
        // A null or unknown mode falls back to "first_available".
        this.locationMode = (!"exact".equals(mode) && !"nearest".equals(mode) ? "first_available" : mode);
        this.resultCallback = paramWidgetEntry.resultCallback;
        this.stateListener = paramWidgetEntry.stateListener;
    }

    public PinItemRequest(Parcel paramParcel) {
        // Each parcelable is read with the class loader of its own type.
        this.appWidgetProviderInfo = (AppWidgetProviderInfo) paramParcel.readParcelable(AppWidgetProviderInfo.class.getClassLoader());
        this.shortcut = (LauncherItemEntity) paramParcel.readParcelable(LauncherItemEntity.class.getClassLoader());
        this.source = sanitizeSource(paramParcel.readString());
        this.timestamp = paramParcel.readLong();
        this.width = paramParcel.readInt();
        this.height = paramParcel.readInt();
        this.cellX = paramParcel.readInt();
        this.cellY = paramParcel.readInt();
        this.spanX = paramParcel.readInt();
        this.spanY = paramParcel.readInt();
        String mode = paramParcel.readString();
        this.locationMode = (!"exact".equals(mode) && !"nearest".equals(mode) ? "first_available" : mode);
        // Callbacks cannot travel through a Parcel, so they start as null here.
        this.resultCallback = null;
        this.stateListener = null;
    }
}
