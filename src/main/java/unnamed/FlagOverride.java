/*
 * Holds an immutable flag override made of a name, a target, a value and an enabled state. equals
 * and hashCode use the same four fields, and toString builds its text through appendTo.
 * writeToParcel writes the fields into a header-framed parcel that is read back through CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class FlagOverride extends BaseParcelable {
    public static final Parcelable.Creator<FlagOverride> CREATOR = new ParcelCreatorFactory(21);
    public final boolean enabled;
    public final String name;
    public final String target;
    public final FlagValue value;

    public FlagOverride(String str, String str2, FlagValue flagValue, boolean z) {
        this.name = str;
        this.target = str2;
        this.value = flagValue;
        this.enabled = z;
    }

    /**
     * value must be non-null, since its own appendTo formats it, while a null name or target
     * prints as null.
     */
    public final void appendTo(StringBuilder sb) {
        sb.append("FlagOverride(");
        sb.append(this.name);
        sb.append(", ");
        sb.append(this.target);
        sb.append(", ");
        this.value.appendTo(sb);
        sb.append(", ");
        sb.append(this.enabled);
        sb.append(")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlagOverride)) {
            return false;
        }
        FlagOverride flagOverride = (FlagOverride) obj;
        return Objects.equals(this.name, flagOverride.name) && Objects.equals(this.target, flagOverride.target) && Objects.equals(this.value, flagOverride.value) && this.enabled == flagOverride.enabled;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.name, this.target, this.value, Boolean.valueOf(this.enabled));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        appendTo(sb);
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Fields go out as numbered entries 2 to 5 inside a header, and the value beginHeader
        // returns must be passed to finishHeader to close it.
        int beginHeader = Checks.beginHeader(parcel, 20293);
        Checks.writeStringField(parcel, 2, this.name);
        Checks.writeStringField(parcel, 3, this.target);
        Checks.writeParcelableField(parcel, 4, this.value, i);
        // The boolean has no direct field writer here: writeIntPair starts field 5, and then the
        // boolean is stored as the int 1 or 0.
        Checks.writeIntPair(parcel, 5, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        Checks.finishHeader(parcel, beginHeader);
    }
}
