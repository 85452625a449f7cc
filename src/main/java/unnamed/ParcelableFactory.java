/*
 * Rebuilds objects of many different classes from an Android Parcel through one
 * Parcelable.Creator, with the type index given at construction deciding which class an instance
 * handles. createFromParcel switches on that index and either hands the Parcel to the class's own
 * constructor or creator, or reads the fields inline in a fixed order. newArray switches on the
 * same index to allocate an array of the matching class. Several branches read nested lists or
 * arrays through other classes' CREATOR fields, so those formats must agree as well. Indexes 0 to
 * 28 each pick one class, and every other value falls through to FallbackRecord in both methods.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.IntentSenderRequest;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Creator shared by several parcelable types; the type index picks which one is read.
 */
public final class ParcelableFactory implements Parcelable.Creator {

    /**
     * Fixed for the life of the creator and read by both switches, so index 7, for example,
     * rebuilds AppSettings and allocates AppSettings[]; the two case lists must stay in step when
     * a class is added or moved.
     */
    public final int type;

    /**
     * Accepts any int without a range check; a value outside 0 to 28, negative ones included,
     * selects the default branches.
     */
    public ParcelableFactory(int i) {
        this.type = i;
    }

    /**
     * A Parcel carries no field names or markers, so each branch must read exactly the sequence
     * its writer produced; one read of the wrong size or in the wrong order shifts every value
     * after it.
     */
    @Override
    public final Object createFromParcel(Parcel in) {
        // Scratch flags used by cases 3, 10 and 21 to turn a byte into a boolean; each call runs
        // one branch only, so they still hold these starting values when that branch begins.
        boolean trueByDefault = true;
        boolean falseByDefault = false;
        switch (this.type) {
            case 0:
                return new ActivityResult(in);
            case 1:
                return new PinItemRequest(in);
            case 2:
                // The read order is id, timestamp, state, three strings, progress, then a typed
                // list whose elements are built by LauncherItemEntity.CREATOR.
                DownloadRecord downloadRecord = new DownloadRecord();
                downloadRecord.id = in.readInt();
                downloadRecord.timestamp = in.readLong();
                downloadRecord.state = in.readInt();
                downloadRecord.fileName = in.readString();
                downloadRecord.uri = in.readString();
                downloadRecord.mimeType = in.readString();
                downloadRecord.progress = in.readInt();
                downloadRecord.items = in.createTypedArrayList(LauncherItemEntity.CREATOR);
                return downloadRecord;
            case 3:
                // The SwitchState constructor consumes its own fields first; the byte after them
                // is the enabled flag, where zero gives false and any other value, such as 2,
                // gives true.
                SwitchState switchState = new SwitchState(in);
                if (in.readByte() == 0) {
                    trueByDefault = false;
                }
                switchState.enabled = trueByDefault;
                return switchState;
            case 4:
                SearchHistory searchHistory = new SearchHistory();
                searchHistory.id = in.readInt();
                searchHistory.visits = in.readInt();
                searchHistory.query = in.readString();
                searchHistory.label = in.readString();
                searchHistory.source = in.readString();
                return searchHistory;
            case 5:
                return new SearchEngineEntry(in);
            case 6:
                return new SuggestionItem(in);
            case 7:
                AppSettings appSettings = new AppSettings(0);
                appSettings.alpha = 255;
                appSettings.number = -2;
                appSettings.maxCharacterCount = -2;
                appSettings.maxBadgeNumber = -2;
                appSettings.visible = Boolean.TRUE;
                appSettings.badgeResId = in.readInt();
                // readSerializable yields an Object that is cast back, and a value written as null
                // comes back null, so these boxed Integer fields may be null, unlike badgeResId,
                // which is read as a plain int.
                appSettings.backgroundColor = (Integer) in.readSerializable();
                appSettings.textColor = (Integer) in.readSerializable();
                appSettings.textAppearanceResId = (Integer) in.readSerializable();
                appSettings.dotCornerSmall = (Integer) in.readSerializable();
                appSettings.dotCornerLarge = (Integer) in.readSerializable();
                appSettings.textCornerSmall = (Integer) in.readSerializable();
                appSettings.textCornerLarge = (Integer) in.readSerializable();
                appSettings.alpha = in.readInt();
                appSettings.text = in.readString();
                appSettings.number = in.readInt();
                appSettings.maxCharacterCount = in.readInt();
                appSettings.maxBadgeNumber = in.readInt();
                appSettings.contentDescriptionText = in.readString();
                appSettings.contentDescriptionNumberless = in.readString();
                appSettings.contentDescriptionQuantity = in.readInt();
                appSettings.gravity = (Integer) in.readSerializable();
                appSettings.textHorizontalPadding = (Integer) in.readSerializable();
                appSettings.textVerticalPadding = (Integer) in.readSerializable();
                appSettings.dotHorizontalOffset = (Integer) in.readSerializable();
                appSettings.dotVerticalOffset = (Integer) in.readSerializable();
                appSettings.textHorizontalOffset = (Integer) in.readSerializable();
                appSettings.textVerticalOffset = (Integer) in.readSerializable();
                appSettings.fontScaleOffset = (Integer) in.readSerializable();
                appSettings.horizontalInset = (Integer) in.readSerializable();
                appSettings.verticalInset = (Integer) in.readSerializable();
                appSettings.visible = (Boolean) in.readSerializable();
                // numberLocale travels as a serialized Locale, so the writer must use
                // writeSerializable for it too.
                appSettings.numberLocale = (Locale) in.readSerializable();
                appSettings.shouldClamp = (Boolean) in.readSerializable();
                appSettings.version = (Integer) in.readSerializable();
                return appSettings;
            case 8:
                GestureRecord gestureRecord = new GestureRecord(in);
                gestureRecord.startX = in.readFloat();
                gestureRecord.startY = in.readFloat();
                gestureRecord.points = new ArrayList();
                // readList appends into the list it is given, which is why a new ArrayList is
                // assigned first; the Float class loader resolves the elements.
                in.readList(gestureRecord.points, Float.class.getClassLoader());
                gestureRecord.scale = in.readFloat();
                // The writer must supply a boolean array with at least one element; only element 0
                // is kept as ended.
                gestureRecord.ended = in.createBooleanArray()[0];
                return gestureRecord;
            case 9:
                AccountInfo accountInfo = new AccountInfo();
                accountInfo.id = in.readString();
                accountInfo.name = in.readString();
                accountInfo.email = in.readString();
                return accountInfo;
            case 10:
                EntitlementState event2 = new EntitlementState(0);
                // These defaults hold until the reads below replace them; available is the only
                // one whose later read is conditional.
                event2.status = "unknown";
                event2.available = true;
                event2.receipt = "";
                event2.errorCode = Integer.MIN_VALUE;
                event2.tier = "pro_unknown";
                event2.message = "";
                event2.detail = "";
                // active comes first as one byte, nonzero meaning true, ahead of the payload
                // string and the timestamp.
                event2.active = in.readByte() != 0;
                event2.payload = in.readString();
                event2.timestamp = in.readLong();
                event2.status = in.readString();
                event2.receipt = in.readString();
                event2.errorCode = in.readInt();
                event2.tier = in.readString();
                event2.message = in.readString();
                event2.detail = in.readString();
                // Older parcels end before this flag
                if (in.dataAvail() > 0) {
                    // dataAvail counts the bytes left in the whole parcel, so a parcel written
                    // without the flag must end here for the default to stay; when a byte is read,
                    // zero gives false and any other value gives true.
                    if (in.readByte() != 0) {
                        falseByDefault = true;
                    }
                    event2.available = falseByDefault;
                }
                return event2;
            case 11:
                return new ParcelableRecord(in);
            case 12:
                // Delegates to ParcelableSessionInfo.CREATOR, so the byte layout for this index is
                // set by that creator rather than here.
                return ParcelableSessionInfo.CREATOR.createFromParcel(in);
            case 13:
                ShareTarget shareTarget = new ShareTarget();
                shareTarget.id = in.readInt();
                // readParcelable first reads the class name and then uses that class's CREATOR,
                // resolved with the LauncherItemEntity loader; a null written here comes back as
                // null.
                shareTarget.metadata = (LauncherItemEntity) in.readParcelable(LauncherItemEntity.class.getClassLoader());
                shareTarget.title = in.readString();
                shareTarget.timestamp = in.readLong();
                return shareTarget;
            case 14:
                return new ProfileData(in);
            case 15:
                SearchQuery searchQuery = new SearchQuery();
                searchQuery.who = in.readString();
                searchQuery.requestCode = in.readInt();
                return searchQuery;
            case 16:
                SearchResults searchResults = new SearchResults();
                // Empty defaults for primaryId, resultKeys and suggestions, each replaced below;
                // the reads run activeIds, addedIds, entries, index, primaryId, resultKeys,
                // suggestions, queries.
                searchResults.primaryId = null;
                searchResults.resultKeys = new ArrayList<>();
                searchResults.suggestions = new ArrayList<>();
                searchResults.activeIds = in.createStringArrayList();
                searchResults.addedIds = in.createStringArrayList();
                // entries is a typed array, not a list, built with SearchEngineEntry.CREATOR, so
                // the writer must use the matching array form.
                searchResults.entries = in.createTypedArray(SearchEngineEntry.CREATOR);
                searchResults.index = in.readInt();
                searchResults.primaryId = in.readString();
                searchResults.resultKeys = in.createStringArrayList();
                searchResults.suggestions = in.createTypedArrayList(SuggestionItem.CREATOR);
                searchResults.queries = in.createTypedArrayList(SearchQuery.CREATOR);
                return searchResults;
            case 17:
                return new PageMetadata(in);
            case 18:
                return new RunnableHolder(in);
            case 19:
                return new TextHolder(in);
            case 20:
                // A null sender throws instead of building an IntentSenderRequest. The Intent and
                // the two ints are read only when the sender is present.
                Parcelable sender = in.readParcelable(IntentSender.class.getClassLoader());
                if (sender != null) {
                    // Java evaluates arguments left to right, so the Intent is read before the
                    // first int and the first int before the second, matching the order they were
                    // written.
                    return new IntentSenderRequest((IntentSender) sender, (Intent) in.readParcelable(Intent.class.getClassLoader()), in.readInt(), in.readInt());
                }
                throw new NullPointerException();
            case 21:
                StackElement stackElement = new StackElement();
                stackElement.id = in.readInt();
                stackElement.x = in.readInt();
                stackElement.y = in.readInt();
                stackElement.width = in.readInt();
                stackElement.height = in.readInt();
                stackElement.color = in.readInt();
                stackElement.flags = in.readInt();
                // After the seven ints, one byte gives visible, nonzero meaning true, and the
                // three floats follow it.
                if (in.readByte() != 0) {
                    falseByDefault = true;
                }
                stackElement.visible = falseByDefault;
                stackElement.alpha = in.readFloat();
                stackElement.scale = in.readFloat();
                stackElement.rotation = in.readFloat();
                return stackElement;
            case 22:
                ListWithOffset listWithOffset = new ListWithOffset(0);
                // Each element is read through StackElement.CREATOR before the trailing offset
                // float.
                listWithOffset.items = in.createTypedArrayList(StackElement.CREATOR);
                listWithOffset.offset = in.readFloat();
                return listWithOffset;
            case 23:
                return new ClickEntry(in);
            case 24:
                return new TrackingEvent(in);
            case 25:
                FilterOption filterOption = new FilterOption();
                filterOption.id = in.readInt();
                filterOption.value = in.readInt();
                // Unlike the byte flags elsewhere, selected is true only for the exact int 1; a
                // stored 2 or -1 reads as false.
                filterOption.selected = in.readInt() == 1;
                return filterOption;
            case 26:
                PriceRecord priceRecord = new PriceRecord(in);
                // readValue reads a type tag and then the value; a null written with writeValue
                // comes back null, so price can be null, and the cast throws ClassCastException if
                // the tag names a type other than Integer.
                priceRecord.price = (Integer) in.readValue(PriceRecord.class.getClassLoader());
                return priceRecord;
            case 27:
                ProductIdNormalizer productIdNormalizer = new ProductIdNormalizer();
                productIdNormalizer.mode = in.readInt();
                productIdNormalizer.productId = in.readString();
                productIdNormalizer.normalizedId = in.readString();
                return productIdNormalizer;
            case 28:
                LauncherItemEntity homeMetadata = new LauncherItemEntity(0);
                homeMetadata.visible = true;
                // The order LauncherItemEntity.writeToParcel writes.
                homeMetadata.id = in.readLong();
                homeMetadata.type = in.readInt();
                homeMetadata.title = in.readString();
                homeMetadata.itemType = in.readInt();
                homeMetadata.metaIndex = in.readInt();
                homeMetadata.creationTime = in.readLong();
                homeMetadata.spanH = in.readInt();
                homeMetadata.spanV = in.readInt();
                homeMetadata.screen = in.readInt();
                homeMetadata.cellH = in.readInt();
                homeMetadata.cellV = in.readInt();
                homeMetadata.packageLabel = in.readString();
                homeMetadata.componentName = in.readString();
                homeMetadata.userId = in.readLong();
                homeMetadata.fallbackLabel = in.readString();
                homeMetadata.translationX = in.readFloat();
                homeMetadata.translationY = in.readFloat();
                homeMetadata.scaleX = in.readFloat();
                homeMetadata.scaleY = in.readFloat();
                // Each flag is one byte, where nonzero means true. The order enabled, locked,
                // hidden, then visible last must match the writer.
                homeMetadata.enabled = in.readByte() != 0;
                homeMetadata.locked = in.readByte() != 0;
                homeMetadata.hidden = in.readByte() != 0;
                // displayLabel and extra sit between hidden and the visible flag, so visible is
                // not next to the other three flag bytes.
                homeMetadata.displayLabel = in.readString();
                homeMetadata.extra = in.readString();
                homeMetadata.visible = in.readByte() != 0;
                return homeMetadata;
            default:
                // Any index outside 0 to 28 lands here: the FallbackRecord constructor reads its
                // part, then one more int is read into value.
                FallbackRecord fallbackRecord = new FallbackRecord(in);
                fallbackRecord.value = in.readInt();
                return fallbackRecord;
        }
    }

    /**
     * Allocates an array whose component class matches what createFromParcel returns for the same
     * index, so typed-array reads get the right element type; a negative size throws
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new ActivityResult[size];
            case 1:
                return new PinItemRequest[size];
            case 2:
                return new DownloadRecord[size];
            case 3:
                return new SwitchState[size];
            case 4:
                return new SearchHistory[size];
            case 5:
                return new SearchEngineEntry[size];
            case 6:
                return new SuggestionItem[size];
            case 7:
                return new AppSettings[size];
            case 8:
                return new GestureRecord[size];
            case 9:
                return new AccountInfo[size];
            case 10:
                return new EntitlementState[size];
            case 11:
                return new ParcelableRecord[size];
            case 12:
                return new ParcelableSessionInfo[size];
            case 13:
                return new ShareTarget[size];
            case 14:
                return new ProfileData[size];
            case 15:
                return new SearchQuery[size];
            case 16:
                return new SearchResults[size];
            case 17:
                return new PageMetadata[size];
            case 18:
                return new RunnableHolder[size];
            case 19:
                return new TextHolder[size];
            case 20:
                return new IntentSenderRequest[size];
            case 21:
                return new StackElement[size];
            case 22:
                return new ListWithOffset[size];
            case 23:
                return new ClickEntry[size];
            case 24:
                return new TrackingEvent[size];
            case 25:
                return new FilterOption[size];
            case 26:
                return new PriceRecord[size];
            case 27:
                return new ProductIdNormalizer[size];
            case 28:
                return new LauncherItemEntity[size];
            default:
                return new FallbackRecord[size];
        }
    }
}
