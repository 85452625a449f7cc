package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.Selection;
import android.view.MotionEvent;
import android.view.View;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.crypto.KeyAgreement;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public final class AppUtils implements ActivityPopupFactory, DispatcherFactory, ResultCallback10, Provider3, SerializerFactory, Scorer, EntitlementListener, ContextKey, LoaderFactory, MediaSourceInitializer {

    public static AppUtils sharedInstance;

    public AppUtils(WallpaperTabFragment wallpaperTabFragment) {
        this.kind = 0;
    }

    /**
     * Selects behavior in test, getType and toString, where 15 and 23 have their own branches.
     */
    public final int kind;

    /**
     * Repacks each group returned by the DAO and saves its members only when packGrid changed at
     * least one of them.
     */
    public static void relayoutGroup(AppUtils iapManager, HomeMetadataDao homeMetadataDao, int siteId) {
        ArrayList items = homeMetadataDao.getItemsByStyleAndType(0, siteId);
        if (!items.isEmpty()) {
            for (LauncherItemEntity item : (ArrayList<LauncherItemEntity>) items) {
                if (item == null) {
                    continue;
                }
                ArrayList siblings = findSiblings(item, homeMetadataDao.getItemsByContainer(item.id));
                if (packGrid(item, siblings) > 0) {
                    homeMetadataDao.updateItems(siblings);
                }
            }
        }
    }

    /**
     * An unverified peer is logged at FINE and does not make construction fail.
     */
    public AppUtils(SSLSession session) {
        this.kind = 12;
        session.getCipherSuite();
        Certificate[] localCertificates = session.getLocalCertificates();
        if (localCertificates != null) {
            Certificate localCertificate = localCertificates[0];
        }
        try {
            Certificate[] peerCertificates = session.getPeerCertificates();
            if (peerCertificates != null) {
                Certificate peerCertificate = peerCertificates[0];
            }
        }
        catch (SSLPeerUnverifiedException e) {
            NetLog.logger.log(Level.FINE, "Peer cert not available for peerHost=" + session.getPeerHost(), e);
        }
    }

    public AppUtils(int kind) {
        this.kind = kind;
    }

    /**
     * Null items and out-of-range ranks map to Integer.MAX_VALUE, so they order after every valid
     * rank.
     */
    public static int validIndexOf(LauncherItemEntity item, int maxSize) {
        return item == null || item.rank < 0 || item.rank >= maxSize ? 0x7FFFFFFF : item.rank;
    }

    /**
     * Bit 0x01 forces pos to 0 and 0x02 forces limit to the string end. The other flags are active
     * when their bit is clear. 0x08 clear keeps existing '%' escapes and drops tab, LF, FF and CR.
     * 0x10 clear keeps a '%' only if two hex digits follow. 0x20 clear gives '+' its own handling.
     * 0x40 clear passes code points at or above 0x80 through. Characters in asciiQuery are always
     * encoded.
     */
    public static String percentEncode(int pos, int limit, int encodeSet, String input, String asciiQuery) {
        if ((encodeSet & 1) != 0) {
            pos = 0;
        }
        if ((encodeSet & 2) != 0) {
            limit = input.length();
        }
        boolean alreadyEncoded = (encodeSet & 8) == 0;
        boolean strict = (encodeSet & 0x10) == 0;
        boolean plusIsSpace = (encodeSet & 0x20) == 0;
        boolean unicodeAllowed = (encodeSet & 0x40) == 0;
        int index = pos;
        // If no code point needs encoding, the input range is returned as a substring and no
        // buffer is allocated.
        while (index < limit) {
            int codePoint = input.codePointAt(index);
            if (codePoint >= 0x20 && codePoint != 0x7F && (codePoint < 0x80 || unicodeAllowed)
                    && !StringScan.containsChar(asciiQuery, (char) codePoint)
                    && (codePoint != 37 || alreadyEncoded && (!strict || isPercentEncodedAt(index, input, limit)))
                    && (codePoint != 43 || !plusIsSpace)) {
                index += Character.charCount(codePoint);
                continue;
            }
            // Slow path: copy what is already fine, then encode the rest
            Buffer2 buffer = new Buffer2();
            buffer.writeUtf8Range(pos, input, index);
            Buffer2 utf8Buffer = null;
            int current;
            for (; index < limit; index += Character.charCount(current)) {
                current = input.codePointAt(index);
                // When existing escapes are kept, tab, LF, FF and CR are dropped rather than
                // encoded.
                if (!alreadyEncoded || current != 9 && current != 10 && current != 12 && current != 13) {
                    // A '+' becomes "+" when escapes are kept and "%2B" otherwise.
                    if (current == 43 && plusIsSpace) {
                        buffer.writeUtf8(alreadyEncoded ? "+" : "%2B");
                    }
                    else if (current >= 0x20 && current != 0x7F && (current < 0x80 || unicodeAllowed)
                            && !StringScan.containsChar(asciiQuery, (char) current)
                            && (current != 37 || alreadyEncoded && (!strict || isPercentEncodedAt(index, input, limit)))) {
                        buffer.writeUtf8CodePoint(current);
                    }
                    else {
                        // Anything else is encoded byte by byte from its UTF-8 form. For example,
                        // U+00E9 is bytes 0xC3 0xA9, written as '%' plus the digits for 0xC and
                        // 0x3, then '%' plus those for 0xA and 0x9.
                        if (utf8Buffer == null) {
                            utf8Buffer = new Buffer2();
                        }
                        utf8Buffer.writeUtf8CodePoint(current);
                        while (!utf8Buffer.exhausted()) {
                            byte readByte = utf8Buffer.readByte();
                            buffer.writeByte(37);
                            char[] digits = HexTable.digits;
                            // The 0xFF mask clears the sign of a negative byte before the high
                            // nibble is taken.
                            buffer.writeByte(digits[(readByte & 0xFF) >> 4 & 15]);
                            buffer.writeByte(digits[readByte & 15]);
                        }
                    }
                }
            }
            return buffer.readUtf8();
        }
        return input.substring(pos, limit);
    }

    @Override
    public Serializer createSerializer(Class modelClass) {
        return new PlainSerializer();
    }

    /**
     * Acts only on a collapsed selection, that is, a cursor. Returns true only when a
     * GlyphReplacementSpan lies in the computed range; otherwise nothing is deleted and false is
     * returned. A null editable or a negative length also gives false.
     */
    public static boolean deleteSurroundingCodePoints(EmojiInputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int start = Selection.getSelectionStart(editable);
            int end = Selection.getSelectionEnd(editable);
            if (start != -1 && end != -1 && start == end) {
                int rangeEnd;
                if (inCodePoints) {
                    int remaining = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    // Code-point mode walks back beforeLength code points, counting a low plus
                    // high surrogate pair as one. An unpaired surrogate sets start to -1 and the
                    // method returns false. Running past index 0 clamps start to 0, unless the
                    // walk stops between the halves of a pair.
                    findStart: {
                        if (start >= 0 && textLength >= start && remaining >= 0) {
                            invalidStart: while (true) {
                                boolean pendingLow = false;
                                while (true) {
                                    if (remaining == 0) {
                                        break findStart;
                                    }
                                    if (--start < 0) {
                                        if (pendingLow) {
                                            break invalidStart;
                                        }
                                        start = 0;
                                        break findStart;
                                    }
                                    char c = editable.charAt(start);
                                    if (pendingLow) {
                                        if (!Character.isHighSurrogate(c)) {
                                            break invalidStart;
                                        }
                                        remaining--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(c)) {
                                        remaining--;
                                        continue;
                                    }
                                    if (Character.isHighSurrogate(c)) {
                                        break invalidStart;
                                    }
                                    pendingLow = true;
                                }
                            }
                        }
                        start = -1;
                    }
                    int remainingAfter = Math.max(afterLength, 0);
                    rangeEnd = editable.length();
                    // Same walk forward from end, where a high surrogate must be followed by a low
                    // one. rangeEnd becomes the index after the last counted code point, or -1 on
                    // a broken pair.
                    findEnd: {
                        if (end >= 0 && rangeEnd >= end && remainingAfter >= 0) {
                            invalidEnd: while (true) {
                                boolean pendingHigh = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        rangeEnd = end;
                                        break findEnd;
                                    }
                                    if (end >= rangeEnd) {
                                        if (pendingHigh) {
                                            break invalidEnd;
                                        }
                                        break findEnd;
                                    }
                                    char c = editable.charAt(end);
                                    if (pendingHigh) {
                                        if (!Character.isLowSurrogate(c)) {
                                            break invalidEnd;
                                        }
                                        remainingAfter--;
                                        end++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(c)) {
                                        remainingAfter--;
                                        end++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(c)) {
                                        break invalidEnd;
                                    }
                                    end++;
                                    pendingHigh = true;
                                }
                            }
                        }
                        rangeEnd = -1;
                    }
                    if (start == -1 || rangeEnd == -1) {
                        return false;
                    }
                }
                else {
                    // Char mode clamps to the text, e.g. cursor 3 with beforeLength 5 gives start
                    // 0.
                    start = Math.max(start - beforeLength, 0);
                    rangeEnd = Math.min(end + afterLength, editable.length());
                }
                GlyphReplacementSpan[] spans = editable.getSpans(start, rangeEnd, GlyphReplacementSpan.class);
                if (spans != null && spans.length > 0) {
                    // The range is widened to whole spans so a replaced glyph is never cut in
                    // half.
                    for (GlyphReplacementSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        start = Math.min(spanStart, start);
                        rangeEnd = Math.max(spanEnd, rangeEnd);
                    }
                    int deleteStart = Math.max(start, 0);
                    int deleteEnd = Math.min(rangeEnd, editable.length());
                    // The batch brackets the delete so it is reported as one edit.
                    inputConnection.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    inputConnection.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only when pos holds '%' and two hex digits follow, with pos + 2 less than limit.
     */
    public static boolean isPercentEncodedAt(int pos, String str, int limit) {
        return pos + 2 < limit && str.charAt(pos) == '%' && HexParser.digitValue(str.charAt(pos + 1)) != -1 && HexParser.digitValue(str.charAt(pos + 2)) != -1;
    }

    public boolean isWidgetItem(LauncherItemEntity item) {
        return item != null && item.itemType == 1000;
    }

    /**
     * Returns a new event from obtain and leaves the input where it was. The caller owns the copy.
     */
    public static MotionEvent offsetEvent(MotionEvent event, float dx, float dy) {
        MotionEvent offsetEvent = MotionEvent.obtain(event);
        offsetEvent.offsetLocation(dx, dy);
        return offsetEvent;
    }

    /**
     * Bits 0x01 and 0x02 reset pos and limit as in percentEncode. With bit 0x04 clear, '+' decodes
     * to a space.
     */
    public static String percentDecode(String str, int pos, int limit, int encodeSet) {
        if ((encodeSet & 1) != 0) {
            pos = 0;
        }
        if ((encodeSet & 2) != 0) {
            limit = str.length();
        }
        boolean plusIsSpace = (encodeSet & 4) == 0;
        int index = pos;
        while (index < limit) {
            char c = str.charAt(index);
            if (c != '%' && (c != '+' || !plusIsSpace)) {
                index++;
                continue;
            }
            Buffer2 buffer = new Buffer2();
            buffer.writeUtf8Range(pos, str, index);
            while (index < limit) {
                int codePoint = str.codePointAt(index);
                int lowIndex;
                // A '%' without two hex digits before limit is copied as is.
                if (codePoint == 37 && (lowIndex = index + 2) < limit) {
                    int high = HexParser.digitValue(str.charAt(index + 1));
                    int low = HexParser.digitValue(str.charAt(lowIndex));
                    if (high != -1 && low != -1) {
                        // Decoded bytes are collected raw and read as UTF-8 at the end, so
                        // "%C3%A9" becomes one character.
                        buffer.writeByte((high << 4) + low);
                        // Moves past the whole three-character escape.
                        index = Character.charCount(codePoint) + lowIndex;
                        continue;
                    }
                }
                else if (codePoint == 43 && plusIsSpace) {
                    buffer.writeByte(32);
                    index++;
                    continue;
                }
                buffer.writeUtf8CodePoint(codePoint);
                index += Character.charCount(codePoint);
            }
            return buffer.readUtf8();
        }
        return str.substring(pos, limit);
    }

    /**
     * An empty or negative size gives 0. Otherwise the index is clamped, e.g. index 7 with size 5
     * gives 4.
     */
    public static int clampIndex(int index, int size) {
        if (size <= 0) {
            return 0;
        }
        return Math.max(0, Math.min(index, size - 1));
    }

    /**
     * Keeps non-null items with state 0 whose container is this group's id and whose containerType
     * equals the group's itemType.
     */
    public static ArrayList findSiblings(LauncherItemEntity group, ArrayList items) {
        ArrayList siblings = new ArrayList<>();
        for (LauncherItemEntity item : (ArrayList<LauncherItemEntity>) items) {
            if (item != null && item.state == 0 && item.container == group.id && item.containerType == group.itemType) {
                siblings.add(item);
            }
        }
        return siblings;
    }

    public static AppUtils createFromBundle(AppListItem appListItem) {
        ArrayList list = new ArrayList<>();
        ArrayList widgetProviders = appListItem.widgetProviders;
        ArrayList shortcuts = appListItem.shortcuts;
        for (AppWidgetProviderInfo info : (ArrayList<AppWidgetProviderInfo>) widgetProviders) {
            WidgetUtils.getWidgetPreview(info);
            UserCacheHolder.instance.getSerial(info.getProfile());
            WidgetUtils.getWidgetLabel(info, DnaLauncherApp.instance.getPackageManager());
            LauncherUtils.convertSize(info.minWidth);
            LauncherUtils.convertSize(info.minHeight);
            ComponentName provider = info.provider;
            if (provider != null) {
                provider.flattenToString();
            }
            ComponentName provider1 = info.provider;
            if (provider1 != null) {
                provider1.getPackageName();
            }
            list.add(new LegacyRebuildHelper(28));
        }
        for (WidgetItemInfo shortcut : (ArrayList<WidgetItemInfo>) shortcuts) {
            int itemType = shortcut.itemType;
            list.add(new LegacyRebuildHelper(28));
        }
        LauncherActivityInfo activityInfo = appListItem.activityInfo;
        if (activityInfo != null) {
            String.valueOf(activityInfo.getLabel());
        }
        appListItem.widgetProviders.size();
        shortcuts.size();
        return new AppUtils(28);
    }

    @Override
    public Object get() {
        return new ProvidedValue();
    }

    /**
     * Returns names and values alternately, and a pair without '=' gets a null value. For example,
     * "a=1&b" gives ["a", "1", "b", null]. An empty string gives ["", null], and a trailing '&'
     * adds an empty name with null.
     */
    public static ArrayList parseQuery(String str) {
        ArrayList list = new ArrayList<>();
        int end;
        for (int start = 0; start <= str.length(); start = end + 1) {
            end = StringScan.indexOf(str, '&', start, 4);
            if (end == -1) {
                end = str.length();
            }
            int equalsIndex = StringScan.indexOf(str, '=', start, 4);
            // An '=' beyond the next '&' belongs to a later pair.
            if (equalsIndex != -1 && equalsIndex <= end) {
                list.add(str.substring(start, equalsIndex));
                equalsIndex++;
                list.add(str.substring(equalsIndex, end));
            }
            else {
                list.add(str.substring(start, end));
                list.add(null);
            }
        }
        return list;
    }

    /**
     * Always returns true. The cast throws if the object is not of the type this kind expects.
     */
    @Override
    public boolean test(Object object) {
        switch (this.kind) {
            case 15: {
                ((ComponentSpec) object).getClass();
                break;
            }
            default: {
                ((ModuleSpec) object).getClass();
                break;
            }
        }
        return true;
    }

    /**
     * Places each item in the group's grid and returns how many items changed rank, cell or span.
     * Items are updated in place. Non-positive grid sizes fall back to 5 rows by 4 columns.
     */
    public static int packGrid(LauncherItemEntity group, ArrayList items) {
        if (items.isEmpty()) {
            return 0;
        }
        int rows = group.gridRows;
        if (rows <= 0) {
            rows = 5;
        }
        int columns = group.gridColumns;
        if (columns <= 0) {
            columns = 4;
        }
        int cellCount = rows * columns;
        int[] dimensions = new int[2];
        dimensions[1] = columns;
        dimensions[0] = rows;
        boolean[][] occupied = (boolean[][]) Array.newInstance(boolean.class, dimensions);
        ArrayList sorted = new ArrayList<>(items);
        sorted.sort(new SlotComparator(cellCount, 1));
        int changed = 0;
        for (int index = 0; index < sorted.size(); index++) {
            LauncherItemEntity item = (LauncherItemEntity) sorted.get(index);
            // Spans are rounded and clamped to 1..columns and 1..rows.
            int spanX = Math.min(Math.max(1, Math.round(item.spanX)), columns);
            int spanY = Math.min(Math.max(1, Math.round(item.spanY)), rows);
            int rank = item.rank;
            // An out-of-range rank is replaced by the item's position in sorted order. For
            // example, rank 25 in a 20-cell grid at index 3 becomes 3.
            if (rank < 0 || rank >= cellCount) {
                rank = index;
            }
            int startCell = Math.max(0, Math.min(rank, cellCount - 1));
            int offset = 0;
            GridSlot slot;
            // Walk the cells from the preferred one and take the first free area; fall back to the preferred cell
            while (true) {
                // Once every cell has been tried, the item goes to its preferred cell even if that
                // overlaps others.
                if (offset >= cellCount) {
                    slot = new GridSlot(startCell, startCell % columns, startCell / columns);
                    break;
                }
                // Cells are tried in row-major order from the preferred one, wrapping at the end.
                // Cell 6 with 4 columns is column 2, row 1.
                int cell = (startCell + offset) % cellCount;
                int column = cell % columns;
                int row = cell / columns;
                tryCell: {
                    if (column >= 0 && row >= 0 && (row < occupied.length && occupied.length != 0)) {
                        boolean[] firstRow = occupied[0];
                        if (column < firstRow.length) {
                            // The whole span must fit inside the grid and be free. A 2-wide item
                            // at column 3 of 4 columns never fits there.
                            int columnEnd = column + spanX;
                            if (columnEnd <= firstRow.length) {
                                int rowEnd = row + spanY;
                                if (rowEnd <= occupied.length) {
                                    for (int r = row; r < rowEnd; r++) {
                                        for (int c = column; c < columnEnd; c++) {
                                            if (occupied[r][c]) {
                                                break tryCell;
                                            }
                                        }
                                    }
                                    slot = new GridSlot(cell, column, row);
                                    break;
                                }
                            }
                        }
                    }
                }
                offset++;
            }
            int slotRow = slot.row;
            int slotColumn = slot.column;
            // Marking is clipped to the grid, since a fallback slot can extend past the edge.
            for (int r = slotRow; r < Math.min(occupied.length, slotRow + spanY); r++) {
                for (int c = slotColumn; c < Math.min(occupied[r].length, slotColumn + spanX); c++) {
                    occupied[r][c] = true;
                }
            }
            int oldRank = item.rank;
            int newRank = slot.index;
            // An item counts as moved only if its rank, cell or span differs from before.
            boolean moved = !(oldRank == newRank && item.cellX == slotColumn && item.cellY == slotRow && item.spanX == spanX && item.spanY == spanY);
            item.rank = newRank;
            item.cellX = slotColumn;
            item.cellY = slotRow;
            item.spanX = spanX;
            item.spanY = spanY;
            if (moved) {
                changed++;
            }
        }
        return changed;
    }

    @Override
    public void onResult(Object object) {
    }

    @Override
    public int getType(Object object) {
        switch (this.kind) {
            case 15: {
                ((AppComponentSpec) ((ComponentSpec) object)).getClass();
                int type = 3;
                try {
                    // The class is loaded without being initialized. Returns 8 if this class
                    // loader finds it, otherwise 3.
                    Class.forName("android.app.Application", false, AppComponentSpec.class.getClassLoader());
                    return 8;
                }
                catch (Exception unused) {
                    return type;
                }
            }
            default: {
                ((ModuleSpec) object).getClass();
                return 5;
            }
        }
    }

    @Override
    public Object createKeyAgreement(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // A null provider uses the default provider lookup.
        return provider == null ? KeyAgreement.getInstance(algorithm) : KeyAgreement.getInstance(algorithm, provider);
    }

    @Override
    public ResourceDecoder2 createLoader(MultiRoleHolder3 factory) {
        return new DelegatingLoader(factory.findLoaders(UrlModel.class, InputStream.class), 1);
    }

    @Override
    public void setExtractorSource(MediaExtractor mediaExtractor, Object source) throws IOException {
        mediaExtractor.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
    }

    @Override
    public AppVersionController showProPaywall(Activity activity, Runnable onUpgrade, Runnable onWatchAd) {
        boolean hasAdOption = onWatchAd != null;
        PaywallDialogBuilder builder = new PaywallDialogBuilder(activity);
        builder.proLabel = activity.getString(R.string.dna_paywall_pro_label);
        builder.featuresText = activity.getString(R.string.hide_pages_pro_feature_title);
        builder.ctaLabel = activity.getString(R.string.hide_pages_paywall_feature_desc);
        builder.dialogView = new AnimatedIconView((Context) activity, 4);
        builder.setPrimaryAction(MathUtils.getUpgradeTitle(activity, 0), activity.getString(R.string.dna_paywall_upgrade_trial_subtitle), onUpgrade);
        // Without an ad callback, the secondary action gets an empty label and no subtitle.
        builder.setSecondaryAction((hasAdOption ? activity.getString(R.string.dna_paywall_watch_ad_30m) : ""), (hasAdOption ? activity.getString(R.string.hide_pages_watch_ad_subtitle) : null), onWatchAd);
        builder.cancelable = false;
        builder.cancelLabel = activity.getString(R.string.common_cancel);
        builder.cancelAction = null;
        return MathUtils.showDialog(activity, builder.build());
    }

    @Override
    public void setRetrieverSource(MediaMetadataRetriever mediaMetadataRetriever, Object source) {
        mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 23: {
                return "SharingStarted.Eagerly";
            }
            default: {
                return super.toString();
            }
        }
    }

    @Override
    public void handleEvent(EntitlementState state) {
    }

    public int countVisibleWidgets(List list, MultiModeComponent multiModeComponent) {
        int count = 0;
        for (Object view : list) {
            multiModeComponent.getClass();
            LauncherItemEntity item = PageManagementView.getContainerData2((View) view);
            if (this.isWidgetItem(item) && item.visible) {
                ++count;
            }
        }
        return count;
    }
}
