/*
 * Turns a Parcel back into one of 30 classes, picking the class by the int given to the
 * constructor, so one Creator class serves many Parcelable classes. createFromParcel reads types 0
 * to 14 as fixed sequences of values in a set order, handing types 1, 7 and 8 to other readers.
 * Types 15 to 28, and any other value, are read through a tagged layout in which each field has
 * its own header and unknown fields are skipped. newArray maps the same type values to arrays of
 * the same classes, so the two methods must change together. The only state is the type, fixed at
 * construction.
 */
package unnamed;

import android.accounts.Account;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import dramerex.ParcelableByteArray;
import dramerex.ParcelableBytesInts;
import dramerex.ParcelableIntString;
import dramerex.ParcelableString;
import dramerex.ParcelableStringInt;
import dramerex.ParcelableThreeInts;

/**
 * Implements the raw Parcelable.Creator interface, so both methods return Object and callers must
 * cast; an instance only ever decodes the one class its type selects.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Selects the branch in both createFromParcel and newArray. The values 0 to 28 each have their
     * own branch; any other value, including a negative one, falls to the default branch, which
     * builds ParcelableConfig.
     */
    public final int type;

    /**
     * No range check is made here, so an out-of-range type only shows itself at decode time, as an
     * attempt to read a ParcelableConfig.
     */
    public ParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Reads from the parcel's current position and leaves the position after the object, so values
     * must be read in exactly the order and width the writer used; one int too many or too few
     * shifts every later value. The order of the cases in the switch has no effect, since only the
     * type value picks the branch.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
        case 2: {
            final ImageInfo imageInfo = new ImageInfo();
            imageInfo.type = parcel.readInt();
            // Each nested parcelable is read with its declared class's loader, which is what lets
            // the Parcel find that class. Two ints bracket the four nested values, so type,
            // position, bounds, item, icon, source is the required order.
            imageInfo.position = parcel.readParcelable(Point.class.getClassLoader());
            imageInfo.bounds = parcel.readParcelable(Rect.class.getClassLoader());
            imageInfo.item = parcel.readParcelable(LauncherItemEntity.class.getClassLoader());
            imageInfo.icon = parcel.readParcelable(Bitmap.class.getClassLoader());
            imageInfo.source = parcel.readInt();
            return imageInfo;
        }

        case 4: {
            final ViewBounds viewBounds = new ViewBounds();
            // A Point is followed by six ints and then two floats. Reading a float slot with
            // readInt would return its raw bits, so the value types must match the writer, not
            // just the count.
            viewBounds.origin = parcel.readParcelable(Point.class.getClassLoader());
            viewBounds.left = parcel.readInt();
            viewBounds.top = parcel.readInt();
            viewBounds.right = parcel.readInt();
            viewBounds.bottom = parcel.readInt();
            viewBounds.width = parcel.readInt();
            viewBounds.height = parcel.readInt();
            viewBounds.scaleX = parcel.readFloat();
            viewBounds.scaleY = parcel.readFloat();
            return viewBounds;
        }

        case 6: {
            final IntArrayPairHolder intArrayPairHolder = new IntArrayPairHolder();
            intArrayPairHolder.first = parcel.readInt();
            intArrayPairHolder.second = parcel.readInt();
            // The count is kept on the object and also sizes the array. readIntArray then reads
            // its own length prefix, which has to equal this count or the Parcel refuses the read,
            // so the stream holds the count and then a full int array.
            int firstCount = (intArrayPairHolder.firstCount = parcel.readInt());
            // A count of zero or less skips both the allocation and the array read, so firstValues
            // stays as the new object had it, and the stream must hold no array for that list.
            if (firstCount > 0) {
                final int[] array = new int[firstCount];
                intArrayPairHolder.firstValues = array;
                parcel.readIntArray(array);
            }
            int secondCount = (intArrayPairHolder.secondCount = parcel.readInt());
            if (secondCount > 0) {
                final int[] array = new int[secondCount];
                intArrayPairHolder.secondValues = array;
                parcel.readIntArray(array);
            }
            // Each flag travels as a whole int, and only exactly 1 counts as true: 0 gives false,
            // and so do 2 and -1.
            intArrayPairHolder.firstFlag = parcel.readInt() == 1;
            intArrayPairHolder.secondFlag = parcel.readInt() == 1;
            intArrayPairHolder.thirdFlag = parcel.readInt() == 1;
            // The list's elements are resolved with IntArrayHolder's class loader, and this list
            // is the last value of the type 6 layout.
            intArrayPairHolder.holders = parcel.readArrayList(IntArrayHolder.class.getClassLoader());
            return intArrayPairHolder;
        }

        case 1:
            // Versioned-parcelable payloads go whole to ParcelImpl's own creator, which reads its
            // own layout from the current position.
            return ParcelImpl.CREATOR.createFromParcel(parcel);

        case 3: {
            final LoadResult loadResult = new LoadResult();
            loadResult.status = parcel.readInt();
            // The status int comes first, so the nested payload is read only after it. The payload
            // is resolved with LoadResult's loader and can come back null.
            loadResult.payload = parcel.readParcelable(LoadResult.class.getClassLoader());
            return loadResult;
        }

        case 5: {
            final IntArrayHolder intArrayHolder = new IntArrayHolder();
            intArrayHolder.first = parcel.readInt();
            intArrayHolder.second = parcel.readInt();
            // The flag comes before the count here, the reverse of type 6, and as there only an
            // int of exactly 1 gives true.
            intArrayHolder.flag = parcel.readInt() == 1;
            int count = parcel.readInt();
            // A count of 0, or a negative one, means no array follows and values is left
            // untouched; for example a count of 3 means readIntArray must find exactly three ints.
            if (count > 0) {
                final int[] array = new int[count];
                intArrayHolder.values = array;
                parcel.readIntArray(array);
            }
            return intArrayHolder;
        }

        case 0: {
            final StringParcel stringParcel = new StringParcel();
            // A single string, which can be null if null was written.
            stringParcel.value = parcel.readString();
            return stringParcel;
        }

        case 7:
            // ImageHolder's Parcel constructor reads its own fields, so the type 7 layout is
            // defined there, not here; the same holds for ParcelableState in type 8.
            return new ImageHolder(parcel);

        case 9:
            // Java evaluates arguments left to right, so the four strings reach the constructor in
            // the order they were written; swapping two arguments would swap the values.
            return new StringQuad(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());

        case 10: {
            final FloatHolder floatHolder = new FloatHolder();
            // One float and nothing else, so the whole type 10 layout is four bytes of float.
            floatHolder.value = parcel.readFloat();
            return floatHolder;
        }

        case 11: {
            final IntStringHolder intStringHolder = new IntStringHolder();
            // The int comes before the string; swapping them would misread both.
            intStringHolder.value = parcel.readInt();
            intStringHolder.text = parcel.readString();
            return intStringHolder;
        }

        case 8:
            return new ParcelableState(parcel);

        case 12: {
            final OverlayEvent overlayEvent = new OverlayEvent();
            overlayEvent.code = parcel.readInt();
            Parcelable parcelable;
            // The payload is optional. When the code was the last value, dataAvail is 0 and the
            // payload becomes null instead of the read failing. A payload that throws a
            // RuntimeException while unparcelling, such as one naming a class the loader cannot
            // find, is also turned into null, so the code is still returned.
            if (parcel.dataAvail() > 0) {
                try {
                    parcelable = parcel.readParcelable(OverlayEvent.class.getClassLoader());
                } catch (RuntimeException ex) {
                    parcelable = null;
                }
            } else {
                parcelable = null;
            }
            // Built through the constructor so the other names of code and payload are set too.
            return new OverlayEvent(overlayEvent.code, parcelable);
        }

        case 13: {
            final WindowContainerChange windowContainerChange = new WindowContainerChange();
            windowContainerChange.containerPosition = parcel.readInt();
            windowContainerChange.windowName = parcel.readInt();
            // A one-byte marker comes before the optional long: 0 means no identifier and nothing
            // more is read for it, while any other byte means a long follows. So identifier holds
            // a boxed value that may be null, and the writer must emit the byte in both cases.
            if (parcel.readByte() == 0) {
                windowContainerChange.identifier = null;
            } else {
                windowContainerChange.identifier = parcel.readLong();
            }
            // windowOpr follows the optional long, so its position in the stream is 8 bytes later
            // when an identifier is present than when it is absent.
            windowContainerChange.windowOpr = parcel.readInt();
            windowContainerChange.windowConfig = parcel.readParcelable(OverlayEvent.class.getClassLoader());
            return windowContainerChange;
        }

        case 14: {
            final IntPairHolder intPairHolder = new IntPairHolder();
            // Two ints in a fixed order, the smallest layout apart from types 0 and 10.
            intPairHolder.first = parcel.readInt();
            intPairHolder.second = parcel.readInt();
            return intPairHolder;
        }

        case 15: {
            int number = 0;
            String secondString = null;
            String firstString = null;
            // From here on types use a tagged layout. readObjectHeader consumes the object's
            // header and returns the absolute parcel position where the object ends, and the loop
            // reads fields until the position reaches that end.
            final int end = CommonUtils2.readObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                // Each field starts with one int header. Its low 16 bits, taken by the char cast,
                // are the field id; for example (char) 0x00080003 is 3, which is read as
                // secondString. The whole header goes on to the reader so it can handle the
                // field's data.
                final int header = parcel.readInt();
                switch ((char) header) {
                case 1:
                    number = CommonUtils2.readInt(parcel, header);
                    break;
                case 2:
                    firstString = CommonUtils2.readString(parcel, header);
                    break;
                case 3:
                    secondString = CommonUtils2.readString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped instead of rejected, so fields this branch does not
                    // know do not stop the decode. Fields missing from the parcel keep the
                    // defaults set above, here 0 and null.
                    CommonUtils2.skipField(parcel, header);
                    break;
                }
            }
            // The loop exits once the position reaches or passes end, and this call is given end
            // to compare against where the reads stopped.
            CommonUtils2.checkOverread(parcel, end);
            // Field 2 becomes the first string argument and field 3 the second, whatever order the
            // fields arrived in.
            return new ParcelableIntString(number, firstString, secondString);
        }

        case 16: {
            byte[] bytes = null;
            int number = 0;
            // Same tagged layout as type 15; when field 2 is absent the byte array stays null.
            final int end = CommonUtils2.readObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                switch ((char) header) {
                case 1:
                    number = CommonUtils2.readInt(parcel, header);
                    break;
                case 2:
                    bytes = CommonUtils2.readByteArray(parcel, header);
                    break;
                default:
                    CommonUtils2.skipField(parcel, header);
                    break;
                }
            }
            CommonUtils2.checkOverread(parcel, end);
            return new ParcelableByteArray(number, bytes);
        }

        case 17: {
            String text = null;
            // One string field with id 1; an empty object yields a ParcelableString holding null.
            final int end = CommonUtils2.readObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                switch ((char) header) {
                case 1:
                    text = CommonUtils2.readString(parcel, header);
                    break;
                default:
                    CommonUtils2.skipField(parcel, header);
                    break;
                }
            }
            CommonUtils2.checkOverread(parcel, end);
            return new ParcelableString(text);
        }

        case 18: {
            int firstNumber = 0;
            int secondNumber = 0;
            int thirdNumber = 0;
            String firstString = null;
            String secondString = null;
            final int end = CommonUtils2.readObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                switch ((char) header) {
                case 1:
                    firstNumber = CommonUtils2.readInt(parcel, header);
                    break;
                case 2:
                    secondNumber = CommonUtils2.readInt(parcel, header);
                    break;
                case 3:
                    firstString = CommonUtils2.readString(parcel, header);
                    break;
                case 4:
                    secondString = CommonUtils2.readString(parcel, header);
                    break;
                // Field 5 maps to thirdNumber even though its id comes after the two strings. The
                // field ids, not the constructor's parameter order, fix what each value means.
                case 5:
                    thirdNumber = CommonUtils2.readInt(parcel, header);
                    break;
                default:
                    CommonUtils2.skipField(parcel, header);
                    break;
                }
            }
            CommonUtils2.checkOverread(parcel, end);
            return new ParcelableThreeInts(firstNumber, secondNumber, thirdNumber, firstString, secondString);
        }

        case 19: {
            int secondNumber = 0;
            int firstNumber = 0;
            byte[] bytes = null;
            final int end = CommonUtils2.readObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                switch ((char) header) {
                // The constructor takes the bytes first while id 1 is an int. The mapping 1 to
                // firstNumber, 2 to bytes and 3 to secondNumber has to be kept if either side
                // changes.
                case 1:
                    firstNumber = CommonUtils2.readInt(parcel, header);
                    break;
                case 2:
                    bytes = CommonUtils2.readByteArray(parcel, header);
                    break;
                case 3:
                    secondNumber = CommonUtils2.readInt(parcel, header);
                    break;
                default:
                    CommonUtils2.skipField(parcel, header);
                    break;
                }
            }
            CommonUtils2.checkOverread(parcel, end);
            return new ParcelableBytesInts(bytes, firstNumber, secondNumber);
        }

        case 20: {
            int number = 0;
            String text = null;
            final int end = CommonUtils2.readObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                switch ((char) header) {
                // Here id 1 is the string and id 2 the int, the reverse of type 15, though both
                // pass the values in constructor order.
                case 1:
                    text = CommonUtils2.readString(parcel, header);
                    break;
                case 2:
                    number = CommonUtils2.readInt(parcel, header);
                    break;
                default:
                    CommonUtils2.skipField(parcel, header);
                    break;
                }
            }
            CommonUtils2.checkOverread(parcel, end);
            return new ParcelableStringInt(text, number);
        }

        case 21: {
            ArrayList requests = null;
            int number = 0;
            final int end = CommonUtils2.readObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                switch ((char) header) {
                case 1:
                    number = CommonUtils2.readInt(parcel, header);
                    break;
                case 2:
                    // Each list element is decoded by ScopeRequest.CREATOR, and ScopeRequest is
                    // the class that type 27 builds; the list stays null when field 2 is absent.
                    requests = CommonUtils2.readTypedArrayList(parcel, header, ScopeRequest.CREATOR);
                    break;
                default:
                    CommonUtils2.skipField(parcel, header);
                    break;
                }
            }
            CommonUtils2.checkOverread(parcel, end);
            return new NotifyRequest(number, requests);
        }

        case 22: {
            Intent intent = null;
            int firstNumber = 0;
            int secondNumber = 0;
            final int end = CommonUtils2.readObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                switch ((char) header) {
                case 1:
                    firstNumber = CommonUtils2.readInt(parcel, header);
                    break;
                case 2:
                    secondNumber = CommonUtils2.readInt(parcel, header);
                    break;
                case 3:
                    // The Intent is decoded by the platform's Intent.CREATOR and stays null when
                    // field 3 is missing, while both ints default to 0.
                    intent = (Intent) CommonUtils2.readParcelable(parcel, header, Intent.CREATOR);
                    break;
                default:
                    CommonUtils2.skipField(parcel, header);
                    break;
                }
            }
            CommonUtils2.checkOverread(parcel, end);
            return new AuthData(firstNumber, secondNumber, intent);
        }

        case 23: {
            String id = null;
            String idToken = null;
            String email = null;
            String displayName = null;
            Uri uri = null;
            String serverAuthCode = null;
            long expiration = 0L;
            String obfuscatedId = null;
            ArrayList scopes = null;
            String givenName = null;
            String familyName = null;
            final int end = CommonUtils2.readObjectHeader(parcel);
            // No branch handles id 1, so a field with that id goes to skipField. expiration stays
            // 0 when field 8 is absent, and every other value stays null.
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                switch ((char) header) {
                case 2:
                    id = CommonUtils2.readString(parcel, header);
                    break;
                case 3:
                    idToken = CommonUtils2.readString(parcel, header);
                    break;
                case 4:
                    email = CommonUtils2.readString(parcel, header);
                    break;
                case 5:
                    displayName = CommonUtils2.readString(parcel, header);
                    break;
                case 6:
                    uri = (Uri) CommonUtils2.readParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    serverAuthCode = CommonUtils2.readString(parcel, header);
                    break;
                case 8:
                    expiration = CommonUtils2.readLong(parcel, header);
                    break;
                case 9:
                    obfuscatedId = CommonUtils2.readString(parcel, header);
                    break;
                case 10:
                    // Scopes are decoded by Scope.CREATOR into an untyped ArrayList, which is
                    // passed on to the GoogleSignInAccount constructor as is.
                    scopes = CommonUtils2.readTypedArrayList(parcel, header, Scope.CREATOR);
                    break;
                case 11:
                    givenName = CommonUtils2.readString(parcel, header);
                    break;
                case 12:
                    familyName = CommonUtils2.readString(parcel, header);
                    break;
                default:
                    CommonUtils2.skipField(parcel, header);
                    break;
                }
            }
            CommonUtils2.checkOverread(parcel, end);
            return new GoogleSignInAccount(id, idToken, email, displayName, uri, serverAuthCode, expiration, obfuscatedId, scopes, givenName, familyName);
        }

        case 24: {
            boolean flag = false;
            int secondNumber = 0;
            long longValue = 0L;
            int firstNumber = 0;
            String text = null;
            final int end = CommonUtils2.readObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                // The ids run int, string, long, int, boolean, but the constructor takes both ints
                // first, then the long, string and flag, so the argument list below does not
                // follow id order.
                switch ((char) header) {
                case 1:
                    firstNumber = CommonUtils2.readInt(parcel, header);
                    break;
                case 2:
                    text = CommonUtils2.readString(parcel, header);
                    break;
                case 3:
                    longValue = CommonUtils2.readLong(parcel, header);
                    break;
                case 4:
                    secondNumber = CommonUtils2.readInt(parcel, header);
                    break;
                case 5:
                    flag = CommonUtils2.readBoolean(parcel, header);
                    break;
                default:
                    CommonUtils2.skipField(parcel, header);
                    break;
                }
            }
            CommonUtils2.checkOverread(parcel, end);
            return new RecordParcel(firstNumber, secondNumber, longValue, text, flag);
        }

        case 25: {
            ArrayList<String> strings = null;
            String text = null;
            final int end = CommonUtils2.readObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                switch ((char) header) {
                case 1:
                    // A zero field size means the list was written as null
                    final int size = CommonUtils2.readHeaderSize(parcel, header);
                    // The position is recorded just before the list is read so that, once the list
                    // is built, the parcel can be moved to exactly dataPosition + size, for
                    // example 100 + 24 = 124, whatever the list read consumed. This keeps the next
                    // header where the field's size says it is.
                    final int dataPosition = parcel.dataPosition();
                    strings = null;
                    if (size != 0) {
                        strings = parcel.createStringArrayList();
                        parcel.setDataPosition(dataPosition + size);
                        break;
                    }
                    break;
                case 2:
                    text = CommonUtils2.readString(parcel, header);
                    break;
                default:
                    CommonUtils2.skipField(parcel, header);
                    break;
                }
            }
            CommonUtils2.checkOverread(parcel, end);
            return new StatusData(text, strings);
        }

        case 26: {
            int number = 0;
            ParcelableConfig config = null;
            AuthResult authResult = null;
            final int end = CommonUtils2.readObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                switch ((char) header) {
                case 1:
                    number = CommonUtils2.readInt(parcel, header);
                    break;
                case 2:
                    // AuthResult and ParcelableConfig are nested tagged objects. ParcelableConfig
                    // is the class the default branch builds, and either value stays null when its
                    // field is absent.
                    authResult = (AuthResult) CommonUtils2.readParcelable(parcel, header, AuthResult.CREATOR);
                    break;
                case 3:
                    config = (ParcelableConfig) CommonUtils2.readParcelable(parcel, header, ParcelableConfig.CREATOR);
                    break;
                default:
                    CommonUtils2.skipField(parcel, header);
                    break;
                }
            }
            CommonUtils2.checkOverread(parcel, end);
            return new ParcelableResult(number, authResult, config);
        }

        case 27: {
            int firstNumber = 0;
            int secondNumber = 0;
            int thirdNumber = 0;
            String firstString = null;
            String secondString = null;
            long firstLong = 0L;
            long secondLong = 0L;
            int fourthNumber = 0;
            // Unlike the other values this one defaults to -1, so a parcel without field 9 yields
            // -1 while a written 0 yields 0.
            int lastNumber = -1;
            final int end = CommonUtils2.readObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                switch ((char) header) {
                case 1:
                    firstNumber = CommonUtils2.readInt(parcel, header);
                    break;
                case 2:
                    secondNumber = CommonUtils2.readInt(parcel, header);
                    break;
                case 3:
                    thirdNumber = CommonUtils2.readInt(parcel, header);
                    break;
                case 4:
                    firstLong = CommonUtils2.readLong(parcel, header);
                    break;
                case 5:
                    secondLong = CommonUtils2.readLong(parcel, header);
                    break;
                case 6:
                    firstString = CommonUtils2.readString(parcel, header);
                    break;
                case 7:
                    secondString = CommonUtils2.readString(parcel, header);
                    break;
                case 8:
                    fourthNumber = CommonUtils2.readInt(parcel, header);
                    break;
                case 9:
                    lastNumber = CommonUtils2.readInt(parcel, header);
                    break;
                default:
                    CommonUtils2.skipField(parcel, header);
                    break;
                }
            }
            CommonUtils2.checkOverread(parcel, end);
            return new ScopeRequest(firstNumber, secondNumber, thirdNumber, firstLong, secondLong, firstString, secondString, fourthNumber, lastNumber);
        }

        case 28: {
            Account account = null;
            int firstNumber = 0;
            int secondNumber = 0;
            GoogleSignInAccount googleSignInAccount = null;
            final int end = CommonUtils2.readObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                switch ((char) header) {
                case 1:
                    firstNumber = CommonUtils2.readInt(parcel, header);
                    break;
                case 2:
                    // The Account comes from the platform's Account.CREATOR and the nested account
                    // from GoogleSignInAccount.CREATOR, the class type 23 builds; both stay null
                    // if absent.
                    account = (Account) CommonUtils2.readParcelable(parcel, header, Account.CREATOR);
                    break;
                case 3:
                    secondNumber = CommonUtils2.readInt(parcel, header);
                    break;
                case 4:
                    googleSignInAccount = (GoogleSignInAccount) CommonUtils2.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    break;
                default:
                    CommonUtils2.skipField(parcel, header);
                    break;
                }
            }
            CommonUtils2.checkOverread(parcel, end);
            return new SignInAccountParcel(firstNumber, account, secondNumber, googleSignInAccount);
        }

        // Reached for every type without its own case, including values above 28 and negative
        // ones. It decodes ParcelableConfig, the same class newArray's default branch returns.
        default: {
            IBinder binder = null;
            AuthResult authResult = null;
            int number = 0;
            boolean firstFlag = false;
            boolean secondFlag = false;
            final int end = CommonUtils2.readObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                switch ((char) header) {
                case 1:
                    number = CommonUtils2.readInt(parcel, header);
                    break;
                case 2:
                    // The binder is read through CommonUtils2 with the field header, and it stays
                    // null when field 2 is absent.
                    binder = CommonUtils2.readStrongBinder(parcel, header);
                    break;
                case 3:
                    authResult = (AuthResult) CommonUtils2.readParcelable(parcel, header, AuthResult.CREATOR);
                    break;
                case 4:
                    // The two booleans are separate fields with ids 4 and 5, so either may be
                    // missing and then stays false.
                    firstFlag = CommonUtils2.readBoolean(parcel, header);
                    break;
                case 5:
                    secondFlag = CommonUtils2.readBoolean(parcel, header);
                    break;
                default:
                    CommonUtils2.skipField(parcel, header);
                    break;
                }
            }
            CommonUtils2.checkOverread(parcel, end);
            return new ParcelableConfig(number, binder, authResult, firstFlag, secondFlag);
        }
        }
    }

    /**
     * Must return an array of the class createFromParcel builds for the same type. Each case here
     * matches that method, the default branch included, so a new type needs a case in both. length
     * goes straight into the array creation, so a negative length throws
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int length) {
        switch (type) {
        case 12:
            return new OverlayEvent[length];

        case 21:
            return new NotifyRequest[length];

        case 19:
            return new ParcelableBytesInts[length];

        case 18:
            return new ParcelableThreeInts[length];

        case 17:
            return new ParcelableString[length];

        case 2:
            return new ImageInfo[length];

        case 11:
            return new IntStringHolder[length];

        case 7:
            return new ImageHolder[length];

        case 6:
            return new IntArrayPairHolder[length];

        case 3:
            return new LoadResult[length];

        case 10:
            return new FloatHolder[length];

        case 9:
            return new StringQuad[length];

        case 14:
            return new IntPairHolder[length];

        case 1:
            // Type 1 gives ParcelImpl arrays because createFromParcel hands that type to
            // ParcelImpl's own creator.
            return new ParcelImpl[length];

        case 23:
            return new GoogleSignInAccount[length];

        case 16:
            return new ParcelableByteArray[length];

        case 0:
            return new StringParcel[length];

        case 27:
            return new ScopeRequest[length];

        case 25:
            return new StatusData[length];

        case 13:
            return new WindowContainerChange[length];

        case 8:
            return new ParcelableState[length];

        case 22:
            return new AuthData[length];

        case 24:
            return new RecordParcel[length];

        case 4:
            return new ViewBounds[length];

        case 5:
            return new IntArrayHolder[length];

        case 15:
            return new ParcelableIntString[length];

        case 20:
            return new ParcelableStringInt[length];

        case 26:
            return new ParcelableResult[length];

        case 28:
            return new SignInAccountParcel[length];

        default:
            return new ParcelableConfig[length];
        }
    }
}
