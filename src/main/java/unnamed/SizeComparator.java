/*
 * One Comparator whose int mode picks among unrelated orderings. They include collator order for
 * strings, field orders for app types such as TimedValue, ViewConfig, SortKey and PriorityItem,
 * byte arrays, file ages, and calls into Crashlytics and Firestore helpers. Each mode casts both
 * arguments to its own type, so giving a mode the wrong objects throws ClassCastException. Modes
 * without a case use descending WordItem weight.
 */
package unnamed;

import android.icu.text.AlphabeticIndex;
import android.icu.text.Collator;

import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.google.firebase.firestore.core.FieldFilter;
import com.google.firebase.firestore.model.Document;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.FieldIndex;
import com.google.firebase.firestore.model.MutableDocument;
import com.google.firebase.firestore.model.TargetIndexMatcher;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.firestore.util.Util;

import java.io.File;
import java.util.Comparator;

public final class SizeComparator implements Comparator {
    public final int mode;

    public SizeComparator(StackOrderSource source) {
        // Always mode 13, the LabelViewState ranking below, whatever source is passed.
        this.mode = 13;
    }

    public SizeComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.mode) {
            case 0:
                // Uses the collator from the app container's resource holder, so strings follow
                // its locale rules rather than raw char codes.
                Collator collator = ((ResourceHolder) AppContainer.instance.eventBus).getCollator();
                return collator.compare((String) first, (String) second);
            case 1:
                // Modes 1, 6, 7, 8, 10, 11, 18, 19 and 22 hand both arguments to Firebase static
                // helpers, whose order is defined in that library; mode 9 uses DocumentKey's
                // compareTo.
                return AsyncQueue.a(
                        (AsyncQueue.DelayedTask) first, (AsyncQueue.DelayedTask) second);
            case 2:
                TimedValue timedValue = (TimedValue) first;
                TimedValue timedValue2 = (TimedValue) second;
                // Index first, then time; example: indexes 2 and 5 give -3, and equal indexes fall
                // back to comparing timeMillis.
                return timedValue.index != timedValue2.index ? (timedValue.index - timedValue2.index) : Long.compare(timedValue.timeMillis, timedValue2.timeMillis);
            case 3:
                IndexedItem indexedItem = (IndexedItem) first;
                IndexedItem indexedItem2 = (IndexedItem) second;
                return Integer.compare(indexedItem.index, indexedItem2.index);
            case 4:
                ViewConfig config = (ViewConfig) first;
                ViewConfig config2 = (ViewConfig) second;
                // Priority ascending, with ties broken by categoryCode ascending.
                return Integer.compare(config.priority, config2.priority) == 0 ? Integer.compare(config.categoryCode, config2.categoryCode) : (Integer.compare(config.priority, config2.priority));

            case 5:
                // Newest file first
                return Long.compare(((File) second).lastModified(), ((File) first).lastModified());
            case 6:
                return CrashlyticsReportPersistence.d((File) first, (File) second);
            case 7:
                return CrashlyticsReportPersistence.c((File) first, (File) second);
            case 8:
                return Document.a((Document) first, (Document) second);
            case 9:
                return ((DocumentKey) first).compareTo((DocumentKey) second);
            case 10:
                return FieldIndex.a((FieldIndex) first, (FieldIndex) second);
            case 11:
                return FieldIndex.IndexOffset.a((MutableDocument) first, (MutableDocument) second);
            case 12:
                SortKey sortableEntry = (SortKey) first;
                SortKey sortableEntry2 = (SortKey) second;
                int res = Integer.compare(sortableEntry.primary, sortableEntry2.primary);
                if (res == 0) {
                    return Integer.compare(sortableEntry.secondary, sortableEntry2.secondary);
                }
                return res;
            case 13:
                LabelViewState labelViewState = (LabelViewState) first;
                LabelViewState labelViewState2 = (LabelViewState) second;
                int firstRank = 0;
                int secondRank = 0;
                // Only remaining_stack previews with index 0 or more get rank 3 - index; example:
                // index 0 ranks 3 and index 2 ranks 1, others rank 0. Ascending order puts index 0
                // last.
                if ("remaining_stack".equals(labelViewState.previewMode) && labelViewState.index >= 0) {
                    firstRank = 3 - labelViewState.index;
                }
                if ("remaining_stack".equals(labelViewState2.previewMode) && labelViewState2.index >= 0) {
                    secondRank = 3 - labelViewState2.index;
                }
                return Integer.compare(firstRank, secondRank);
            case 14:
                byte[] b = (byte[]) first;
                byte[] bb = (byte[]) second;
                // A shorter array sorts first regardless of content. Arrays of equal length
                // compare signed bytes until one differs. Example: {1,2} against {1,5} gives -3,
                // and {-1} against {1} gives -2.
                int n = b.length == bb.length ? 0 : b.length - bb.length;
                for (int k = 0; n == 0 && k < b.length; k++) {
                    n = b[k] - bb[k];
                }
                return n;
            case 15:
                PriorityItem item1 = (PriorityItem) first;
                PriorityItem item2 = (PriorityItem) second;
                // Lower priority first. On a tie a pinned item comes before an unpinned one, and
                // items equal in both are compared by order.
                if (item1.priority != item2.priority) {
                    return Integer.compare(item1.priority, item2.priority);
                } else if (item1.pinned == item2.pinned) {
                    return Integer.compare(item1.order, item2.order);
                } else {
                    return item1.pinned ? -1 : 1;
                }
            case 16:
                SpanConfig2 span1 = (SpanConfig2) first;
                SpanConfig2 span2 = (SpanConfig2) second;
                return Integer.compare(span1.count, span2.count);
            case 17:
                return ((Integer) first).compareTo((Integer) second);
            case 18:
                return SessionReportingCoordinator.c((CrashlyticsReport.CustomAttribute) first, (CrashlyticsReport.CustomAttribute) second);
            case 19:
                return TargetIndexMatcher.a((FieldFilter) first, (FieldFilter) second);
            case 20:
                ColorSample sample1 = (ColorSample) first;
                ColorSample sample2 = (ColorSample) second;
                // Arguments are swapped, so a higher order sorts first; mode 21 repeats this rule.
                return Integer.compare(sample2.order, sample1.order);
            case 21:
                ColorSample sample3 = (ColorSample) first;
                ColorSample sample4 = (ColorSample) second;
                return Integer.compare(sample4.order, sample3.order);
            case 22:
                return Util.a((Comparable) first, (Comparable) second);
            case 23:
                // Mode 13's rule for FolderModule's TextOverlayStyle items.
                TextOverlayStyle style = (TextOverlayStyle) first;
                TextOverlayStyle style2 = (TextOverlayStyle) second;
                return Integer.compare("remaining_stack".equals(style.previewMode) && style.index >= 0 ? 3 - style.index : 0,
                        "remaining_stack".equals(style2.previewMode) && style2.index >= 0 ? 3 - style2.index : 0);
        }

        // Every mode without a case, including negatives and values above 23, sorts WordItems by
        // descending weight.
        WordItem wordItem = (WordItem) first;
        WordItem wordItem2 = (WordItem) second;
        // Arguments are swapped, so greater weight comes first. Float.compare ranks NaN above
        // every value, so NaN weights sort to the front.
        return Float.compare(wordItem2.weight, wordItem.weight);
    }
}
