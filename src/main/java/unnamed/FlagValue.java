package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One named flag value (a FlagOverride's value, a measurement flag slot). get() gives the value;
 * it travels in a parcel as its name and value.
 */
public class FlagValue extends BaseParcelable {
    public static final Parcelable.Creator<FlagValue> CREATOR = new Parcelable.Creator<FlagValue>() {
        @Override
        public FlagValue createFromParcel(Parcel parcel) {
            String name = parcel.readString();
            Object value = parcel.readValue(FlagValue.class.getClassLoader());
            return new FlagValue(name, value);
        }

        @Override
        public FlagValue[] newArray(int size) {
            return new FlagValue[size];
        }
    };

    public final String name;
    public Object value;

    public FlagValue(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public Object get() {
        return this.value;
    }

    public final void appendTo(StringBuilder sb) {
        sb.append("FlagValue(");
        sb.append(this.name);
        sb.append(", ");
        sb.append(get());
        sb.append(")");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlagValue)) {
            return false;
        }
        FlagValue other = (FlagValue) obj;
        return Objects.equals(this.name, other.name) && Objects.equals(get(), other.get());
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.name, get());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        appendTo(sb);
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeValue(get());
    }
}
