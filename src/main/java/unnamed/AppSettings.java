package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * The saved appearance of a badge: colours, shape resources, text or number, offsets and
 * visibility, as BadgeDrawable reads it. -2 marks a count that is not set. Written to a parcel in
 * the order ParcelableFactory (kind 7) reads it back.
 */
public final class AppSettings implements Parcelable {
    public static final Parcelable.Creator<AppSettings> CREATOR = new ParcelableFactory(7);

    public final int kind;
    public int badgeResId;
    public Integer backgroundColor;
    public Integer textColor;
    public Integer textAppearanceResId;
    /** Shape and shape-overlay resources of the plain dot. */
    public Integer dotCornerSmall;
    public Integer dotCornerLarge;
    /** Shape and shape-overlay resources of a badge that shows text or a number. */
    public Integer textCornerSmall;
    public Integer textCornerLarge;
    public int alpha = 255;
    public String text;
    public int number = -2;
    public int maxCharacterCount = -2;
    public int maxBadgeNumber = -2;
    public String contentDescriptionText;
    public String contentDescriptionNumberless;
    public int contentDescriptionQuantity;
    public Integer gravity;
    public Integer textHorizontalPadding;
    public Integer textVerticalPadding;
    public Integer dotHorizontalOffset;
    public Integer dotVerticalOffset;
    public Integer textHorizontalOffset;
    public Integer textVerticalOffset;
    /** How far the badge moves up at the largest font scale. */
    public Integer fontScaleOffset;
    public Integer horizontalInset;
    public Integer verticalInset;
    public Boolean visible = Boolean.TRUE;
    public Locale numberLocale;
    /** Keep the badge inside its grandparent's bounds. */
    public Boolean shouldClamp;
    public Integer version;

    public AppSettings(int kind) {
        this.kind = kind;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(badgeResId);
        dest.writeSerializable(backgroundColor);
        dest.writeSerializable(textColor);
        dest.writeSerializable(textAppearanceResId);
        dest.writeSerializable(dotCornerSmall);
        dest.writeSerializable(dotCornerLarge);
        dest.writeSerializable(textCornerSmall);
        dest.writeSerializable(textCornerLarge);
        dest.writeInt(alpha);
        dest.writeString(text);
        dest.writeInt(number);
        dest.writeInt(maxCharacterCount);
        dest.writeInt(maxBadgeNumber);
        dest.writeString(contentDescriptionText);
        dest.writeString(contentDescriptionNumberless);
        dest.writeInt(contentDescriptionQuantity);
        dest.writeSerializable(gravity);
        dest.writeSerializable(textHorizontalPadding);
        dest.writeSerializable(textVerticalPadding);
        dest.writeSerializable(dotHorizontalOffset);
        dest.writeSerializable(dotVerticalOffset);
        dest.writeSerializable(textHorizontalOffset);
        dest.writeSerializable(textVerticalOffset);
        dest.writeSerializable(fontScaleOffset);
        dest.writeSerializable(horizontalInset);
        dest.writeSerializable(verticalInset);
        dest.writeSerializable(visible);
        dest.writeSerializable(numberLocale);
        dest.writeSerializable(shouldClamp);
        dest.writeSerializable(version);
    }
}
