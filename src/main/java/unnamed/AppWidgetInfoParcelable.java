package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.os.Parcel;

public final class AppWidgetInfoParcelable extends ParcelableData
{
    public AppWidgetProviderInfo providerInfo;

    @Override
    public final void readFromParcel(Parcel in)
    {
        // Must mirror writeToParcel, which writes one parcelable. A null written there reads back
        // as null.
        this.providerInfo = (AppWidgetProviderInfo)
                in.readParcelable(AppWidgetProviderInfo.class.getClassLoader());
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(providerInfo, flags);
    }
}
