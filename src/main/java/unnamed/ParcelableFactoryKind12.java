// Kind 12 of ParcelableFactory, moved out of it: a parcel creator for a Play-services SessionInfo parcelable (reads it with a SessionInfo(Parcel) constructor; this version's SessionInfo is the Firebase sessions data class, built from its fields); no `new ParcelableFactory(12` exists, so it stays out of the build (left-out.txt).
package unnamed;

final class ParcelableFactoryKind12 {
            case 12:
                return new SessionInfo(in);
}
