/*
 * Static helpers, the largest group of which decodes protocol-buffer wire data from byte arrays.
 * Each read method takes a start offset and returns the offset just past what it consumed. It
 * leaves the decoded int, long or object in a shared ParseRegisters, so a caller must take the
 * value before its next read overwrites it. The message, group and unknown-field readers recurse
 * through a ParserSchema or an UnknownFieldStore and share the register's depth counter, which
 * stops nesting at 100 levels. The other helpers build launcher item metadata, turn drawables into
 * bitmaps, pick notification reply actions, read JSON, walk view trees to reapply font weights,
 * create Kotlin lazies and start an install-referrer fetch that is capped at five attempts.
 */
package unnamed;

import kotlin.LazyThreadSafetyMode;

import android.app.Notification;
import android.app.RemoteInput;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.lanravik.launcher.R;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Stack;

/**
 * Every member is static, so callers go through the class name, and being abstract the class
 * cannot be instantiated.
 */
public abstract class ViewFinder2 implements LauncherToolkit {
    public static boolean initialized;
    public static Typeface defaultTypeface;
    /** Whether the desk's own (custom) font is selected; set by LauncherLayout.updateTypeface. */
    public static boolean customFont;
    /**
     * Attribute id arrays for vector, group, path, clip-path, drawable and animated-vector target
     * elements; code that indexes a styled-attribute result built from one of these reads values
     * by their position here, so reordering an array shifts the meaning of every index.
     */
    public static final int[] VECTOR_ATTRS = {android.R.attr.name, android.R.attr.tint, android.R.attr.height,
            android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight};
    public static final int[] GROUP_ATTRS = {android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY,
            android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX,
            android.R.attr.translateY};
    public static final int[] PATH_ATTRS = {android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
            android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha, android.R.attr.fillType};
    public static final int[] CLIP_PATH_ATTRS = {android.R.attr.name, android.R.attr.pathData, android.R.attr.fillType};
    public static final int[] DRAWABLE_ATTRS = {android.R.attr.drawable};
    public static final int[] ANIMATED_VECTOR_TARGET_ATTRS = {android.R.attr.name, android.R.attr.animation};
    /**
     * Single shared instances created at class load, so every user of these fields works on the
     * same object.
     */
    public static final ErrorReporter3 ERROR_REPORTER = new ErrorReporter3(7);
    public static final BoundedCache BOUNDED_CACHE = new BoundedCache(8);
    public static final SwitchSupplier SWITCH_SUPPLIER = new SwitchSupplier(15);

    /** Title of the action followed by the result keys of its remote inputs. */
    public static ArrayList getActionKeys(Notification.Action action) {
        ArrayList list = new ArrayList<>();
        CharSequence title = action.title;
        // A null title or a null input becomes an empty string, so the list always has one entry
        // for the title plus one per input and can be compared with List.equals, as
        // findReplyAction does.
        list.add(title == null ? "" : title.toString());
        RemoteInput[] remoteInputs = action.getRemoteInputs();
        if (remoteInputs != null) {
            for (RemoteInput input : remoteInputs) {
                list.add(input == null ? "" : input.getResultKey());
            }
        }
        return list;
    }

    /**
     * Clamps into 0..100 inclusive, for example 150 gives 100 and -5 gives 0.
     */
    public static int clampPercent(int value) {
        return Math.max(0, Math.min(100, value));
    }

    /**
     * The delegate's primary must be an androidx CardView, or the cast throws ClassCastException.
     */
    public static void updateCardElevation(MultiDelegate cardViewDelegate, float elevation) {
        // The served CardView sets the maximum elevation on its rounded background and updates
        // its shadow padding.
        ((androidx.cardview.widget.CardView) cardViewDelegate.primary).setMaxCardElevation(elevation);
    }

    /**
     * Reads a length-delimited field: a varint length, then that many bytes. For data {3, x, y, z}
     * at start 0 the length 3 is read, offset becomes 1, the three bytes are copied into
     * holder.objectValue and 4 is returned.
     */
    public static int readBytes(byte[] data, int start, ParseRegisters holder) throws ProtocolParseException {
        int offset = readVarint32(data, start, holder);
        int length = holder.intValue;
        if (length >= 0) {
            // Comparing the length against the bytes left, rather than adding it to the offset,
            // keeps the check from overflowing when a length near Integer.MAX_VALUE is read; the
            // bound is the whole array, not a field end.
            if (length <= data.length - offset) {
                if (length == 0) {
                    // A zero length reuses the shared empty block instead of copying.
                    holder.objectValue = ByteBlock.EMPTY;
                    return offset;
                }
                holder.objectValue = ByteBlock.copyOf(data, offset, length);
                return offset + length;
            }
            ErrorReporter.raise("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
            return 0;
        }
        ErrorReporter.raise("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        return 0;
    }

    /** Little-endian 32-bit value. */
    public static int readFixed32(int start, byte[] data) {
        int byte0 = data[start] & 0xff;
        int byte1 = data[start + 1] & 0xff;
        int byte2 = data[start + 2] & 0xff;
        return (data[start + 3] & 0xff) << 24 | (byte1 << 8 | byte0 | byte2 << 16);
    }

    /**
     * Reads a repeated message field whose first tag the caller has already consumed, so start
     * points at the first length prefix. Each element is parsed into a new schema instance and
     * made immutable before being added. After an element it peeks at the next tag. If the tag
     * matches, that next message is parsed. If not, the loop stops and returns the offset before
     * that tag, so the caller reads it again as a new field. holder.objectValue ends up holding
     * the last message.
     */
    public static int readMessageList(ParserSchema schema, int tag, byte[] data, int start, int end, ProtoList list,
            ParseRegisters holder) throws ProtocolParseException {
        ParsedMessage message = schema.newInstance();
        int offset = readMessageField(message, schema, data, start, end, holder);
        schema.makeImmutable(message);
        holder.objectValue = message;
        list.add(message);
        while (offset < end) {
            int next = readVarint32(data, offset, holder);
            if (tag != holder.intValue) {
                break;
            }
            ParsedMessage nextMessage = schema.newInstance();
            offset = readMessageField(nextMessage, schema, data, next, end, holder);
            schema.makeImmutable(nextMessage);
            holder.objectValue = nextMessage;
            list.add(nextMessage);
        }
        return offset;
    }

    /**
     * Reads a packed field: a varint byte count, then varints until that end. For {3, 1, 0x96,
     * 0x01} the end is 4, the values 1 and 150 are added, and 4 is returned. If the last varint
     * runs past the end, the offset overshoots and the error branch is taken.
     */
    public static int readPackedVarint32List(byte[] data, int start, ProtoList list, ParseRegisters holder)
            throws ProtocolParseException {
        ProtoIntList ints = (ProtoIntList) list;
        int offset = readVarint32(data, start, holder);
        int end = holder.intValue + offset;
        while (offset < end) {
            offset = readVarint32(data, offset, holder);
            ints.addInt(holder.intValue);
        }
        if (offset == end) {
            return offset;
        }
        ErrorReporter.raise("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
        return 0;
    }

    /**
     * Skips a field the schema does not know but keeps it in unknownFields. The tag is the field
     * number shifted left by three, ORed with the wire type. A field number of zero is rejected
     * first. Wire types 0 (varint), 1 (fixed 64-bit), 2 (length-delimited), 3 (start group) and 5
     * (fixed 32-bit) are stored. Any other wire type falls through to the raise branch.
     */
    public static int readUnknownField(int tag, byte[] data, int offset, int end, UnknownFieldStore unknownFields,
            ParseRegisters holder) throws ProtocolParseException {
        if (tag >>> 3 != 0) {
            int wireType = tag & 7;
            if (wireType != 0) {
                if (wireType != 1) {
                    if (wireType != 2) {
                        if (wireType != 3) {
                            if (wireType == 5) {
                                unknownFields.addField(tag, readFixed32(offset, data));
                                offset += 4;
                                return offset;
                            }
                            ErrorReporter.raise("Protocol message contained an invalid tag (zero).");
                            return 0;
                        }
                        // The end tag of a group keeps the field number and sets wire type 4, for
                        // example start tag 0x0B gives end tag 0x0C.
                        int endGroupTag = tag & ~7 | 4;
                        UnknownFieldStore group = UnknownFieldStore.create();
                        // Groups nest by recursion, so depth is counted here to stop deep input
                        // before the stack runs out; it is decremented again once the body has
                        // been read.
                        if (++holder.depth < 100) {
                            int lastTag = 0;
                            // The body reads a tag and the update step parses that tag's value
                            // into the nested store, so they alternate. Breaking on the end tag
                            // skips the update, leaving the offset just past the end tag.
                            for (; offset < end; offset = readUnknownField(lastTag, data, offset, end, group, holder)) {
                                offset = readVarint32(data, offset, holder);
                                lastTag = holder.intValue;
                                if (lastTag == endGroupTag) {
                                    break;
                                }
                            }
                            holder.depth--;
                            // Reaching the end of the input without seeing the end tag means the
                            // group was never closed, so only a group that ended on its end tag is
                            // stored.
                            if (offset <= end && lastTag == endGroupTag) {
                                unknownFields.addField(tag, group);
                                return offset;
                            }
                            ErrorReporter.raise("Failed to parse the message.");
                            return 0;
                        }
                        ErrorReporter.raise("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                        return 0;
                    }
                    int dataStart = readVarint32(data, offset, holder);
                    int length = holder.intValue;
                    if (length >= 0) {
                        if (length <= data.length - dataStart) {
                            if (length == 0) {
                                unknownFields.addField(tag, ByteBlock.EMPTY);
                            } else {
                                unknownFields.addField(tag, ByteBlock.copyOf(data, dataStart, length));
                            }
                            return dataStart + length;
                        }
                        ErrorReporter.raise("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
                        return 0;
                    }
                    ErrorReporter.raise("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
                    return 0;
                }
                unknownFields.addField(tag, readFixed64(offset, data));
                offset += 8;
                return offset;
            }
            int next = readVarint64(data, offset, holder);
            unknownFields.addField(tag, holder.longValue);
            return next;
        }
        ErrorReporter.raise("Protocol message contained an invalid tag (zero).");
        return 0;
    }

    /**
     * Fast path: a non-negative byte has its continuation bit clear, so values 0..127 fit in one
     * byte, for example 0x05 gives 5 and the returned offset is one past it.
     */
    public static int readVarint32(byte[] data, int offset, ParseRegisters holder) {
        int next = offset + 1;
        byte first = data[offset];
        if (first >= 0) {
            holder.intValue = first;
            return next;
        }
        return readVarint32Slow(first, data, next, holder);
    }

    /**
     * Each byte adds seven bits, low groups first. A non-negative byte is the last one and is
     * shifted in unmasked because its top bit is clear. For 0x96 0x01 the result is 0x16 | 1 << 7
     * = 150.
     */
    public static int readVarint32Slow(int firstByte, byte[] data, int offset, ParseRegisters holder) {
        byte second = data[offset];
        int pos2 = offset + 1;
        int value = firstByte & 0x7f;
        if (second >= 0) {
            holder.intValue = value | second << 7;
            return pos2;
        }
        value |= (second & 0x7f) << 7;
        int pos3 = offset + 2;
        byte third = data[pos2];
        if (third >= 0) {
            holder.intValue = value | third << 14;
            return pos3;
        }
        value |= (third & 0x7f) << 14;
        int pos4 = offset + 3;
        byte fourth = data[pos3];
        if (fourth >= 0) {
            holder.intValue = value | fourth << 21;
            return pos4;
        }
        value |= (fourth & 0x7f) << 21;
        int pos = offset + 4;
        byte fifth = data[pos4];
        if (fifth >= 0) {
            // At a shift of 28 only the low four bits of the fifth byte fit in an int; the higher
            // ones are dropped.
            holder.intValue = value | fifth << 28;
            return pos;
        }
        // A negative int is written as ten bytes. For -1 the first five bytes already set all 32
        // bits, giving -1, and the loop below passes over the remaining five.
        value |= (fifth & 0x7f) << 28;
        // Skip the remaining continuation bytes of an oversized varint.
        int next;
        while (true) {
            next = pos + 1;
            if (data[pos] >= 0) {
                break;
            }
            pos = next;
        }
        holder.intValue = value;
        return next;
    }

    /**
     * Reads a non-packed repeated varint field whose first tag the caller has consumed. Each
     * further element is read only while the next tag equals tag. On a different tag the position
     * stays before it, so the caller reads that tag next.
     */
    public static int readVarint32List(int tag, byte[] data, int offset, int end, ProtoList list, ParseRegisters holder) {
        ProtoIntList ints = (ProtoIntList) list;
        int position = readVarint32(data, offset, holder);
        ints.addInt(holder.intValue);
        while (position < end) {
            int next = readVarint32(data, position, holder);
            if (tag != holder.intValue) {
                break;
            }
            position = readVarint32(data, next, holder);
            ints.addInt(holder.intValue);
        }
        return position;
    }

    /**
     * Unlike the 32-bit reader, this keeps every continuation byte, shifting each seven bits
     * further. For 0xAC 0x02 the result is 0x2C | 2 << 7 = 300. position starts just past the
     * second byte and advances once per extra byte.
     */
    public static int readVarint64(byte[] data, int offset, ParseRegisters holder) {
        long first = data[offset];
        int next = offset + 1;
        if (first >= 0L) {
            holder.longValue = first;
            return next;
        }
        int position = offset + 2;
        byte current = data[next];
        long value = first & 0x7fL | (long) (current & 0x7f) << 7;
        int shift = 7;
        while (current < 0) {
            current = data[position];
            shift += 7;
            value |= (long) (current & 0x7f) << shift;
            position++;
        }
        holder.longValue = value;
        return position;
    }

    /**
     * Groups have no length prefix; the schema parses up to endTag.
     */
    public static int readGroupField(Object message, ParserSchema schema, byte[] data, int offset, int end, int endTag,
            ParseRegisters holder) throws ProtocolParseException {
        // A group body can contain further groups and messages, so this shares the nesting counter
        // with the other recursive readers.
        if (++holder.depth < 100) {
            // The group's body runs up to its end-group tag; skipField finds that tag past any nested group.
            int position = ProviderUtils.skipField(endTag & ~7 | 3, data, offset, end, holder);
            // The returned position lies past the end tag, so the tag's encoded size is taken off
            // to give the schema only the body. A one-byte end tag ends the body one byte before
            // position.
            schema.mergeFrom(message, data, offset, position - CodedOutputStream.computeVarint32Size(endTag), holder);
            holder.depth--;
            holder.objectValue = message;
            return position;
        }
        ErrorReporter.raise("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        return 0;
    }

    public static int readMessageField(Object message, ParserSchema schema, byte[] data, int offset, int end,
            ParseRegisters holder) throws ProtocolParseException {
        // Single-byte lengths under 128 are read inline, and only a negative first byte goes to
        // the slow varint path.
        int position = offset + 1;
        int length = data[offset];
        if (length < 0) {
            position = readVarint32Slow(length, data, position, holder);
            length = holder.intValue;
        }
        // The length is checked against this field's end rather than the array, so a nested
        // message cannot extend past the message that contains it.
        if (length >= 0 && length <= end - position) {
            if (++holder.depth < 100) {
                int messageEnd = position + length;
                schema.mergeFrom(message, data, position, messageEnd, holder);
                holder.depth--;
                holder.objectValue = message;
                return messageEnd;
            }
            ErrorReporter.raise("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
            return 0;
        }
        ErrorReporter.raise("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
        return 0;
    }

    /** Little-endian 64-bit value. */
    public static long readFixed64(int start, byte[] data) {
        // Each byte is widened to a long before shifting. An int shift by 32 or more would wrap
        // modulo 32 and corrupt the high bytes.
        return data[start] & 0xffL | (data[start + 1] & 0xffL) << 8 | (data[start + 2] & 0xffL) << 16
                | (data[start + 3] & 0xffL) << 24 | (data[start + 4] & 0xffL) << 32 | (data[start + 5] & 0xffL) << 40
                | (data[start + 6] & 0xffL) << 48 | (data[start + 7] & 0xffL) << 56;
    }

    public static LinkedHashMap newLinkedHashMap(int size) {
        // Sizes the table so that size entries fit under the default 0.75 load factor without
        // rehashing. A size of 12 gives 12 / 0.75 + 1 = 17, and sizes under 3 just add one. Very
        // large sizes use Integer.MAX_VALUE. A size below -1 gives a negative capacity, which the
        // constructor rejects with IllegalArgumentException.
        return new LinkedHashMap<>(size < 3 ? size + 1 : size < 1073741824 ? (int) (size / 0.75F + 1.0F) : Integer.MAX_VALUE);
    }

    public static boolean hasDuplicates(List list) {
        // Lists of zero or one element cannot hold a duplicate, so no set is built for them.
        if (list.size() < 2) {
            return false;
        }
        // Uses equals and hashCode, and the set shrinks for each repeat. For [a, b, a] the set
        // holds 2 elements against a list size of 3, so the result is true.
        HashSet set = new HashSet<>(list);
        return list.size() != set.size();
    }

    /**
     * Only the first stack item whose metadata passes WallpaperStateUtils.isDefaultScaled and has
     * containerType 1000 decides the result. It is true only when the model's page metadata has
     * type 1000 or 5000003 and the grid has at least 2 columns and 2 rows. A null stack, or a
     * stack with no such item, gives true.
     */
    public static boolean isPositionGridStack(ItemModel model, Stack stack) {
        if (stack != null) {
            for (DrawerItem item : (Stack<DrawerItem>) stack) {
                boolean deletable = item instanceof Deletable;
                LauncherItemEntity pageMeta = null;
                LauncherItemEntity metaData;
                if (deletable) {
                    metaData = ((Deletable) item).getMetaData();
                } else {
                    Parcelable parcelable = item.getParcel();
                    if (parcelable instanceof ImageHolder) {
                        // An ImageHolder parcel's extras must be a BitmapItem, or the cast throws
                        // ClassCastException.
                        metaData = ((BitmapItem) ((ImageHolder) parcelable).extras).metadata;
                    } else {
                        metaData = null;
                    }
                }
                if (WallpaperStateUtils.isDefaultScaled(metaData) && metaData.containerType == 1000) {
                    if (model != null) {
                        pageMeta = model.getPageMeta();
                    }
                    if (pageMeta != null) {
                        int type = pageMeta.type;
                        if ((type == 1000 || type == 5000003) && model.getGridSpec().getGridCol() >= 2
                                && model.getGridSpec().getGridRow() >= 2) {
                            return true;
                        }
                    }
                    return false;
                }
            }
        }
        return true;
    }

    public static List newList(int capacity) {
        if (capacity == 0) {
            // A capacity of zero returns the shared immutable empty list, so adding to the result
            // then throws UnsupportedOperationException.
            return Collections.EMPTY_LIST;
        }
        return new ArrayList<>(capacity);
    }

    /**
     * Zero passes, and only a negative value passes the tag to Logger3.fail.
     */
    public static void requireNonNegative(long value, String tag) {
        if (value >= 0L) {
            return;
        }
        Logger3.fail(tag);
    }

    /**
     * A null closeable is ignored, and only IOException is swallowed; runtime exceptions from
     * close still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static LauncherItemEntity createAppMetadata(int type, LauncherAppItem app) {
        LauncherItemEntity metadata = new LauncherItemEntity();
        metadata.itemType = type;
        // createRelative prefixes the package when the activity name starts with a dot, so package
        // a.b with activity .Main is stored as "a.b/a.b.Main".
        metadata.componentName = ComponentName.createRelative(app.pkg, app.activity).flattenToString();
        metadata.packageLabel = app.label;
        metadata.userId = app.user;
        metadata.flags = app.flags;
        metadata.iconUri = app.customIconPath;
        // Both scales start at 1.0 for a fresh item.
        metadata.scaleX = 1.0F;
        metadata.scaleY = 1.0F;
        return metadata;
    }

    /** Encodes the spec as "name_columns*rows/option1,option2,...". */
    public static LauncherItemEntity createSpecMetadata(ParsedSpec spec) {
        LauncherItemEntity metadata = new LauncherItemEntity();
        metadata.itemType = 100001;
        StringBuilder builder = new StringBuilder().append(spec.major).append('_').append(spec.minor).append('*')
                .append(spec.revision).append('/');
        List options = spec.values;
        String encoded;
        if (options != null && !options.isEmpty()) {
            for (String option : (List<String>) options) {
                builder.append(option);
                builder.append(',');
            }
            // Drops the trailing comma, so values [p, q] with major g, minor 4 and revision 5
            // encode as "g_4*5/p,q". With null or empty values the result keeps its trailing
            // slash, as in "g_4*5/".
            builder.deleteCharAt(builder.length() - 1);
            encoded = builder.toString();
        } else {
            encoded = builder.toString();
        }
        metadata.intentSpec = encoded;
        return metadata;
    }

    /**
     * Returns null for a null drawable. A BitmapDrawable returns its own bitmap without rendering.
     * A ColorDrawable becomes a 1x1 bitmap of its color. Anything else, including a BitmapDrawable
     * without a bitmap, is drawn into a new ARGB_8888 bitmap of the requested size.
     */
    public static Bitmap toBitmap(Drawable drawable, int width, int height) {
        Bitmap bitmap = null;
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                bitmap = bitmapDrawable.getBitmap();
            }
        } else if (drawable instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) drawable;
            Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            pixel.setPixel(0, 0, colorDrawable.getColor());
            return pixel;
        }
        if (bitmap != null) {
            return bitmap;
        }
        // A non-positive width or height means the size is derived. The shorter intrinsic side
        // gets 1.5 times screenDensityDpi and the longer side keeps the aspect ratio. With a
        // density of 320 the size is 480, so a 200x100 drawable renders at 960x480. A drawable
        // with no intrinsic size gets a single pixel.
        if (width <= 0 || height <= 0) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                float ratio = intrinsicWidth * 1.0F / intrinsicHeight;
                int size = (int) (CoreApplication.instance.screenDensityDpi * 1.5F);
                if (intrinsicWidth != intrinsicHeight) {
                    if (intrinsicWidth > intrinsicHeight) {
                        width = (int) (ratio * size);
                        height = size;
                    } else {
                        height = (int) (size / ratio);
                        width = size;
                    }
                } else {
                    width = size;
                    height = width;
                }
            } else {
                width = 1;
                height = width;
            }
        }
        // The drawable's bounds are copied before drawing and restored afterwards, so stretching
        // it to the canvas does not change where its owner draws it.
        Rect bounds = new Rect(drawable.getBounds());
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        drawable.setBounds(bounds);
        return result;
    }

    public static LevelSpec createLevelSpec(int value) {
        // A value of zero keeps level 4. Otherwise MathUtils.ordinalOf decides: ordinals 2 and 5
        // give 2, ordinal 4 gives 3, and any other ordinal keeps 4.
        int level = 4;
        if (value != 0) {
            int ordinal = MathUtils.ordinalOf(value);
            if (ordinal != 2) {
                if (ordinal == 4) {
                    level = 3;
                } else if (ordinal == 5) {
                    level = 2;
                }
            } else {
                level = 2;
            }
        }
        return new LevelSpec(1, level, null, 1);
    }

    public static <T extends View> T findViewByIdRecursive(View v, int id) {
        // Only a ViewGroup is searched, and its own id is not checked: each child's findViewById
        // covers that child and its subtree, and the first match in child order is returned.
        if (!(v instanceof ViewGroup)) {
            return null;
        }
        ViewGroup vg = (ViewGroup) v;
        int childCount = vg.getChildCount();
        for (int i = 0; i < childCount; i++) {
            T found = vg.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static final PreferenceKey createPreferenceKey(String name) {
        return new PreferenceKey(name);
    }

    public static RecentItem toRecentItem(PackageManager pm, ResolveInfo ri, long lastTime) {
        ActivityInfo info = ri.activityInfo;
        String pkgName = info.packageName;
        // The launch intent belongs to the package and may name a different activity than the
        // resolved one. A package without one leaves className null.
        Intent launchIntent = pm.getLaunchIntentForPackage(pkgName);
        String className = null;
        if (launchIntent != null && launchIntent.getComponent() != null) {
            className = launchIntent.getComponent().getClassName();
        }

        return new RecentItem(lastTime, pkgName, info.name, className);
    }

    public static int getInt(JsonObject json, String key) {
        JsonElement element = json.get(key);
        // A missing key, JSON null, object or array all give 0, as does a string that is not an
        // integer, such as "abc". A numeric string such as "12" gives 12. A stored 0 therefore
        // cannot be told apart from a failure.
        if (element != null && element instanceof JsonPrimitive) {
            try {
                return element.getAsInt();
            } catch (NumberFormatException | ClassCastException | IllegalStateException | UnsupportedOperationException e) {
                return 0;
            }
        }
        return 0;
    }

    public static boolean isFullyTransparent(Bitmap bitmap, int alphaThreshold) {
        // A null or recycled bitmap counts as transparent, and a bitmap without an alpha channel
        // is never transparent.
        if (bitmap == null || bitmap.isRecycled()) {
            return true;
        } else if (!bitmap.hasAlpha()) {
            return false;
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Reads one row at a time into a buffer of width ints instead of copying the whole
            // image.
            int[] pixels = new int[width];
            int y = 0;
            while (y < height) {
                bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
                for (int x = 0; x < width; x++) {
                    // pixel >>> 24 is the alpha from 0 to 255 and must exceed the threshold to
                    // count. With a threshold of 10 a pixel of alpha 10 still counts as
                    // transparent, while with 0 any non-zero alpha does not.
                    if ((pixels[x] >>> 24) > alphaThreshold)
                        return false;
                }
                y++;
            }
        }
        return true;
    }

    public static boolean inRange(double value, int from, int to) {
        // The range is half-open, so value 5 with from 0 and to 5 gives false.
        return value >= from && value < to;
    }

    public static boolean isValidResolveInfo(ResolveInfo ri) {
        // Also rejects entries in the "android" package and any activity whose class name contains
        // "ResolverActivity", so a resolution that landed on the platform's chooser is not treated
        // as a real target.
        return ri != null && ri.activityInfo != null && ri.activityInfo.packageName != null && ri.activityInfo.name != null && !"android".equals(ri.activityInfo.packageName) && !ri.activityInfo.name.contains("ResolverActivity");
    }

    /**
     * Mode ordinal 0 gives the stdlib's synchronized lazy, 1 gives SafeLazy and 2 gives
     * UnsafeLazy; the latter two start at the UNINITIALIZED sentinel.
     */
    public static kotlin.Lazy createLazy(LazyThreadSafetyMode mode, LazyValue initializer) {
        PreferencesSerializer unset = PreferencesSerializer.KIND_TWELVE;
        int ordinal = mode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    UnsafeLazy lazy = new UnsafeLazy();
                    lazy.initializer = initializer;
                    lazy.value = unset;
                    return lazy;
                }
                // LazyThreadSafetyMode has three constants, so this branch is reached only for an
                // ordinal outside 0..2.
                AppLogger.unexpectedBranch();
                return null;
            }
            SafeLazy lazy = new SafeLazy();
            lazy.initializer = initializer;
            lazy.b = unset;
            return lazy;
        }
        // The synchronized lazy is the served stdlib's.
        return kotlin.LazyKt.lazy(initializer::invoke);
    }

    public static LazyValue toLazyValue(LazyValue initializer) {
        // The stdlib lazy is synchronized, so the returned LazyValue runs the initializer only on
        // its first call and gives later callers the cached result.
        kotlin.Lazy lazy = kotlin.LazyKt.lazy(initializer::invoke);
        return lazy::getValue;
    }

    /** Up to three actions with an intent; actions with remote inputs need one that allows free-form input. */
    public static ArrayList getSupportedActions(NotificationEntry entry) {
        ArrayList list = new ArrayList<>();
        actions:
        for (Notification.Action action : (List<Notification.Action>) entry.actions) {
            // The size check comes before each action, so at most three are kept.
            if (list.size() == 3) {
                break;
            }
            if (action != null && action.actionIntent != null) {
                RemoteInput[] remoteInputs = action.getRemoteInputs();
                // Actions without remote inputs are added directly, while those with inputs are
                // added only if some input allows free-form text. For actions A (no inputs), B
                // (inputs, none free-form) and C (free-form), the result is [A, C].
                if (remoteInputs != null && remoteInputs.length > 0) {
                    int length = remoteInputs.length;
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            // Running out of inputs without a free-form one continues the outer
                            // loop, so the action is skipped.
                            continue actions;
                        }
                        RemoteInput input = remoteInputs[index];
                        if (input != null && input.getAllowFreeFormInput()) {
                            break;
                        }
                        index++;
                    }
                }
                list.add(action);
            }
        }
        return list;
    }

    public static JsonObject parseJsonObject(String text) {
        // Null or empty text, malformed JSON (a RuntimeException from the parser) and valid JSON
        // that is not an object, such as an array, all give null.
        if (text != null && text.length() != 0) {
            try {
                JsonElement element = JsonParser.parseString(text);
                if (element instanceof JsonObject)
                    return element.getAsJsonObject();
            } catch (RuntimeException ignored) {
            }
        }
        return null;
    }

    public static void applyFontWeights(View view) {
        styled: {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                Object tag = textView.getTag(R.id.desk_font_weight);
                // Only a TextView tagged with an Integer under desk_font_weight is restyled, and
                // the labelled break then skips the RecyclerView check.
                if (tag instanceof Integer) {
                    UiUtils.applyFontWeight(textView, (Integer) tag);
                    break styled;
                }
            }
            if (view instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) view;
                if (recyclerView.getAdapter() != null) {
                    // Rebinding refreshes the rows on screen. The views held in the recycled pool
                    // are not children of the RecyclerView, so the walk below cannot reach them,
                    // and clearing the pool makes later rows come from fresh views.
                    recyclerView.getAdapter().notifyDataSetChanged();
                    recyclerView.getRecycledViewPool().clear();
                }
            }
        }
        // Recursion into children runs for every ViewGroup, whichever branch ran above, so nested
        // text views inside lists and other containers are reached too.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyFontWeights(group.getChildAt(i));
            }
        }
    }

    public static final Object unwrap(Object value) {
        // A HandlerCreationError is rewrapped as a new HandlerCreationError; any other value is
        // returned unchanged.
        return value instanceof HandlerCreationError ? new HandlerCreationError(((HandlerCreationError) value).error) : value;
    }

    /** The single supported free-form reply action whose keys match, or null if none or several match. */
    public static Notification.Action findReplyAction(NotificationEntry entry, List keys) {
        Notification.Action action = null;
        // Candidates come from getSupportedActions, so at most its first three usable actions are
        // considered.
        for (Notification.Action candidate : (ArrayList<Notification.Action>) getSupportedActions(entry)) {
            RemoteInput[] remoteInputs = candidate.getRemoteInputs();
            if (remoteInputs != null && remoteInputs.length > 0) {
                for (RemoteInput input : remoteInputs) {
                    if (input != null && input.getAllowFreeFormInput()) {
                        // Matching is by List.equals on the title followed by each input's result
                        // key, in order. A candidate whose list differs stops being checked at its
                        // first free-form input.
                        if (!getActionKeys(candidate).equals(keys)) {
                            break;
                        }
                        // A second matching candidate makes the choice ambiguous, so null is
                        // returned instead of either action.
                        if (action != null) {
                            return null;
                        }
                        action = candidate;
                        break;
                    }
                }
            }
        }
        return action;
    }

    /** The key of a float or double preference; both kinds share one key form. */
    public static StringKey decimalPreference(String name) {
        return new StringKey(name);
    }

    /** The first-run restore card back at its pick state with a backup read's error (as IntDispatchTask maps it). */
    public static StudioState failure(int code) {
        // Codes 2 and 3 are kept, and any other code becomes 4, for example 5 gives 4.
        return new StudioState(1, code == 2 || code == 3 ? code : 4, null, 1);
    }

    public static dramerex.t01 parseAdContent(JsonObject data) {
        JsonElement htmlNode = data.get("ad_html");
        String adMid = null;
        // A present key holding JSON null or, for "ad_json", a value that is not an object makes
        // the getAs call throw instead of giving null; absent keys give null.
        String html = htmlNode != null ? htmlNode.getAsString() : null;
        JsonElement baseUrlNode = data.get("ad_base_url");
        String baseUrl;
        if (baseUrlNode != null) {
            baseUrl = baseUrlNode.getAsString();
        } else {
            baseUrl = null;
        }
        JsonElement adJsonNode = data.get("ad_json");
        JsonObject adParam;
        if (adJsonNode != null) {
            adParam = adJsonNode.getAsJsonObject();
        } else {
            adParam = null;
        }
        JsonElement adsSource = data.get("ad_json");
        JsonArray ads = dramerex.ae1.e(adsSource != null ? adsSource.getAsJsonObject() : null, "ads");
        // adMid stays null unless both lookups give non-null results.
        if (ads != null) {
            JsonObject firstAd = dramerex.ae1.a(ads, 0);
            if (firstAd != null) {
                adMid = dramerex.ae1.a(firstAd, "ad_mid", "");
            }
        }
        JsonElement slotsSource = data.get("ad_json");
        JsonArray slots;
        JsonObject firstSlot;
        JsonArray slotAds;
        JsonObject slotAd;
        String slotAdMid;
        boolean hasSlotAd;
        // Each step of this chain must give a non-null result and the final id must not be blank
        // by WallpaperItem.isBlank; a break anywhere leaves hasSlotAd false.
        if (slotsSource != null && (slots = dramerex.ae1.e(slotsSource.getAsJsonObject(), "slots")) != null
                && (firstSlot = dramerex.ae1.a(slots, 0)) != null
                && (slotAds = dramerex.ae1.e(firstSlot, "ads")) != null
                && (slotAd = dramerex.ae1.a(slotAds, 0)) != null
                && (slotAdMid = dramerex.ae1.a(slotAd, "ad_mid", "")) != null
                && !WallpaperItem.isBlank(slotAdMid)) {
            hasSlotAd = true;
        } else {
            hasSlotAd = false;
        }
        return new dramerex.t01(html, baseUrl, adParam, adMid, hasSlotAd);
    }

    public static void fetchInstallReferrer(SeedAppProvider provider, ThemeInstaller installer, IconCacheLimit callback) {
        // Runs only while the done flag, which defaults to false when unset, is not set and the
        // attempt count from ThemeInstaller.getReferrerAttempts() is under 5.
        if (!(Boolean) CacheStore.getInstance().getWithFallback(Boolean.FALSE, "dna_analytics_install_referrer_done")
                && ThemeInstaller.getReferrerAttempts() < 5) {
            int attempts = ThemeInstaller.getReferrerAttempts() + 1;
            // The count is written before connecting, so an attempt that fails or never reports
            // back still uses up one of the five.
            CacheStore.getInstance().putAsync(attempts, "dna_analytics_install_referrer_attempts");
            WidgetStackHandler handler;
            try {
                Context context = provider.context;
                handler = new WidgetStackHandler(context);
            } catch (Exception e) {
                try {
                    // If the handler cannot be created and the count has reached 5, the done flag
                    // is set so no later call tries again.
                    if (ThemeInstaller.getReferrerAttempts() >= 5) {
                        CacheStore.getInstance().putAsync(Boolean.TRUE, "dna_analytics_install_referrer_done");
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            FontRequest request = new FontRequest(handler, installer, callback);
            try {
                // A connection that throws reports result code 2 to the request instead of leaving
                // its callback unanswered.
                handler.connectToInstallReferrer(request);
                return;
            } catch (Exception e) {
                request.onResult(2, 0);
                return;
            }
        }
    }
}
