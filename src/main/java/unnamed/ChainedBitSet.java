/*
 * Switches between unrelated roles by kind, and every role reuses the two fields bits and next. In
 * kind 0 it is an unbounded bit set built as a chain of 64-bit words: bits holds indices 0–63, and
 * next holds a child ChainedBitSet for higher indices, which ensureChild creates when first
 * needed. Other constructors use the fields for other data. In collectAttributes they hold a cache
 * time and a cached list, in readHeaders a character budget and a LineSource, and in the listener
 * callbacks values to forward. Each method casts next to the type its own role expects.
 */
package unnamed;

import android.os.Build;

import com.lanravik.core.utils.AppUtils;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public final class ChainedBitSet implements StatusListener, FailureListener {

    public final int kind;

    public long bits;

    public Object next;

    public ChainedBitSet(int kind) {
        this.kind = kind;
        // Both branches leave bits at 0, since a long field already starts at 0.
        switch (kind) {
            case 3:
                return;
            default:
                bits = 0L;
                return;
        }
    }

    public ChainedBitSet(Delegate delegate) {
        kind = 9;
        Checks.checkNotNull(delegate);
        next = delegate;
    }

    public ChainedBitSet(long bits, String text) {
        kind = 7;
        this.bits = bits;
        next = text;
    }

    public ChainedBitSet(LineSource source) {
        kind = 4;
        // Throws NullPointerException if source is null.
        source.getClass();
        next = source;
        // Number of characters the header lines may still use
        bits = 262144L;
    }

    public ChainedBitSet(int kind, long bits, Object next) {
        this.kind = kind;
        this.next = next;
        this.bits = bits;
    }

    public boolean getBit(int index) {
        // Indices of 64 or more recurse with 64 removed, so index 130 ends up as bit 2 of the
        // second child. Even a read creates the missing children. Java masks the shift count to
        // six bits, so a negative index would address bit (index & 63).
        if (index >= 64) {
            ensureChild();
            return ((ChainedBitSet) next).getBit(index - 64);
        } else {
            return (bits & (1L << index)) != 0;
        }
    }

    public void setBit(int index) {
        if (index >= 64) {
            ensureChild();
            ((ChainedBitSet) next).setBit(index - 64);
        } else {
            bits |= (1L << index);
        }
    }

    public void clearBit(int index) {
        if (index >= 64) {
            // No child is created here, because a missing child already means every higher bit is
            // clear.
            if (next != null) ((ChainedBitSet) next).clearBit(index - 64);
        } else {
            bits &= ~(1L << index);
        }
    }

    /**
     * Sets the bit at the specified index appropriately (adding it if necessary) to match the
     * provided value, moving all subsequent stored bits forward by one.
     */
    public void insertBit(int index, boolean value) {
        if (index >= 64) {
            ensureChild();
            ((ChainedBitSet) next).insertBit(index - 64, value);
        } else {
            // The bit at index 63 overflows out when the bits are shifted left
            boolean lastBit = (bits & (1L << 63)) != 0;

            // The mask keeps the bits below index in place, and the bits at or above it move up
            // one. For index 2 and bits 0b1011, this gives 0b11 | (0b1000 << 1) = 0b10011, and bit
            // 2 is then set to value.
            long mask = (1L << index) - 1;
            bits = (bits & mask) | ((bits & ~mask) << 1);

            if (value) {
                setBit(index);
            } else {
                clearBit(index);
            }

            // Carries the old bit 63 into the child's index 0, which shifts the child's bits as
            // well. This runs only when there is a bit to carry or a child whose bits must move.
            if (lastBit || next != null) {
                ensureChild();
                ((ChainedBitSet) next).insertBit(0, lastBit);
            }
        }
    }

    /**
     * Removes the bit at the specified index, shifting leftward all subsequent stored bits and
     * pulling in any trailing bits from the "next" chained instance.
     * <p>
     * Returns the old value of the removed bit.
     */
    public boolean removeBit(int index) {
        if (index >= 64) {
            ensureChild();
            return ((ChainedBitSet) next).removeBit(index - 64);
        } else {
            long mask = 1L << index;

            boolean value = (bits & mask) != 0;
            bits &= ~mask;
            // The removed bit is cleared first, so rotating the upper part right moves each higher
            // bit down one and leaves bit 63 at 0. For index 1 and bits 0b1101, this gives 0b1 |
            // (0b1100 >>> 1) = 0b111.
            bits = (bits & (mask - 1)) | Long.rotateRight(bits & ~(mask - 1), 1);

            // The child's bit 0 fills bit 63, and the child then removes its own bit 0, so the
            // shift runs down the whole chain. Children are kept even when they become empty.
            if (next != null) {
                // Pull the first bit of the next set into the top bit
                if (((ChainedBitSet) next).getBit(0)) setBit(63);
                // and remove it from the next set
                ((ChainedBitSet) next).removeBit(0);
            }

            return value;
        }
    }

    /**
     * Clears every word in the chain but keeps the child nodes.
     */
    public void reset() {
        bits = 0;
        if (next != null) ((ChainedBitSet) next).reset();
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                // Prints higher words first, separated by "xx". Long.toBinaryString drops leading
                // zeros, so the words are not a fixed width.
                return (next == null ? "" : (next.toString() + "xx")) + Long.toBinaryString(bits);
            default:
                return super.toString();
        }
    }

    public void ensureChild() {
        if (next == null) next = new ChainedBitSet(0);
    }

    /**
     * Counts the set bits whose index is below exclusiveIndex.
     */
    public int countBitsBelow(int exclusiveIndex) {
        if (next == null) {
            // Both of the 64 checks keep the shift below 64. Java would treat 1L << 64 as 1L << 0
            // and give an empty mask.
            if (exclusiveIndex >= 64) {
                return Long.bitCount(bits);
            }
            return Long.bitCount(bits & ((1L << exclusiveIndex) - 1));
        } else {
            if (exclusiveIndex < 64) {
                return Long.bitCount(bits & ((1L << exclusiveIndex) - 1));
            }
            return ((ChainedBitSet) next).countBitsBelow(exclusiveIndex - 64) + Long.bitCount(bits);
        }
    }

    /**
     * Synchronized because bits holds the time of the last collection and next holds a copy of the
     * list, and both are read and written here.
     */
    public synchronized ArrayList collectAttributes() {
        long now = System.currentTimeMillis();
        // A collected list is reused for five seconds
        if (next != null && now - bits < 5000L) {
            // Callers get a new copy, so changing the returned list never alters the cache.
            return new ArrayList<>((ArrayList) next);
        }
        BuildInfo info = BuildInfo.get();
        ArrayList list = new ArrayList<>();
        list.add(LauncherUtils5.makeParam(info.versionName, "app_version_name"));
        list.add(LauncherUtils5.makeParam(Integer.valueOf(info.versionCode), "app_version_code"));
        list.add(LauncherUtils5.makeParam(info.channel, "channel"));
        list.add(LauncherUtils5.makeParam(Integer.valueOf(Build.VERSION.SDK_INT), "android_sdk"));
        list.add(LauncherUtils5.makeParam(Locale.getDefault().toLanguageTag(), "locale"));
        LauncherPrefs service = null;
        try {
            // If resolving the service fails, the else branch records placeholder values instead.
            service = (LauncherPrefs) ((ServiceRegistry2) AppContainer.instance).resolve(LauncherPrefs.class);
        } catch (Exception e) {
            // The service is optional here
        }
        if (service != null) {
            list.add(LauncherUtils5.makeParam(LauncherUtils5.getLauncherStyleName(service.getLauncherStyle()), "launcher_style"));
            boolean premium = LauncherPrefs.isProUser();
            list.add(LauncherUtils5.makeParam(LauncherUtils5.toBooleanString(premium), ""));
            list.add(LauncherUtils5.makeParam(premium ? LauncherPrefs.getPremiumPayMethod() : "", "premium_method"));
        } else {
            list.add(LauncherUtils5.makeParam("unknown", "launcher_style"));
            list.add(LauncherUtils5.makeParam("unknown", ""));
            list.add(LauncherUtils5.makeParam("", "premium_method"));
        }
        try {
            // isDefaultHomeApp may throw, so "unknown" is recorded instead.
            list.add(LauncherUtils5.makeParam(LauncherUtils5.toBooleanString(AppUtils.isDefaultHomeApp()), "is_default_home"));
        } catch (Exception e) {
            list.add(LauncherUtils5.makeParam("unknown", "is_default_home"));
        }
        // The time is stored only after the list is fully built.
        bits = now;
        next = new ArrayList<>(list);
        return list;
    }

    /**
     * Reads lines until an empty one, passing the remaining budget in bits to readLine and
     * subtracting each line's length.
     */
    public HeaderList readHeaders() throws EOFException {
        HeaderListBuilder builder = new HeaderListBuilder(1);
        while (true) {
            String line = ((LineSource) next).readLine(bits);
            bits -= (long) line.length();
            // An empty line ends the header block
            if (line.length() == 0) {
                return builder.build();
            }
            // The search starts at index 1, so "a:b" gives name "a" and value "b", and ":path:x"
            // gives name ":path" and value "x".
            int colon = line.indexOf(':', 1);
            if (colon != -1) {
                String name = line.substring(0, colon);
                colon++;
                builder.addRaw(name, line.substring(colon));
                continue;
            }
            // Reached only when the sole colon is at index 0, so ":x" gives an empty name and
            // value "x".
            if (line.charAt(0) == ':') {
                builder.addRaw("", line.substring(1));
                continue;
            }
            // A line with no colon at all is kept whole as the value, with an empty name.
            builder.addRaw("", line);
        }
    }

    @Override
    public void onStatusChanged(StatusResult result) {
    }

    @Override
    public void onUpdate(int value) {
        long bits = this.bits;
        // Posts the work to ThreadUtils with a snapshot of bits taken now, not when the task runs.
        ThreadUtils.post(new UpdateTask(this, bits, value));
    }

    @Override
    public void onStatusResult(StatusResult result) {
        // Code 0 is ignored, and any other code goes to the CodeHandler held in next.
        int code = result.code;
        if (code != 0) {
            ((CodeHandler) next).handle(code);
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Writes bits into the AtomicLong held by the ValueHolder4 in next.
        ValueHolder4 holder = (ValueHolder4) next;
        long bits = this.bits;
        ((AtomicLong) holder.value).set(bits);
    }

    @Override
    public void onCanceled() {
    }
}
