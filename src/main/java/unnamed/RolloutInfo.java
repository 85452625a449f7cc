/*
 * Holds a named rollout's version and full-rollout flag as a Parcelable value. Equality, hashing
 * and toString all use the resolved version from getVersion, so objects compare by what getVersion
 * returns rather than by the raw fields. writeToParcel writes four numbered fields between
 * beginHeader and finishHeader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;

public final class RolloutInfo extends AbstractParcelable {
    public static final Parcelable.Creator<RolloutInfo> CREATOR = new ParcelCreator(7);

    public final String name;
    public final int fallbackVersion;
    public final long version;
    public final boolean fullyRolledOut;

    public RolloutInfo(String name, int fallbackVersion, long version, boolean fullyRolledOut) {
        this.name = name;
        this.fallbackVersion = fallbackVersion;
        this.version = version;
        this.fullyRolledOut = fullyRolledOut;
    }

    public RolloutInfo(String name) {
        // Defaults are fallback -1, version 1 and not fully rolled out, so getVersion returns 1.
        this(name, -1, 1L, false);
    }

    /**
     * Returns the version, or the fallback version when the version is -1.
     */
    public final long getVersion() {
        long version = this.version;
        // Example: version -1 with fallback 3 gives 3; if both are -1, the result is -1.
        return version == -1 ? this.fallbackVersion : version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof RolloutInfo)) {
            return false;
        }
        RolloutInfo other = (RolloutInfo) obj;
        // An instance with version -1 and fallback 5 equals one with version 5 and fallback 9,
        // because the fallback matters only through getVersion.
        return Objects.equals(this.name, other.name) && getVersion() == other.getVersion() && this.fullyRolledOut == other.fullyRolledOut;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.name, Long.valueOf(getVersion()), Boolean.valueOf(this.fullyRolledOut)});
    }

    @Override
    public final String toString() {
        MultiRoleHolder2 helper = new MultiRoleHolder2((Object) this);
        helper.addPair(this.name, "name");
        helper.addPair(Long.valueOf(getVersion()), "version");
        helper.addPair(Boolean.valueOf(this.fullyRolledOut), "is_fully_rolled_out");
        return helper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = AppUtils3.beginHeader(parcel, 20293);
        AppUtils3.writeStringField(parcel, 1, this.name);
        // Each field number is paired with the byte width of the value written next: 4 for an int,
        // 8 for a long.
        AppUtils3.writeIntPair(parcel, 2, 4);
        parcel.writeInt(this.fallbackVersion);
        // The resolved version is written instead of the raw field.
        long jVersion = getVersion();
        AppUtils3.writeIntPair(parcel, 3, 8);
        parcel.writeLong(jVersion);
        AppUtils3.writeIntPair(parcel, 4, 4);
        parcel.writeInt(this.fullyRolledOut ? 1 : 0);
        AppUtils3.finishHeader(parcel, headerStart);
    }
}
