// Kind 1 of ServiceStub.onTransact, moved out of it: a copy of Play services' sign-in callbacks binder (AuthResult/Status/GoogleSignInAccount/sign-in result transactions, the result posted as DispatchTask4(10, service, result), a form DispatchTask4 lacks); kind 1 is built only by ParcelableService's super(1), and ParcelableService (a helper-written abstract class) has no subclass and no instance (`grep -rn "extends ParcelableService\|new ParcelableService" src` -> nothing; the other stubs pass 0, 2, 3 or the String form), so it stays out of the build (left-out.txt). Sign-in is not rebuilt here.
package unnamed;


final class ServiceStubKind1 {
            case 1:
                if (i <= 16777215) {
                    parcel.enforceInterface(getInterfaceDescriptor());
                } else if (super.onTransact(i, parcel, parcel2, i2)) {
                    return true;
                }
                ParcelableService parcelableService = (ParcelableService) this;
                switch (i) {
                    case 3:
                        ParcelUtil.readTypedObject(parcel, AuthResult.CREATOR);
                        ParcelUtil.readTypedObject(parcel, AuthData.CREATOR);
                        ParcelUtil.enforceNoDataAvail(parcel);
                        break;
                    case 4:
                        ParcelUtil.readTypedObject(parcel, Status.CREATOR);
                        ParcelUtil.enforceNoDataAvail(parcel);
                        break;
                    case 6:
                        ParcelUtil.readTypedObject(parcel, Status.CREATOR);
                        ParcelUtil.enforceNoDataAvail(parcel);
                        break;
                    case 7:
                        ParcelUtil.readTypedObject(parcel, Status.CREATOR);
                        ParcelUtil.readTypedObject(parcel, GoogleSignInAccount.CREATOR);
                        ParcelUtil.enforceNoDataAvail(parcel);
                        break;
                    case 8:
                        ParcelableResult parcelableResult = (ParcelableResult) ParcelUtil.readTypedObject(parcel, ParcelableResult.CREATOR);
                        ParcelUtil.enforceNoDataAvail(parcel);
                        parcelableService.handler.post(new DispatchTask4(10, parcelableService, parcelableResult));
                        break;
                    case 9:
                        ParcelUtil.readTypedObject(parcel, StatusData.CREATOR);
                        ParcelUtil.enforceNoDataAvail(parcel);
                        break;
                    default:
                        return false;
                }
                parcel2.writeNoException();
                return true;
}
