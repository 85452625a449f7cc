/*
 * Message type with one repeated field, `entries`, stored as a `ProtoList`. A shared default
 * instance is registered when the class loads. `dispatch` maps a mode number to that default, a
 * new instance, a builder or message info. `addAllEntries` appends a caller's list after making
 * the field's list writable and pre-sizing its storage. If it meets a null element, it rolls back
 * what it added and reports an error.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ConfigMessage12 extends ProtoMessageBase {
    private static final ConfigMessage12 DEFAULT_INSTANCE = new ConfigMessage12();
    private ProtoList entries;

    static {
        ProtoMessageBase.registerDefault(ConfigMessage12.class, DEFAULT_INSTANCE);
    }

    public ConfigMessage12() {
        this.entries = ObjectArrayList3.EMPTY_LIST;
    }

    public static ProxyWrapper newBuilder() {
        return (ProxyWrapper)DEFAULT_INSTANCE.createBuilder();
    }

    public static void addAllEntries(ConfigMessage12 message, ArrayList list) {
        ProtoList protoList = message.entries;
        // A list that is not yet mutable is replaced before anything is added, by a copy sized at
        // twice its current size (3 elements give capacity 6).
        if (!((MutableListBase)protoList).isMutable) {
            int size = protoList.size();
            message.entries = protoList.copyWithCapacity(size + size);
        }

        List mutableRef = (List)message.entries;
        Charset utf8 = Charsets.UTF_8;
        int listSize = list.size();
        // Storage is grown once up front, so the append loop below does not reallocate for each
        // element.
        if (mutableRef instanceof ArrayList) {
            ((ArrayList)mutableRef).ensureCapacity(mutableRef.size() + listSize);
        } else if (mutableRef instanceof ObjectArrayList3) {
            ObjectArrayList3 arrayList = (ObjectArrayList3)mutableRef;
            int required = arrayList.size + listSize;
            int capacity = arrayList.array.length;
            if (required > capacity) {
                // An empty backing array jumps straight to max(required, 10) slots; adding 3 to it
                // gives 10. A non-empty one is grown step by step until it fits.
                if (capacity != 0) {
                    while (capacity < required) {
                        capacity = ConcatHelpers.growCapacity(capacity, 3, 2, 1, 10);
                    }
                    arrayList.array = Arrays.copyOf(arrayList.array, capacity);
                } else {
                    arrayList.array = new Object[Math.max(required, 10)];
                }
            }
        }

        // `start` marks where the new elements begin. The error index and the rollback both count
        // from here, so elements that were already present stay untouched.
        int start = mutableRef.size();
        listSize = list.size();

        for(int i = 0; i < listSize; ++i) {
            Object element = list.get(i);
            if (element == null) {
                // The index is the position within the caller's list. With start 4 and two
                // elements already appended, a null third element reports "Element at index 2 is
                // null.".
                String message2 = ConcatHelpers.concatIntStrings(mutableRef.size() - start, "Element at index ", " is null.");

                // roll back the elements added so far
                for(i = mutableRef.size() - 1; i >= start; --i) {
                    mutableRef.remove(i);
                }

                // The error is reported only after the rollback, so the entries hold what they
                // held before the call.
                ErrorReporter5.reportError(message2);
                return;
            }

            mutableRef.add(element);
        }

    }

    @Override
    public final Object dispatch(int mode) {
        // Modes are 1-based: mode 1 maps to case 0, and so on up to mode 6.
        switch (mode - 1) {
            case 0:
                return (byte)1;
            case 1:
            default:
                // Mode 2 and any mode outside 1 to 6 throw a NullPointerException.
                throw null;
            case 2:
                Object[] objects = new Object[]{"", ConfigMessage10.class};
                return new RawMessageInfo3(DEFAULT_INSTANCE, "", objects);
            case 3:
                // Mode 4 gives a fresh empty message, mode 5 a builder over the default instance,
                // and mode 6 the default itself.
                return new ConfigMessage12();
            case 4:
                return new ProxyWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
