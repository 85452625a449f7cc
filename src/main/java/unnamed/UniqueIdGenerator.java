/*
 * Builds an upper-case identifier from the current time, a process-wide counter, the process id
 * and a per-process random seed. Ten bytes are hex-encoded: four for whole seconds, two for the
 * millisecond remainder, two for the counter and two for the pid. The pieces are passed, with the
 * seed's first twelve characters, to String.format.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CommonUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class UniqueIdGenerator {
    /**
     * Computed once per class load, so every id made in this process shares the same seed.
     */
    public static final String sessionSeed = CommonUtils.sha1(UUID.randomUUID().toString() + System.currentTimeMillis());
    public static final AtomicLong sequence = new AtomicLong(0);
    public final String id;

    public UniqueIdGenerator() {
        Locale locale = Locale.US;
        long time = new Date().getTime();
        // The time is split into seconds and remainder; for example, 5,123 ms gives 5 and 123.
        long intValue = Integer.valueOf((int) (time / 1000)).intValue();
        long intValue2 = Integer.valueOf((int) (time % 1000)).intValue();
        ByteBuffer allocate = ByteBuffer.allocate(4);
        allocate.putInt((int) intValue);
        // order is set after putInt has already written the bytes, so it does not change them; a
        // new ByteBuffer is big-endian anyway.
        allocate.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) allocate).position(0);
        byte[] array = allocate.array();
        byte[] shortBytes = shortBytes(intValue2);
        // Only the low 16 bits of the counter survive, so that part repeats every 65,536 ids.
        byte[] shortBytes2 = shortBytes(sequence.incrementAndGet());
        byte[] shortBytes3 = shortBytes(Integer.valueOf(android.os.Process.myPid()).shortValue());
        // Ten bytes give 20 hex characters, which are cut at 12, 16 and 20 below.
        String hexify = CommonUtils.hexify(new byte[]{array[0], array[1], array[2], array[3], shortBytes[0], shortBytes[1], shortBytes2[0], shortBytes2[1], shortBytes3[0], shortBytes3[1]});
        this.id = String.format(locale, "", hexify.substring(0, 12), hexify.substring(12, 16), hexify.subSequence(16, 20), sessionSeed.substring(0, 12)).toUpperCase(locale);
    }

    /**
     * Keeps only the low 16 bits, high byte first; for example, 0x12345 gives the bytes 0x23 and
     * 0x45.
     */
    public static byte[] shortBytes(long j) {
        ByteBuffer allocate = ByteBuffer.allocate(2);
        allocate.putShort((short) j);
        allocate.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) allocate).position(0);
        return allocate.array();
    }

    @Override
    public final String toString() {
        return this.id;
    }
}
