// Kind 0 of ParcelCreators.createFromParcel, moved out of it: a copy of a GMS measurement parcel reader building ItemList(list of UserAttribute), a form this version's ItemList lacks; nothing in this version builds this kind (`grep -rn "new ParcelCreators(" src`: 1 and 3 only), so it stays out of the build (left-out.txt).
final class ParcelCreatorsKind0 {
            case 0: {
                ArrayList list = null;
                int end = CommonUtils2.readObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        CommonUtils2.skipField(parcel, header);
                        continue;
                    }
                    // If field 1 is missing, the list stays null and ItemList receives null rather
                    // than an empty list.
                    list = CommonUtils2.readTypedArrayList(parcel, header, UserAttribute.CREATOR);
                }
                // Runs after the loop so that a field read past end fails here and is not silently
                // accepted.
                CommonUtils2.checkOverread(parcel, end);
                return new ItemList(list);
            }
}
