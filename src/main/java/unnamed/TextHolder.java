package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A text item's drag snapshot, the text twin of ImageHolder: the kind of view it came from (type)
 * and its extras, the TextData the edit overlay previews. ParcelableFactory kind 19 reads it back.
 */
public final class TextHolder extends ParcelableInfo {
    public static final Parcelable.Creator<TextHolder> CREATOR = new ParcelableFactory(19);

    public TextHolder(int kind, TextData payload) {
        super(kind, payload);
    }

    public TextHolder(Parcel in) {
        super(in, new TextData(null, 0, 0));
    }
}
