package unnamed;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteOrder;

import sun.misc.Unsafe;

/**
 * The process's Unsafe instance, read once from its private static field, and the raw byte
 * writes the encoders use: into byte arrays by index, and into any object by offset through the
 * aligned int word that holds the byte (for runtimes without byte-wide field access).
 */
public final class UnsafeAccess {
    public static final Unsafe UNSAFE;
    public static final boolean IS_BIG_ENDIAN = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
    // Whether byte arrays can be reached through Unsafe, and whether direct buffers expose the
    // address the Unsafe buffer paths need.
    public static final boolean unsafeArraysAvailable;
    public static final boolean unsafeBuffersAvailable;
    public static final long BYTE_ARRAY_BASE_OFFSET;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
        long base = -1L;
        try {
            base = UNSAFE.arrayBaseOffset(byte[].class);
        } catch (RuntimeException | LinkageError ignored) {
            // Array access stays unavailable.
        }
        BYTE_ARRAY_BASE_OFFSET = base;
        unsafeArraysAvailable = base >= 0L;
        boolean buffers = false;
        try {
            Field address = Buffer.class.getDeclaredField("address");
            buffers = address.getType() == long.class;
        } catch (NoSuchFieldException | RuntimeException ignored) {
            // No address field: buffers are written through their own methods.
        }
        unsafeBuffersAvailable = buffers;
    }

    private UnsafeAccess() {
    }

    public static void putByte(byte[] target, int index, byte value) {
        UNSAFE.putByte(target, BYTE_ARRAY_BASE_OFFSET + index, value);
    }

    /** The same write with a long array index (the UTF-8 encoder counts its position as a long). */
    public static void putByte(byte[] target, long index, byte value) {
        UNSAFE.putByte(target, BYTE_ARRAY_BASE_OFFSET + index, value);
    }

    public static void putByteBigEndian(Object target, long offset, byte value) {
        long wordOffset = offset & ~3L;
        int word = UNSAFE.getInt(target, wordOffset);
        // In big-endian order byte 0 of the word is its highest byte.
        int shift = ((~(int) offset) & 3) << 3;
        int updated = (word & ~(0xFF << shift)) | ((value & 0xFF) << shift);
        UNSAFE.putInt(target, wordOffset, updated);
    }

    public static void putByteLittleEndian(Object target, long offset, byte value) {
        long wordOffset = offset & ~3L;
        int word = UNSAFE.getInt(target, wordOffset);
        int shift = (((int) offset) & 3) << 3;
        int updated = (word & ~(0xFF << shift)) | ((value & 0xFF) << shift);
        UNSAFE.putInt(target, wordOffset, updated);
    }

    public static byte getByteBigEndian(Object target, long offset) {
        return (byte) (UNSAFE.getInt(target, offset & ~3L) >>> (((~(int) offset) & 3) << 3));
    }

    public static byte getByteLittleEndian(Object target, long offset) {
        return (byte) (UNSAFE.getInt(target, offset & ~3L) >>> ((((int) offset) & 3) << 3));
    }

    public static boolean getBooleanBigEndian(Object target, long offset) {
        return getByteBigEndian(target, offset) != 0;
    }

    public static boolean getBooleanLittleEndian(Object target, long offset) {
        return getByteLittleEndian(target, offset) != 0;
    }
}
