// Kind 2 of ParcelCreators.createFromParcel, moved out of it: a copy of a GMS measurement parcel reader building EventRecord(int, int, long, String, boolean), a form this version's EventRecord lacks; nothing in this version builds this kind (`grep -rn "new ParcelCreators(" src`: 1 and 3 only), so it stays out of the build (left-out.txt).
final class ParcelCreatorsKind2 {
            case 2: {
                int end = CommonUtils2.readObjectHeader(parcel);
                // When field 5 is absent the result is -1, not 0.
                long long5 = -1L;
                int int3 = 0;
                int int4 = 0;
                boolean flag1 = false;
                String text2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            flag1 = CommonUtils2.readBoolean(parcel, header);
                            continue;
                        case 2:
                            text2 = CommonUtils2.readString(parcel, header);
                            continue;
                        case 3:
                            int3 = CommonUtils2.readInt(parcel, header);
                            continue;
                        case 4:
                            int4 = CommonUtils2.readInt(parcel, header);
                            continue;
                        case 5:
                            long5 = CommonUtils2.readLong(parcel, header);
                            continue;
                        default:
                            CommonUtils2.skipField(parcel, header);
                            continue;
                    }
                }
                CommonUtils2.checkOverread(parcel, end);
                return new EventRecord(int3, int4, long5, text2, flag1);
            }
}
