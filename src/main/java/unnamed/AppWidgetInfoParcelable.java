package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.os.Parcel;

public final class AppWidgetInfoParcelable extends ParcelableData
{
    public AppWidgetProviderInfo providerInfo;
    /** Where the dragged preview's content starts on screen; the edit overlay animates from it. */
    public float positionX;
    public float positionY;

    @Override
    public final void readFromParcel(Parcel in)
    {
        // Must mirror writeToParcel: the provider info (a null written there reads back as null),
        // then the position.
        this.providerInfo = (AppWidgetProviderInfo)
                in.readParcelable(AppWidgetProviderInfo.class.getClassLoader());
        this.positionX = in.readFloat();
        this.positionY = in.readFloat();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(providerInfo, flags);
        dest.writeFloat(positionX);
        dest.writeFloat(positionY);
    }
}
