/*
 * Parcelable description of a named feature with a version and a fully-rolled-out flag. The
 * version comes from the long field unless that is -1, in which case the int legacy field is used.
 * Equality, hashing, the string form and the parcel all use that resolved version. The parcel is
 * written as numbered fields between a header and its finish through AppUtils3 helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ModuleFeature extends BaseParcelable {
  public static final Parcelable.Creator<ModuleFeature> CREATOR = new SafeParcelCreator(6);

  public final String name;
  public final int legacyVersion;
  public final long version;
  public final boolean fullyRolledOut;

  public ModuleFeature(int legacyVersion, long version, String name, boolean fullyRolledOut) {
    this.name = name;
    this.legacyVersion = legacyVersion;
    this.version = version;
    this.fullyRolledOut = fullyRolledOut;
  }

  public ModuleFeature(String name) {
    // Name-only features get legacy version -1 and version 1, so getVersion returns 1.
    this(-1, 1L, name, false);
  }

  public final long getVersion() {
    long j = this.version;
    // Example: version -1 with legacyVersion 3 yields 3; version 7 yields 7 whatever legacyVersion
    // holds.
    if (j == -1) {
      return this.legacyVersion;
    }
    return j;
  }

  @Override // java.lang.Object
  public final boolean equals(Object obj) {
    if (obj instanceof ModuleFeature) {
      ModuleFeature moduleFeature = (ModuleFeature) obj;
      // Compares resolved versions, so legacy 3 with version -1 equals legacy -1 with version 3
      // when name and flag match.
      if (LauncherUtils3.equalsNullSafe(this.name, moduleFeature.name) && getVersion() == moduleFeature.getVersion() && this.fullyRolledOut == moduleFeature.fullyRolledOut) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{this.name, Long.valueOf(getVersion()), Boolean.valueOf(this.fullyRolledOut)});
  }

  @Override
  public final String toString() {
    com.google.android.gms.common.internal.Objects.ToStringHelper stateHolder2 =
        com.google.android.gms.common.internal.Objects.toStringHelper(this);
    stateHolder2.add("name", this.name);
    stateHolder2.add("version", Long.valueOf(getVersion()));
    stateHolder2.add("is_fully_rolled_out", Boolean.valueOf(this.fullyRolledOut));
    return stateHolder2.toString();
  }

  @Override // android.os.Parcelable
  public final void writeToParcel(Parcel parcel, int i) {
    int header = AppUtils3.beginHeader(parcel, 20293);
    AppUtils3.writeStringField(parcel, 1, this.name);
    // Each fixed-size field follows a writeIntPair call whose last argument matches the bytes
    // written next: 4 for the ints, 8 for the long.
    AppUtils3.writeIntPair(parcel, 2, 4);
    parcel.writeInt(this.legacyVersion);
    // The resolved version is written, not the raw field, so a version of -1 is stored as the
    // legacy value.
    long version = getVersion();
    AppUtils3.writeIntPair(parcel, 3, 8);
    parcel.writeLong(version);
    AppUtils3.writeIntPair(parcel, 4, 4);
    // The boolean is stored as int 1 or 0.
    parcel.writeInt(this.fullyRolledOut ? 1 : 0);
    AppUtils3.finishHeader(parcel, header);
  }
}
