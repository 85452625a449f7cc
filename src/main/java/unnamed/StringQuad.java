package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The widget picker's restore request (SearchSuggestionsPanel opens the picker with it, event
 * 100; WidgetSourcePanel scrolls to the item): the search query, the app group's key, the item
 * kind ("widget" or "shortcut") and the item's class name.
 */
public final class StringQuad implements Parcelable {
    public static final Parcelable.Creator<StringQuad> CREATOR = new ParcelCreator(9);
    public final String query;
    public final String groupKey;
    public final String itemKind;
    public final String itemKey;

    public StringQuad(String query, String groupKey, String itemKind, String itemKey) {
        this.query = query;
        this.groupKey = groupKey;
        this.itemKind = itemKind;
        this.itemKey = itemKey;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(query);
        parcel.writeString(groupKey);
        parcel.writeString(itemKind);
        parcel.writeString(itemKey);
    }
}
