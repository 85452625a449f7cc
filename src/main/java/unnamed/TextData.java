package unnamed;

import android.os.Parcel;

/** A text item's drag snapshot: its text and its text and background colours. */
public final class TextData implements ParcelSerializable {
    public String text;
    public int textColor;
    public int backgroundColor;

    public TextData(String text, int textColor, int backgroundColor) {
        this.text = text;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(text);
        parcel.writeInt(textColor);
        parcel.writeInt(backgroundColor);
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        text = parcel.readString();
        textColor = parcel.readInt();
        backgroundColor = parcel.readInt();
    }
}
